/*
 * Provides a 320x180 FiveAd view as a RectangleAd. The static loadAd initializes the FiveAd
 * singleton with the W320_H180 format and turns loading on. createView then builds one view at
 * full 320 dp width and starts its load.
 */
package com.midator.fill.lib.ad;

import android.content.Context;
import android.view.View;

import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdFormat;
import com.five_corp.ad.FiveAdW320H180;
import com.midator.fill.lib.R;

import java.util.EnumSet;

public class FIVERectangle implements RectangleAd {

    private FiveAdW320H180 adView;

    public static void loadAd(Context context) {
        final FiveAdConfig config = new FiveAdConfig(context.getString(R.string.five_rectangle_app_id));
        config.formats = EnumSet.of(FiveAdFormat.W320_H180);
        FiveAd.initialize(context, config);
        FiveAd.getSingleton().enableLoading(true);
    }

    @Override
    public View createView(Context context) {
        // Converts 320 dp to pixels, rounding to the nearest pixel: at density 2.75, 320 × 2.75 +
        // 0.5 = 880.5, which the cast makes 880.
        float scale = context.getResources().getDisplayMetrics().density;
        int width = (int) (320 * scale + 0.5f);
        adView = new FiveAdW320H180(context, context.getString(R.string.five_rectangle_slot_id), width);
        adView.loadAd();
        return adView;
    }

    /**
     * resume and pause do nothing for this view, and destroy only drops the reference.
     */
    @Override
    public void resume(Context context) {

    }

    @Override
    public void pause(Context context) {

    }

    @Override
    public void destroy() {
        adView = null;
    }
}
