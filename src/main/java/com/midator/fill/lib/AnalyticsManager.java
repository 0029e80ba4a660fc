package com.midator.fill.lib;

import android.content.Context;
import android.util.Log;

/**
 * App-wide analytics entry point. No analytics service is linked, so init only records the start.
 */
public enum AnalyticsManager {
    INSTANCE;
    private static final String TAG = AnalyticsManager.class.getSimpleName();

    public void init(Context context) {
        Log.d(TAG, "init " + context.getPackageName());
    }
}
