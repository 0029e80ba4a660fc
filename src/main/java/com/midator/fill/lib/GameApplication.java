/*
 * Sets up AnalyticsManager once per process, before any activity of the app is created.
 */
package com.midator.fill.lib;

import android.app.Application;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AnalyticsManager.INSTANCE.init(this);
    }
}
