/*
 * Drives PlayGamesManager and the static UnityPlugin API through GameActivity, then checks their
 * Play Games calls, sign-in screens and signed-in state. Sign-in is simulated by finding the
 * intent started for a request code and handing the player's answer back through
 * activity.onActivityResult, as Android would. PlayGamesManager uses request code 1000 for
 * sign-in, 1001 for its leaderboard and 1002 for achievements; the plugin uses 9001 to 9003 for
 * the same screens. Since both clients share one activity, each test answers the code of the
 * client it exercises. Results are read from the PlayGames log, which records calls such as
 * connect, submitScore, unlock and setSteps.
 */
package com.midator.fill.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.GamesActivityResultCodes;

import java.util.List;

import jp.co.miririo.unity.googleplaygameservice.UnityPlugin;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Both Play Games clients, called as Unity calls them, and their rules. */
public class PlayGamesTest extends GameTest {
    private static final String SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

    @Test
    public void failedConnectOpensSignInAndOkReconnects() {
        // The activity start already tried to connect and failed, so the sign-in screen is waiting
        // under 1000 without any call from the test.
        assertEquals(SIGN_IN, started(1000).getAction());
        answerSignIn(1000, Activity.RESULT_OK);
        assertTrue(logs("PlayGamesManager").contains("onConnected"));
    }

    @Test
    public void leaderboardOpensAndTakesScoresWhenSignedIn() {
        answerSignIn(1000, Activity.RESULT_OK);
        PlayGamesManager.INSTANCE.showLeaderboard(activity);
        assertEquals("play_games_leaderboard_id", started(1001).getStringExtra("leaderboardId"));
        // The count goes straight to submitScore on the one configured leaderboard.
        PlayGamesManager.INSTANCE.submitLeaderboardCompleteCount(activity, 42);
        assertTrue(logs("PlayGames").contains("submitScore play_games_leaderboard_id 42"));
    }

    @Test
    public void achievementsOpenAndAreSubmittedWhenSignedIn() {
        answerSignIn(1000, Activity.RESULT_OK);
        PlayGamesManager.INSTANCE.showAchivement(activity);
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", started(1002).getAction());
        // The mode and level pick the resource names: for Easy and level 2, lv2_first is unlocked
        // and 12 is set on lv2_10, lv2_50 and lv2_all. The next count, 30, is set on easy_all and
        // the last, 45, on all.
        PlayGamesManager.INSTANCE.submitAchievement(activity, "Easy", 2, 12, 30, 45);
        List<String> calls = logs("PlayGames");
        // Only achievement calls are kept, which drops the connect made at start.
        calls.removeIf(message -> !message.contains("achievement"));
        assertEquals(List.of("unlock play_games_achievement_easy_lv2_first",
                "setSteps play_games_achievement_easy_lv2_10 12", "setSteps play_games_achievement_easy_lv2_50 12",
                "setSteps play_games_achievement_easy_lv2_all 12", "setSteps play_games_achievement_easy_all 30",
                "setSteps play_games_achievement_all 45"), calls);
    }

    @Test
    public void pluginSignsInThroughTheSignInScreenAndOut() {
        // The plugin starts signed out even though the manager's connect ran at start.
        assertFalse(UnityPlugin.isSignedIn());
        UnityPlugin.signIn();
        assertEquals(SIGN_IN, started(9001).getAction());
        answerSignIn(9001, Activity.RESULT_OK);
        // The plugin logs the outcome of the result it was handed.
        assertTrue(logs("PlayGameService").contains("onActivityResult success"));
        assertTrue(UnityPlugin.isSignedIn());
        UnityPlugin.signOut();
        assertFalse(UnityPlugin.isSignedIn());
    }

    @Test
    public void pluginShowsLeaderboardsAndSubmitsScores() {
        answerSignIn(9001, Activity.RESULT_OK);
        UnityPlugin.showLeadersBoards();
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", started(9002).getAction());
        UnityPlugin.submitLeaderboards("board", 7);
        assertTrue(logs("PlayGames").contains("submitScore board 7"));
    }

