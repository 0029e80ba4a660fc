package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the achievements client: each call is logged, and the screen is an Intent.
 */
public class AchievementsClient {
    public Task<Intent> getAchievementsIntent() {
        return new Task<>(true, new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }

    public void unlock(String achievementId) {
        Log.d("PlayGames", "unlock " + achievementId);
    }

    public void increment(String achievementId, int steps) {
        Log.d("PlayGames", "increment " + achievementId + " " + steps);
    }

    public void setSteps(String achievementId, int steps) {
        Log.d("PlayGames", "setSteps " + achievementId + " " + steps);
    }
}
