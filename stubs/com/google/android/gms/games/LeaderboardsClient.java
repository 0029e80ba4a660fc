package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the leaderboards client: scores are logged, and the screen is an Intent.
 */
public class LeaderboardsClient {
    public Task<Intent> getAllLeaderboardsIntent() {
        return new Task<>(true, new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS"));
    }

    public void submitScore(String leaderboardId, long score) {
        Log.d("PlayGames", "submitScore " + leaderboardId + " " + score);
    }
}
