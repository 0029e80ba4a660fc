/*
 * Unlike the AdMob SDK's AdView, loadAd here only logs the unit id and fetches or shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the AdMob SDK's banner: a plain coloured view of the ad size that logs its calls.
 */
public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.width * density));
        setMinimumHeight((int) (adSize.height * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.d("AdMob", "AdView.loadAd " + adUnitId);
    }

    public void resume() {
        Log.d("AdMob", "AdView.resume " + adUnitId);
    }

    public void pause() {
        Log.d("AdMob", "AdView.pause " + adUnitId);
    }

    public void destroy() {
        Log.d("AdMob", "AdView.destroy " + adUnitId);
    }
}
