package com.ixsarel.revenfieldevfregrviur.revenfieldmultiplayer.a;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

public class FacebookAdLoader {

    private final Activity activity;

    public FacebookAdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Puts a Facebook banner into the container in place of what it held, and loads it.
     */
    public AdView loadBanner(LinearLayout container) {
        AdView adView = new AdView(activity);
        container.removeAllViews();
        container.addView(adView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        adView.loadAd();
        return adView;
    }
}
