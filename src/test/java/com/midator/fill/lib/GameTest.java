package com.midator.fill.lib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.midator.fill.lib.ad.AdRatioInterstitial;
import com.midator.fill.lib.ad.AdRatioRectangle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does: Robolectric makes GameApplication, then GameActivity goes
 * through onCreate, onStart and onResume. The singletons outlive a test, as they outlive an
 * activity; the ratios parsed by an earlier test are dropped first, as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    @Before
    public void startGame() throws Exception {
        resetRatios(AdRatioRectangle.INSTANCE);
        resetRatios(AdRatioInterstitial.INSTANCE);
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    protected static void resetRatios(Enum<?> adRatio) throws Exception {
        ratiosField(adRatio).set(adRatio, null);
    }

    protected static List<?> ratios(Enum<?> adRatio) throws Exception {
        return (List<?>) ratiosField(adRatio).get(adRatio);
    }

    private static Field ratiosField(Enum<?> adRatio) throws NoSuchFieldException {
        Field field = adRatio.getClass().getDeclaredField("adRatios");
        field.setAccessible(true);
        return field;
    }

    /** What the app and the stand-ins logged under tag in this test. */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The rectangle's scroll view in the content view, or null. */
    protected ScrollView rectangle() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ScrollView) {
                return (ScrollView) content.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits for the rectangle that RectangleManager.init builds 3 s after onCreate. */
    protected ScrollView waitForRectangle() throws InterruptedException {
        for (int i = 0; i < 100 && rectangle() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return rectangle();
    }
}
