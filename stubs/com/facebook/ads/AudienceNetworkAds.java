// Stand-in for the Facebook ads SDK's entry point: no network, nothing to set up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
