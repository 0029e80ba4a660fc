/*
 * Owns the game's ad objects and offers the calls that show, hide and reload them. initialize is
 * called from the activity's onCreate. It builds two interstitials, registers the full-screen
 * ImobileSdkAd spot, creates the rectangle and native ad managers, and sets up MaioAds; every show
 * and lifecycle method assumes it has run. Closing an interstitial starts a reload. Closing the
 * "next" interstitial, or a video watched to the end, sends a message to a named Unity object
 * through UnityPlayer.UnitySendMessage.
 */
package com.midator.fill.lib.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.midator.fill.lib.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListener;

public enum AdManager {
    INSTANCE;

    private InterstitialAd interstitial;
    private InterstitialAd interstitialNext;
    private RectangleManager rectangle;
    private NativeAdManager nativeAd;
    /**
     * Set true only when the current video finished without a skip. showMaio resets it, and
     * onClosedAd reads it.
     */
    private boolean isFinishMaio;

    public void initialize(Activity activity) {
        initializeInterstitial(activity);
        initializeInterstitialNextAdMob(activity);
        initializeInterstitialNextImobile(activity);
        initializeRectangle(activity);
        initializeNativeAd();
        initializeMaio(activity);
    }

    /**
     * Shows only an ad whose load has finished; otherwise the call does nothing and no load is
     * retried.
     */
    public void showInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * AdRatioInterstitial picks the network on every call. The AdMob ad is shown only if it has
     * loaded, while the ImobileSdkAd spot is asked to show without any such check.
     */
    public void showInterstitialNext(Activity activity) {
        InterstitialType type = AdRatioInterstitial.INSTANCE.getType(activity);
        switch (type) {
            case AdMob:
                if (interstitialNext.isLoaded()) {
                    interstitialNext.show();
                }
                break;
            case Imobile:
                ImobileSdkAd.showAd(activity, activity.getString(R.string.imobile_interstitial_spot_id));
                break;
            default:
                break;
        }
    }

    /**
     * canvasWidth and rectangleTop go to RectangleManager to place the rectangle, and the native
     * ad is shown at the same time.
     */
    public void showCompleteAd(Activity activity, float canvasWidth, float rectangleTop) {
        rectangle.showRectangle(activity, canvasWidth, rectangleTop);
        nativeAd.showNativeAd(activity);
    }

    /**
     * hideCompleteAd and removeCompleteAd both take the native ad away; they differ only in which
     * RectangleManager call handles the rectangle.
     */
    public void hideCompleteAd(Activity activity) {
        rectangle.hideRectangle();
        nativeAd.removeNendNativeAd(activity);
    }

    public void removeCompleteAd(Activity activity) {
        rectangle.removeRectangle(activity);
        nativeAd.removeNendNativeAd(activity);
    }

    public boolean canShowMaio() {
        return MaioAds.canShow();
    }

    public void showMaio() {
        if (canShowMaio()) {
            // Cleared before showing, so a finish flag left over from an earlier video cannot
            // trigger the reward callback.
            isFinishMaio = false;
            MaioAds.show();
        }
    }

    /**
     * The lifecycle calls reach only the rectangle manager. onDestroy also tells ImobileSdkAd that
     * the activity is going away.
     */
    public void onResume(Context context) {
        rectangle.resume(context);
    }

    public void onPause(Context context) {
        rectangle.pause(context);
    }

    public void onDestroy() {
        rectangle.destroy();
        ImobileSdkAd.activityDestory();
    }

    private void initializeInterstitial(Context context) {
        String unitId = context.getString(R.string.admob_interstitial_unit_id);

        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(unitId);
        // Every close requests a new ad, so the next showInterstitial can find a loaded one.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestInterstitial();
            }
        });
        requestInterstitial();
    }

    private void requestInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("D77293135ACEA869E85A4457E5EF3E74")
                .build();
        interstitial.loadAd(adRequest);
    }


    private void initializeInterstitialNextAdMob(Context context) {
        String unitId = context.getString(R.string.admob_next_interstitial_unit_id);

        interstitialNext = new InterstitialAd(context);
        interstitialNext.setAdUnitId(unitId);
        interstitialNext.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestInterstitialNext();
                // A new load is requested first, and then Unity's CompleteGUIController is told
                // the ad closed. The ImobileSdkAd listener sends the same message, so Unity gets
                // one callback whichever network showed the ad.
                UnityPlayer.UnitySendMessage("CompleteGUIController", "OnCloseInterstitialNext", "");
            }
        });
        requestInterstitialNext();
    }

    private void initializeInterstitialNextImobile(Activity activity) {
        ImobileSdkAd.registerSpotFullScreen(activity,
                activity.getString(R.string.imobile_interstitial_publisher_key),
                activity.getString(R.string.imobile_interstitial_media_id),
                activity.getString(R.string.imobile_interstitial_spot_id));
        ImobileSdkAd.setImobileSdkAdListener(activity.getString(R.string.imobile_interstitial_spot_id),
                new ImobileSdkAdListener() {
                    @Override
                    public void onAdCloseCompleted() {
                        UnityPlayer.UnitySendMessage("CompleteGUIController", "OnCloseInterstitialNext", "");
                    }
                });
        // Starts the full-screen spot, so showInterstitialNext can later show it by id.
        ImobileSdkAd.start(activity.getString(R.string.imobile_interstitial_spot_id));
    }

    private void requestInterstitialNext() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("D77293135ACEA869E85A4457E5EF3E74")
                .build();
        interstitialNext.loadAd(adRequest);
    }

    private void initializeRectangle(Activity activity) {
        rectangle = new RectangleManager();
        rectangle.init(activity);
    }

    private void initializeNativeAd() {
        nativeAd = new NativeAdManager();
    }

    private void initializeMaio(Activity activity) {
        MaioAds.init(activity, activity.getString(R.string.maio_media_id), new MaioAdsListener() {
            @Override
            public void onFinishedAd(int playtime, boolean skipped, int duration, String zoneEid) {
                Log.d("Hoge", "onFinishedAd: " + skipped);
                // Only a finish without a skip counts. onClosedAd then sends
                // ExecuteFinishedCallback to VideoAdManager.
                isFinishMaio = !skipped;
            }

            @Override
            public void onClosedAd(String zoneEid) {
                Log.d("Hoge", "onClosedAd: " + isFinishMaio);
                if (isFinishMaio) {
                    UnityPlayer.UnitySendMessage("VideoAdManager", "ExecuteFinishedCallback", "");
                }
            }
        });
    }
}
