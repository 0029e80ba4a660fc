/*
 * Inflates a native ad layout, adds it over the activity's content view and asks the nend client
 * to fill its inner ad view. The inflated layout is kept in a field shared by both methods: a
 * second showNativeAd call removes the previous layout first, and removeNendNativeAd detaches it
 * and clears the field. When receiving or displaying the ad fails, only the inner ad view is
 * hidden, while the outer layout stays attached until removed.
 */
package com.midator.fill.lib.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midator.fill.lib.R;

import net.nend.android.NendAdNative;
import net.nend.android.NendAdNativeClient;
import net.nend.android.NendAdNativeListener;
import net.nend.android.NendAdNativeViewBinder;

public class NativeAdManager {

    private View nendNativeLayout;

    public void showNativeAd(final Activity activity) {
        if (nendNativeLayout != null) {
            removeNendNativeAd(activity);
        }

        // Tells the client which views in the inflated layout receive the ad image, the promotion
        // name and the PR label.
        final NendAdNativeViewBinder binder = new NendAdNativeViewBinder.Builder()
                .adImageId(R.id.ad_image)
                .promotionNameId(R.id.ad_promotion)
                .prId(R.id.ad_pr, NendAdNative.AdvertisingExplicitly.PR).build();

        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);

        nendNativeLayout = LayoutInflater.from(activity).inflate(R.layout.nend_native_ad, null);
        rootView.addView(nendNativeLayout);

        // Only this inner view is handed to the client and hidden on failure.
        final View nendNativeView = nendNativeLayout.findViewById(R.id.view_ad);

        NendAdNativeClient client = new NendAdNativeClient(
                activity,
                activity.getResources().getInteger(R.integer.nend_native_spot_id),
                activity.getString(R.string.nend_native_api_key)
        );

        client.setListener(new NendAdNativeListener() {

            @Override
            public void onReceiveAd(NendAdNative nendAd, NendAdNativeClient.NendError nendError) {
                //広告の受信に失敗
                if (nendError != null) {
                    nendNativeView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClick(NendAdNative nendAd) {
                //広告がクリックされた
            }

            @Override
            public void onDisplayAd(Boolean result) {
                //広告の表示に失敗
                if (!result) {
                    nendNativeView.setVisibility(View.GONE);
                }
            }
        });

        client.loadAd(nendNativeView, binder);

    }

    public void removeNendNativeAd(Activity activity) {
        if (nendNativeLayout != null) {
            ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
            rootView.removeView(nendNativeLayout);
            // Clearing the field makes a repeated remove a no-op and stops the next showNativeAd
            // from removing again.
            nendNativeLayout = null;
        }
    }
}
