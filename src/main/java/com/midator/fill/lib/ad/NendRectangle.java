/*
 * Supplies a nend banner view for the rectangle slot, reading its spot id and API key from app
 * resources and starting the load as soon as the view is made.
 */
package com.midator.fill.lib.ad;

import android.content.Context;
import android.view.View;

import com.midator.fill.lib.R;

import net.nend.android.NendAdView;

public class NendRectangle implements RectangleAd {

    private NendAdView adView;

    @Override
    public View createView(Context context) {
        adView = new NendAdView(context,
                context.getResources().getInteger(R.integer.nend_rectangle_spot_id),
                context.getString(R.string.nend_rectangle_api_key));
        adView.loadAd();
        return adView;
    }

    @Override
    public void resume(Context context) {
    }

    @Override
    public void pause(Context context) {

    }

    @Override
    public void destroy() {
        // Only drops this object's reference; no call is made on the view itself.
        adView = null;
    }
}
