/*
 * Wraps one shared Google Play Games client for an activity: sign-in, the leaderboard and
 * achievements screens, and sending scores and achievement progress. initialize must run first to
 * build the client. After that, onStart connects it and onStop disconnects it when connected. The
 * activity must forward its results to onActivityResult so that a finished sign-in reconnects.
 * Show and submit calls act only while the client is connected; otherwise show calls start a
 * connect and submit calls do nothing. Achievement ids are looked up at run time from string
 * resources whose names are built from the mode and level.
 */
package com.midator.fill.lib;

import android.app.Activity;
import android.content.IntentSender;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;

/**
 * The single INSTANCE holds the client and the cancel flag for the whole process, so calling
 * initialize again replaces the client built earlier.
 */
public enum PlayGamesManager {
    INSTANCE;
    private static final String TAG = PlayGamesManager.class.getSimpleName();

    /**
     * onActivityResult acts only on these three request codes; a result carrying any other code is
     * ignored.
     */
    private static final int REQUEST_CODE_SIGN_IN = 1000;
    private static final int REQUEST_CODE_LEADER_BOARD = 1001;
    private static final int REQUEST_CODE_ACHIEVEMENTS = 1002;

    private GoogleApiClient googleApiClient;
    // Set when the sign-in screen is cancelled; a show call, which the player asks for, clears it.
    private boolean signInCancelled;

    /**
     * The callbacks keep the activity passed here, so any sign-in resolution is started against it
     * even if a different activity is used later. Show calls need this to have run, because their
     * not-connected branch calls connect on the client.
     */
    public void initialize(final Activity activity) {
        googleApiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        Log.d(TAG, "onConnected");
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        Log.d(TAG, "onConnectionSuspended");
                        // A suspended connection is reconnected at once, with no limit on retries.
                        googleApiClient.connect();
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        Log.d(TAG, "onConnectionFailed");
                        // Without a resolution, or after a cancelled sign-in, the failure is only
                        // logged and nothing retries until the next connect call.
                        if (connectionResult.hasResolution() && !signInCancelled) {
                            try {
                                // Opens the sign-in screen. Its outcome comes back through
                                // onActivityResult under REQUEST_CODE_SIGN_IN.
                                connectionResult.startResolutionForResult(activity, REQUEST_CODE_SIGN_IN);
                            } catch (IntentSender.SendIntentException e) {
                                // If the sign-in intent cannot be sent, this connects again. A
                                // repeated failure lands back in this listener.
                                googleApiClient.connect();
                            }
                        }
                    }
                })
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();
    }

    public void onStart() {
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    public void onStop() {
        // The guard also covers onStop arriving before initialize, when the client is still null.
        if (isSignedInGames()) {
            googleApiClient.disconnect();
        }
    }

    public void onActivityResult(int requestCode, int resultCode) {
        if (REQUEST_CODE_SIGN_IN == requestCode) {
            // Only RESULT_OK reconnects. Any other result sets the flag, so the failure listener
            // stops reopening sign-in on each later onStart.
            if (Activity.RESULT_OK == resultCode) {
                googleApiClient.connect();
            } else {
                signInCancelled = true;
            }
        } else if (REQUEST_CODE_LEADER_BOARD == requestCode
                || REQUEST_CODE_ACHIEVEMENTS == requestCode) {
            // After RESULT_RECONNECT_REQUIRED from either screen the client disconnects, so
            // isSignedInGames turns false and the next show call reconnects instead of opening a
            // screen.
            if (GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED == resultCode) {
                googleApiClient.disconnect();
            }
        }
    }

    public void showLeaderboard(Activity activity) {
        if (isSignedInGames()) {
            activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(googleApiClient, activity.getString(R.string.play_games_leaderboard_id)), REQUEST_CODE_LEADER_BOARD);
        } else {
            signInCancelled = false;
            googleApiClient.connect();
        }
    }

    public void showAchivement(Activity activity) {
        if (isSignedInGames()) {
            activity.startActivityForResult(Games.Achievements.getAchievementsIntent(googleApiClient), REQUEST_CODE_ACHIEVEMENTS);
        } else {
            signInCancelled = false;
            googleApiClient.connect();
        }
    }

    /**
     * The score is dropped, not queued, when the client is not connected.
     */
    public void submitLeaderboardCompleteCount(Activity activity, int completeCount) {
        if (isSignedInGames()) {
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.play_games_leaderboard_id), completeCount);
        }
    }

    public void submitAchievement(Activity activity, String mode, int level, int completeCount, int completeCountMode, int completeCountAll) {
        if (isSignedInGames()) {
            // Resource names are built in lower case. For example, mode "Easy" with level 3
            // becomes play_games_achievement_easy_lv3_first.
            mode = mode.toLowerCase();
            String strLevel = String.valueOf(level);
            Resources res = activity.getResources();
            String packageName = activity.getPackageName();
            // Every built name must exist as a string resource. For a missing name getIdentifier
            // returns 0, and getString then throws Resources.NotFoundException.
            Games.Achievements.unlock(googleApiClient, res.getString(getAchievementResourceIdFirst(res, packageName, mode, strLevel)));

            // The same level count drives the level's _10, _50 and _all achievements. setSteps
            // sets progress to this value rather than adding to it, so callers pass a running
            // total.
            Games.Achievements.setSteps(googleApiClient, res.getString(getAchievementResourceId10(res, packageName, mode, strLevel)), completeCount);
            Games.Achievements.setSteps(googleApiClient, res.getString(getAchievementResourceId50(res, packageName, mode, strLevel)), completeCount);
            Games.Achievements.setSteps(googleApiClient, res.getString(getAchievementResourceIdLevelAll(res, packageName, mode, strLevel)), completeCount);
            // The mode-wide and overall achievements take their own totals, completeCountMode and
            // completeCountAll.
            Games.Achievements.setSteps(googleApiClient, res.getString(getAchievementResourceIdModeAll(res, packageName, mode)), completeCountMode);
            Games.Achievements.setSteps(googleApiClient, res.getString(R.string.play_games_achievement_all), completeCountAll);
        }
    }

    private int getAchievementResourceIdFirst(Resources resources, String packageName, String mode, String strLevel) {
        return resources.getIdentifier("play_games_achievement_" + mode + "_lv" + strLevel + "_first", "string", packageName);
    }

    private int getAchievementResourceId10(Resources resources, String packageName, String mode, String strLevel) {
        return resources.getIdentifier("play_games_achievement_" + mode + "_lv" + strLevel + "_10", "string", packageName);
    }

    private int getAchievementResourceId50(Resources resources, String packageName, String mode, String strLevel) {
        return resources.getIdentifier("play_games_achievement_" + mode + "_lv" + strLevel + "_50", "string", packageName);
    }

    private int getAchievementResourceIdLevelAll(Resources resources, String packageName, String mode, String strLevel) {
        return resources.getIdentifier("play_games_achievement_" + mode + "_lv" + strLevel + "_all", "string", packageName);
    }

    private int getAchievementResourceIdModeAll(Resources resources, String packageName, String mode) {
        return resources.getIdentifier("play_games_achievement_" + mode + "_all", "string", packageName);
    }

    /**
     * False before initialize, since the client is null until then, and after any disconnect.
     */
    private boolean isSignedInGames() {
        return googleApiClient != null && googleApiClient.isConnected();
    }
}
