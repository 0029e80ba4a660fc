package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.Objects;

/**
 * Stand-in for Play Games: the old client's calls (Leaderboards, Achievements) and the new
 * clients do the same logging, and screens are Intents.
 */
public final class Games {
    public static final Api API = new Api();
    public static final Scope SCOPE_GAMES = new Scope();

    /** Like the SDK, a client needs a signed-in account and throws for null. */
    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        Objects.requireNonNull(account, "GoogleSignInAccount must not be null");
        return new LeaderboardsClient();
    }

    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        Objects.requireNonNull(account, "GoogleSignInAccount must not be null");
        return new AchievementsClient();
    }

    public static final class Leaderboards {
        /**
         * These ignore the client, so they never fail when it is disconnected, whereas the Play
         * Games calls need a connected client; submitScore, unlock and setSteps here only log.
         */
        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            new LeaderboardsClient().submitScore(leaderboardId, score);
        }
    }

    public static final class Achievements {
        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }

        public static void unlock(GoogleApiClient client, String achievementId) {
            new AchievementsClient().unlock(achievementId);
        }

        public static void setSteps(GoogleApiClient client, String achievementId, int steps) {
            new AchievementsClient().setSteps(achievementId, steps);
        }
    }
}
