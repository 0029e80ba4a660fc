/*
 * Forwards an Activity's lifecycle callbacks to the shared GooglePlayGameService singleton;
 * onCreate hands it the activity through initialize, and onActivityResult passes on the codes and
 * Intent.
 */
package jp.co.miririo.unity.googleplaygameservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityProxy {
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        GooglePlayGameService.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        GooglePlayGameService.getInstance().initialize(activity);
    }

    public static void onResume() {
        GooglePlayGameService.getInstance().onResume();
    }
}
