/*
 * Provides a RectangleAd whose view is an empty wrap-content LinearLayout. ImobileSdkAd fills it
 * with the rectangle spot registered in GameActivity, and resume and pause start and stop that
 * spot.
 */
package com.midator.fill.lib.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.midator.fill.lib.R;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

public class ImobileRectangle implements RectangleAd {

    private LinearLayout adView;

    @Override
    public View createView(Context context) {
        adView = new LinearLayout(context);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The cast requires context to be an Activity; any other Context throws
        // ClassCastException.
        ImobileSdkAd.showAd((Activity) context, context.getString(R.string.imobile_rectangle_spot_id), adView);
        return adView;
    }

    @Override
    public void resume(Context context) {
        ImobileSdkAd.start(context.getString(R.string.imobile_rectangle_spot_id));
    }

    @Override
    public void pause(Context context) {
        ImobileSdkAd.stop(context.getString(R.string.imobile_rectangle_spot_id));
    }

    @Override
    public void destroy() {
        // Only the reference is dropped; the spot itself is not stopped here.
        adView = null;
    }
}
