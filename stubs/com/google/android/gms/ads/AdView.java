// Stand-in for a Google banner, under the decompiled names the app calls: no network and no ads;
// a loaded banner is a plain solid strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void loadAd() {
        setBackgroundColor(Color.rgb(66, 133, 244));
    }

    /** Stops the ad. */
    public void a() {
        setBackground(null);
    }
}
