package jp.maio.sdk.android;

/**
 * Stand-in for the maio SDK's video events.
 */
public interface MaioAdsListener {
    void onFinishedAd(int playtime, boolean skipped, int duration, String zoneEid);

    void onClosedAd(String zoneEid);
}
