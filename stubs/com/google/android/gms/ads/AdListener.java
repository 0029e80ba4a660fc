package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad events; only closing is reported.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
