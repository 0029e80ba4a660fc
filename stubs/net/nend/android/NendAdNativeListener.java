package net.nend.android;

/**
 * Stand-in for the nend SDK's native ad events.
 */
public interface NendAdNativeListener {
    void onReceiveAd(NendAdNative nendAd, NendAdNativeClient.NendError nendError);

    void onClick(NendAdNative nendAd);

    void onDisplayAd(Boolean result);
}
