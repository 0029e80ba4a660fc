package jp.maio.sdk.android;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the maio rewarded video SDK: no network; init makes a video ready, and a shown
 * video plays out (or is skipped, as playerSkips says) and closes at once through the listener.
 */
public class MaioAds {
    private static final int DURATION = 30;
    /** What the player does with the next video: skip it or watch it to the end. */
    public static boolean playerSkips;
    private static MaioAdsListener listener;

    public static void init(Activity activity, String mediaId, MaioAdsListener maioAdsListener) {
        Log.d("maio", "init " + mediaId);
        listener = maioAdsListener;
    }

    public static boolean canShow() {
        return listener != null;
    }

    public static void show() {
        Log.d("maio", "show");
        listener.onFinishedAd(playerSkips ? DURATION / 2 : DURATION, playerSkips, DURATION, null);
        listener.onClosedAd(null);
    }
}
