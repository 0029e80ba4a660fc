package net.nend.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the nend SDK's native ad client: no network; loadAd fills the bound views with a
 * plain ad for the spot and tells the listener it was received and shown.
 */
public class NendAdNativeClient {
    private final int spotId;
    private NendAdNativeListener listener;

    public NendAdNativeClient(Context context, int spotId, String apiKey) {
        this.spotId = spotId;
    }

    public void setListener(NendAdNativeListener listener) {
        this.listener = listener;
    }

    public void loadAd(View view, NendAdNativeViewBinder binder) {
        Log.d("nend", "NendAdNativeClient.loadAd " + spotId);
        NendAdNative ad = new NendAdNative();
        ((ImageView) view.findViewById(binder.adImageId)).setImageDrawable(new ColorDrawable(Color.MAGENTA));
        ((TextView) view.findViewById(binder.promotionNameId)).setText("nend native ad " + spotId);
        ((TextView) view.findViewById(binder.prId)).setText(binder.advertisingExplicitly.text);
        if (listener != null) {
            listener.onReceiveAd(ad, null);
            listener.onDisplayAd(true);
        }
    }

    /** Why an ad was not received. */
    public static class NendError {
    }
}
