package com.five_corp.ad;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the FIVE SDK's singleton: no network; it logs its set-up.
 */
public class FiveAd {
    private static FiveAd singleton;

    public static void initialize(Context context, FiveAdConfig config) {
        Log.d("FIVE", "initialize " + config.appId + " " + config.formats);
        singleton = new FiveAd();
    }

    public static FiveAd getSingleton() {
        return singleton;
    }

    public void enableLoading(boolean enabled) {
        Log.d("FIVE", "enableLoading " + enabled);
    }
}
