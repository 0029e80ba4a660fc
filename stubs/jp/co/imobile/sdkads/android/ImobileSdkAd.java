/*
 * Each call here only logs. A full-screen showAd calls onAdCloseCompleted on the spot's listener
 * before it returns, whereas the real i-mobile SDK reports the close only after the player shuts
 * the ad.
 */
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the i-mobile SDK: no network; a shown full-screen spot closes at once through its
 * listener, an inline spot is a plain coloured view, and every call is logged.
 */
public class ImobileSdkAd {
    private static final String TAG = "imobile";
    private static final Map<String, ImobileSdkAdListener> listeners = new HashMap<>();

    public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
        Log.d(TAG, "registerSpotInline " + spotId);
    }

    public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
        Log.d(TAG, "registerSpotFullScreen " + spotId);
    }

    public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
        listeners.put(spotId, listener);
    }

    public static void start(String spotId) {
        Log.d(TAG, "start " + spotId);
    }

    public static void stop(String spotId) {
        Log.d(TAG, "stop " + spotId);
    }

    public static void showAd(Activity activity, String spotId) {
        Log.d(TAG, "showAd " + spotId);
        ImobileSdkAdListener listener = listeners.get(spotId);
        if (listener != null) {
            listener.onAdCloseCompleted();
        }
    }

    public static void showAd(Activity activity, String spotId, ViewGroup adContainer) {
        Log.d(TAG, "showAd " + spotId + " inline");
        float density = activity.getResources().getDisplayMetrics().density;
        View ad = new View(activity);
        ad.setBackgroundColor(Color.CYAN);
        adContainer.addView(ad, new ViewGroup.LayoutParams((int) (300 * density), (int) (250 * density)));
    }

    public static void activityDestory() {
        Log.d(TAG, "activityDestory");
    }
}
