/*
 * Drives AdManager and the ad ratio classes the way the Unity side calls them, then checks what
 * the ad SDKs, the Unity player and the layout recorded. Each test works on the activity and the
 * per-tag logs inherited from GameTest, and most checks filter a tag's log down to the lines that
 * matter before comparing. Ratios come from one of two sources. Either the JSON is written
 * straight into the default shared preferences under the ratio key, or it is served from a
 * loopback HttpServer, with https URLs rerouted there through a process-wide URL stream handler
 * factory. Locale is set per test because it decides whether ratios are used at all.
 */
package com.midator.fill.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.midator.fill.lib.ad.AdManager;
import com.midator.fill.lib.ad.AdRatioConnection;
import com.midator.fill.lib.ad.AdRatioInterstitial;
import com.midator.fill.lib.ad.AdRatioRectangle;
import com.midator.fill.lib.ad.InterstitialType;
import com.midator.fill.lib.ad.RectangleType;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import jp.maio.sdk.android.MaioAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The ads, called as Unity calls them, and the rules they rest on. */
public class AdTest extends GameTest {
    /**
     * The single Unity message that each interstitial-next path sends once its ad closes, whether
     * AdMob or imobile showed it.
     */
    private static final String CLOSE_NEXT = "CompleteGUIController.OnCloseInterstitialNext()";

    @Test
    public void showInterstitialShowsTheLoadedAdAndLoadsTheNext() {
        // The first expected loadAd comes from the activity start, before this call; show uses
        // that ad and a fresh load follows, so the next call has one ready.
        AdManager.INSTANCE.showInterstitial();
        List<String> calls = logs("AdMob");
        // Lines for other AdMob units, such as the next interstitial and the rectangle, are
        // dropped so only this unit's sequence is compared.
        calls.removeIf(message -> !message.endsWith(" admob_interstitial_unit_id"));
        assertEquals(List.of("InterstitialAd.loadAd admob_interstitial_unit_id", "InterstitialAd.show admob_interstitial_unit_id",
                "InterstitialAd.loadAd admob_interstitial_unit_id"), calls);
    }

    @Test
    public void showInterstitialNextTellsUnityWhenTheAdCloses() {
        AdManager.INSTANCE.showInterstitialNext(activity);
        assertTrue(logs("AdMob").contains("InterstitialAd.show admob_next_interstitial_unit_id"));
        // The UnityPlayer log holding exactly CLOSE_NEXT shows the close is reported once and
        // nothing else is sent to Unity.
        assertEquals(List.of(CLOSE_NEXT), logs("UnityPlayer"));
    }

    @Test
    public void showInterstitialNextUsesImobileWhenTheRatioPicksIt() {
        // One imobile entry at ratio 100 leaves no share for the AdMob fallback, so the pick is
        // certain rather than random.
        cacheRatios("ratio_interstitial", "[{\"name\":\"imobile\",\"type\":1,\"ratio\":100}]");
        // Ratios are honoured only for Locale.JAPAN; under any other locale the cached entry would
        // be ignored and AdMob shown.
        Locale.setDefault(Locale.JAPAN);
        AdManager.INSTANCE.showInterstitialNext(activity);
        assertTrue(logs("imobile").contains("showAd imobile_interstitial_spot_id"));
        assertEquals(List.of(CLOSE_NEXT), logs("UnityPlayer"));
    }

