/*
 * Checks what the application and GameActivity set up at launch and what they forward to the SDKs
 * over the activity lifecycle, reading the per-tag logs. Application start initializes analytics
 * once with the package name. Activity creation registers and starts both imobile spots, preloads
 * both AdMob interstitials, initializes FIVE and maio, and starts a Play Games connect and silent
 * sign-in. The rectangle is built later and hidden, so tests that touch it wait for it first.
 */
package com.midator.fill.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** What Android starts and forwards. */
public class StartTest extends GameTest {
    @Test
    public void appStartInitializesAnalyticsOnce() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        // A single init entry shows that analytics is started by the application, not by each
        // activity.
        assertEquals(List.of("init com.midator.fill"), logs("AnalyticsManager"));
    }

    @Test
    public void gameScreenStartSetsUpEveryAdAndPlayGames() throws InterruptedException {
        // Each imobile spot is registered before it is started.
        assertEquals(List.of("registerSpotInline imobile_rectangle_spot_id", "start imobile_rectangle_spot_id",
                "registerSpotFullScreen imobile_interstitial_spot_id", "start imobile_interstitial_spot_id"), logs("imobile"));
        assertEquals(List.of("InterstitialAd.loadAd admob_interstitial_unit_id",
                "InterstitialAd.loadAd admob_next_interstitial_unit_id"), logs("AdMob").subList(0, 2));
        assertEquals(List.of("initialize five_rectangle_app_id [W320_H180]", "enableLoading true"), logs("FIVE"));
        assertEquals(List.of("init maio_media_id"), logs("maio"));
        assertEquals("initialize", logs("PlayGameService").get(0));

        // The rectangle comes after a delay, so it is waited for rather than looked up; it starts
        // hidden, with an AdMob AdView inside a LinearLayout.
        ScrollView rectangle = waitForRectangle();
        assertEquals(View.GONE, rectangle.getVisibility());
        assertTrue(((LinearLayout) rectangle.getChildAt(0)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void lifecycleIsForwarded() throws InterruptedException {
        assertEquals(List.of("connect"), logs("PlayGames"));
        assertTrue(logs("PlayGameService").contains("signInSilently"));
        waitForRectangle();

        activity.onActivityResult(1000, Activity.RESULT_OK, GoogleSignIn.answerSignInScreen(activity, Activity.RESULT_OK));
        assertTrue(logs("PlayGamesManager").contains("onConnected"));
        assertTrue(logs("PlayGameService").contains("onActivityResult"));

        // Resuming retries the silent sign-in, which now succeeds because the player signed in
        // above.
        controller.pause().resume();
        assertTrue(logs("PlayGameService").contains("signInSilently success"));
        controller.pause().stop().destroy();
        assertTrue(logs("PlayGames").contains("disconnect"));
        // Destroying the activity disconnects Play Games and tells imobile the activity is gone.
        assertTrue(logs("imobile").contains("activityDestory"));
        // An earlier test's rectangle may load while this one runs, so loads are left out.
        List<String> rectangleCalls = logs("AdMob");
        rectangleCalls.removeIf(message -> message.contains("loadAd"));
        // The rectangle's AdView follows the activity: paused, resumed, paused again, then
        // destroyed.
        assertEquals(List.of("AdView.pause admob_rectangle_unit_id", "AdView.resume admob_rectangle_unit_id",
                "AdView.pause admob_rectangle_unit_id", "AdView.destroy admob_rectangle_unit_id"), rectangleCalls);
    }
}
