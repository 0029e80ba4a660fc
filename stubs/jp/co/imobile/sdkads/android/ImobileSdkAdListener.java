package jp.co.imobile.sdkads.android;

/**
 * Stand-in for the i-mobile SDK's ad events; only closing is reported.
 */
public abstract class ImobileSdkAdListener {
    public void onAdCloseCompleted() {
    }
}