    /**
     * 360 dp at xxhdpi, 3 px per dp, gives the 1080 px screen width that the margins below are
     * scaled against.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void showCompleteAdPlacesTheRectangleAndTheNativeAd() {
        // The two numbers are the Unity canvas width and the rectangle's top within that canvas,
        // which the manager scales to screen pixels.
        AdManager.INSTANCE.showCompleteAd(activity, 640, 100);
        ScrollView rectangle = rectangle();
        assertEquals(View.VISIBLE, rectangle.getVisibility());
        // The params are FrameLayout ones, and 168.75 must come out as 169, so the scaled top is
        // rounded rather than truncated.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rectangle.getLayoutParams();
        // 100 in a canvas 640 wide is 168.75 on a screen 1080 px wide; 50 dp is 150 px.
        assertEquals(169, params.topMargin);
        assertEquals(150, params.bottomMargin);
        // The native ad's label reads PR and its container is shown together with the rectangle.
        assertEquals("PR", ((TextView) activity.findViewById(R.id.ad_pr)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_ad).getVisibility());
    }

    @Test
    public void hideKeepsTheRectangleAndRemoveBuildsItAgain() throws InterruptedException {
        AdManager.INSTANCE.showCompleteAd(activity, 320, 0);
        ScrollView shown = rectangle();
        // Shown before the build that init posts for 3 s later, which must add no second one.
        Thread.sleep(3200);
        // Runs the main-looper tasks that are due, so the delayed build has had its chance to run
        // before hide is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Hide only hides: the same ScrollView stays attached with GONE, while the native ad view
        // is taken out of the layout entirely.
        AdManager.INSTANCE.hideCompleteAd(activity);
        assertSame(shown, rectangle());
        assertEquals(View.GONE, shown.getVisibility());
        assertNull(activity.findViewById(R.id.view_ad));

        AdManager.INSTANCE.showCompleteAd(activity, 320, 0);
        // Remove, unlike hide, detaches the shown ScrollView and puts a new hidden one in its
        // place, ready for the next showCompleteAd.
        AdManager.INSTANCE.removeCompleteAd(activity);
        assertNull(shown.getParent());
        assertNotSame(shown, rectangle());
        assertEquals(View.GONE, rectangle().getVisibility());
        // The old AdView is destroyed, not only detached.
        assertTrue(logs("AdMob").contains("AdView.destroy admob_rectangle_unit_id"));
        assertNull(activity.findViewById(R.id.view_ad));
    }

    @Test
    public void maioRewardsOnlyAVideoPlayedToTheEnd() {
        // maio is ready right after start.
        assertTrue(AdManager.INSTANCE.canShowMaio());
        // playerSkips makes the maio player end early; a skipped video must send Unity no finished
        // callback.
        MaioAds.playerSkips = true;
        AdManager.INSTANCE.showMaio();
        assertEquals(List.of(), logs("UnityPlayer"));
        MaioAds.playerSkips = false;
        AdManager.INSTANCE.showMaio();
        assertEquals(List.of("VideoAdManager.ExecuteFinishedCallback()"), logs("UnityPlayer"));
    }

    @Test
    public void ratiosAreDownloadedCachedAndPicked() throws Exception {
        HttpServer server = serve("[{\"name\":\"nend\",\"type\":1,\"ratio\":100}]");
        // The app's ratio URLs are sent to the server on this machine.
        redirectHttps("http://127.0.0.1:" + server.getAddress().getPort());
        try {
            // Both ratio singletons are cleared so that the lists seen below come from the fetch
            // started by the new activity's create.
            resetRatios(AdRatioRectangle.INSTANCE);
            resetRatios(AdRatioInterstitial.INSTANCE);
            GameActivity next = Robolectric.buildActivity(GameActivity.class).create().get();
            // Polls up to 100 times at 50 ms, about 5 s, until both singletons hold a parsed list.
            for (int i = 0; i < 100 && !(parsed(AdRatioRectangle.INSTANCE) && parsed(AdRatioInterstitial.INSTANCE)); i++) {
                Thread.sleep(50);
            }
            Thread.sleep(100); // the parse sorts what it read
            // The raw JSON is cached under ratio_rectangle, the same key that cacheRatios writes
            // to.
            assertTrue(PreferenceManager.getDefaultSharedPreferences(next).getString("ratio_rectangle", "").contains("nend"));
            Locale.setDefault(Locale.JAPAN);
            assertEquals(RectangleType.Nend, AdRatioRectangle.INSTANCE.getType(next));
            // Both URLs got the same body, so the type number, not the name, decides: the entry
            // with type 1 is Nend for rectangles and Imobile for interstitials.
            assertEquals(InterstitialType.Imobile, AdRatioInterstitial.INSTANCE.getType(next));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void ratiosAreUsedInJapanOnlyAndFallBackToAdMob() {
        Locale.setDefault(Locale.JAPAN);
        // With nothing cached, even Japan falls back to AdMob.
        assertEquals(InterstitialType.AdMob, AdRatioInterstitial.INSTANCE.getType(activity));

        cacheRatios("ratio_interstitial", "[{\"name\":\"imobile\",\"type\":1,\"ratio\":50}]");
        Set<InterstitialType> picked = new HashSet<>();
        // At 50% each, the chance that all 200 picks land on one side is 2 × 0.5^200, so both
        // types are expected to show up.
        for (int i = 0; i < 200; i++) {
            picked.add(AdRatioInterstitial.INSTANCE.getType(activity));
        }
        // The half short of 100 goes to AdMob.
        assertEquals(Set.of(InterstitialType.AdMob, InterstitialType.Imobile), picked);

        cacheRatios("ratio_rectangle", "[{\"name\":\"five\",\"type\":3,\"ratio\":100}]");
        assertEquals(RectangleType.FIVE, AdRatioRectangle.INSTANCE.getType(activity));
        // Locale.JAPANESE has the ja language but no country, and it is not enough, so the check
        // needs the full Japan locale, not just the language.
        Locale.setDefault(Locale.JAPANESE);
        assertEquals(RectangleType.AdMob, AdRatioRectangle.INSTANCE.getType(activity));
        Locale.setDefault(Locale.US);
        // Outside Japan the cached ratios are ignored and AdMob is used.
        assertEquals(InterstitialType.AdMob, AdRatioInterstitial.INSTANCE.getType(activity));
    }

    @Test
    public void typesRejectUnknownInts() {
        // 4 has no rectangle type and 2 has no interstitial type; each throws rather than mapping
        // to a default.
        assertThrows(IllegalArgumentException.class, () -> RectangleType.valueOf(4));
        assertThrows(IllegalArgumentException.class, () -> InterstitialType.valueOf(2));
    }

    @Test
    public void loadReturnsTheBodyOrNull() throws IOException {
        HttpServer server = serve("[]");
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals("[]", AdRatioConnection.load(base + "/ratio.json"));
            // A 404 gives null rather than an empty body.
            assertNull(AdRatioConnection.load(base + "/missing"));
        } finally {
            server.stop(0);
        }
        // After stop nothing listens on the port, so the failed connection also comes back as null
        // instead of an exception.
        assertNull(AdRatioConnection.load(base + "/ratio.json"));
    }

    /**
     * A ratio singleton counts as parsed once its list exists and holds at least one entry; null
     * and empty both mean not yet.
     */
    private static boolean parsed(Enum<?> adRatio) throws Exception {
        List<?> ratios = ratios(adRatio);
        return ratios != null && !ratios.isEmpty();
    }

    private void cacheRatios(String key, String json) {
        // commit writes synchronously, unlike apply, so the ratio code sees the value on its very
        // next read.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(key, json).commit();
    }

    /** A server on loopback that answers any .json path with body and anything else with 404. */
    private static HttpServer serve(String body) throws IOException {
        // Port 0 lets the system pick a free port, which callers read back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            boolean found = exchange.getRequestURI().getPath().endsWith(".json");
            // A length of -1 tells HttpServer that the 404 has no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
            if (found) {
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * The base that https requests are sent to; null means the factory has not been installed yet.
     */
    private static String httpsTarget;

    private static void redirectHttps(String target) {
        // URL.setURLStreamHandlerFactory may be called only once per JVM and throws an Error on a
        // second call. So the factory is installed on the first redirect only; later calls just
        // change httpsTarget, which the handler reads on every connection.
        if (httpsTarget == null) {
            // Returning null for every protocol but https leaves them to the default handlers, so
            // plain http to the loopback server still works.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    // getFile keeps the path and query, so a path such as /x/ratio.json is fetched
                    // from the target base over plain http.
                    return new URL(httpsTarget + url.getFile()).openConnection();
                }
            });
        }
        httpsTarget = target;
    }
}
