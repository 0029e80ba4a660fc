package com.five_corp.ad;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the FIVE SDK's 320x180 ad: a plain coloured view of that shape.
 */
public class FiveAdW320H180 extends View {
    private final String slotId;

    public FiveAdW320H180(Context context, String slotId, int width) {
        super(context);
        this.slotId = slotId;
        setBackgroundColor(Color.YELLOW);
        setMinimumWidth(width);
        setMinimumHeight(width * 180 / 320);
    }

    public void loadAd() {
        Log.d("FIVE", "loadAd " + slotId);
    }
}
