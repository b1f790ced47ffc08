// Stand-in for a Facebook banner: no network and no ads; a loaded banner is a plain solid strip.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void loadAd() {
        setBackgroundColor(Color.rgb(59, 89, 152));
    }

    public void destroy() {
        setBackground(null);
    }
}
