/*
 * Provides a medium-rectangle AdView as a RectangleAd. createView builds a new view and starts its
 * load, and resume, pause and destroy act on the last view created.
 */
package com.midator.fill.lib.ad;

import android.content.Context;
import android.view.View;

import com.midator.fill.lib.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobRectangle implements RectangleAd {

    private AdView adView;

    @Override
    public View createView(Context context) {
        String unitID = context.getString(R.string.admob_rectangle_unit_id);
        adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(unitID);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("D77293135ACEA869E85A4457E5EF3E74")
                .build();
        adView.loadAd(adRequest);
        return adView;
    }

    @Override
    public void resume(Context context) {
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void pause(Context context) {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void destroy() {
        // The reference is cleared after destroy, so later resume, pause or destroy calls do
        // nothing.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
