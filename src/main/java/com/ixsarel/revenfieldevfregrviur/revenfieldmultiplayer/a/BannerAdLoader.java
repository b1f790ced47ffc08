package com.ixsarel.revenfieldevfregrviur.revenfieldmultiplayer.a;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class BannerAdLoader {

    private final Activity activity;

    public BannerAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        MobileAds.initialize(activity);
    }

    /**
     * Puts a Google banner into the container in place of what it held, and loads it.
     */
    public AdView loadBanner(LinearLayout container) {
        AdView adView = new AdView(activity);
        container.removeAllViews();
        container.addView(adView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        adView.loadAd();
        return adView;
    }
}
