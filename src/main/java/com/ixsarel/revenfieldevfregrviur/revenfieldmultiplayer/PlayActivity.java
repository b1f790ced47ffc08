/*
 * Activity the tutorial opens once every step is done. It only inflates the activity_play layout,
 * which shows the play_text string.
 */
package com.ixsarel.revenfieldevfregrviur.revenfieldmultiplayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.revenfieldgamemultiplayerrevenfieald.revenfieldceinfrenvezfnezlife33.R;

public class PlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
    }
}
