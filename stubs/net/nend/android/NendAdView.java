package net.nend.android;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the nend SDK's banner: a plain coloured 300x250 dp view.
 */
public class NendAdView extends View {
    private final int spotId;

    public NendAdView(Context context, int spotId, String apiKey) {
        super(context);
        this.spotId = spotId;
        float density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.GREEN);
        setMinimumWidth((int) (300 * density));
        setMinimumHeight((int) (250 * density));
    }

    /**
     * Only logs, where nend's banner fetches an ad from the network.
     */
    public void loadAd() {
        Log.d("nend", "NendAdView.loadAd " + spotId);
    }
}