    @Test
    public void pluginShowsAndUpdatesAchievements() {
        answerSignIn(9001, Activity.RESULT_OK);
        UnityPlugin.showAchievements();
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", started(9003).getAction());
        UnityPlugin.unLockAchievement("first");
        UnityPlugin.incrementAchievement("ten", 2);
        UnityPlugin.setStepsAchievement("fifty", 3);
        // subList(1, 4) skips the first PlayGames entry, the connect from the activity start, and
        // takes exactly the three achievement calls.
        assertEquals(List.of("unlock first", "increment ten 2", "setSteps fifty 3"), logs("PlayGames").subList(1, 4));
    }

    @Test
    public void signedOutScoresAreDroppedAndScreensConnectInstead() {
        PlayGamesManager.INSTANCE.submitLeaderboardCompleteCount(activity, 42);
        UnityPlugin.submitLeaderboards("board", 7);
        UnityPlugin.showLeadersBoards();
        UnityPlugin.showAchievements();
        UnityPlugin.unLockAchievement("first");
        UnityPlugin.incrementAchievement("ten", 2);
        UnityPlugin.setStepsAchievement("fifty", 3);
        PlayGamesManager.INSTANCE.showLeaderboard(activity);
        PlayGamesManager.INSTANCE.showAchivement(activity);
        // One connect comes from the activity start and two from screen requests made while signed
        // out; no score, unlock, increment or step call reaches the log.
        assertEquals(List.of("connect", "connect", "connect"), logs("PlayGames"));
        // Nor is the manager's leaderboard screen opened.
        assertNull(started(1001));
    }

    @Test
    public void cancelledSignInLeavesThePlayerSignedOut() {
        answerSignIn(1000, Activity.RESULT_CANCELED);
        answerSignIn(9001, Activity.RESULT_CANCELED);
        // A cancelled answer on either code neither connects the manager nor signs the plugin in.
        assertFalse(logs("PlayGamesManager").contains("onConnected"));
        assertTrue(logs("PlayGameService").contains("onActivityResult fail"));
        assertFalse(UnityPlugin.isSignedIn());
        // The screens are not opened again on start or resume, only when the player asks.
        started(9001);
        // The started(9001) call above also drains every queued intent, so a null below means the
        // lifecycle run started no new sign-in screen.
        controller.pause().stop().restart().start().resume();
        assertNull(started(1000));
        // A signed-out leaderboard request opens the manager's sign-in screen again.
        PlayGamesManager.INSTANCE.showLeaderboard(activity);
        assertEquals(SIGN_IN, started(1000).getAction());
        UnityPlugin.signIn();
        assertEquals(SIGN_IN, started(9001).getAction());
    }

    @Test
    public void reconnectRequiredResultDisconnects() {
        answerSignIn(1000, Activity.RESULT_OK);
        // This result code, arriving on the achievements request 1002, makes the manager
        // disconnect, after which it acts as signed out.
        activity.onActivityResult(1002, GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
        assertTrue(logs("PlayGames").contains("disconnect"));
        PlayGamesManager.INSTANCE.showLeaderboard(activity);
        // The leaderboard screen stays closed after the disconnect.
        assertNull(started(1001));
    }

    @Test
    public void achievementOfAModeWithoutStringsThrows() {
        answerSignIn(1000, Activity.RESULT_OK);
        // A mode whose achievement names have no string resources is not skipped; the lookup
        // throws NotFoundException.
        assertThrows(Resources.NotFoundException.class,
                () -> PlayGamesManager.INSTANCE.submitAchievement(activity, "Hard", 1, 1, 1, 1));
    }

    /** The player answers the sign-in screen, and Android hands the result to GameActivity. */
    private void answerSignIn(int requestCode, int resultCode) {
        activity.onActivityResult(requestCode, resultCode, GoogleSignIn.answerSignInScreen(activity, resultCode));
    }

    /** The last screen started for requestCode, or null. */
    private Intent started(int requestCode) {
        Intent found = null;
        ShadowActivity.IntentForResult next;
        // The shadow's whole queue of started-for-result intents is consumed, keeping the last
        // match, so a second call for the same code returns null unless something new was started.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (next.requestCode == requestCode) {
                found = next.intent;
            }
        }
        return found;
    }
}
