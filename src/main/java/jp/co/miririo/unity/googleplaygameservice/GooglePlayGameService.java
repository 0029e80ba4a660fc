/*
 * Wraps Google Play Games sign-in, leaderboards and achievements behind one lazily created
 * singleton that holds the host activity. initialize must store that activity first, because every
 * client is built from it and every screen is launched through it. Sign-in first tries the silent
 * path, and on failure it opens the interactive screen. That screen's result returns through
 * onActivityResult, which can set a flag that stops onResume from retrying. The score, achievement
 * and display calls check isSignedIn first and do nothing when no account is found.
 */
package jp.co.miririo.unity.googleplaygameservice;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class GooglePlayGameService {
    private static final String TAG = "PlayGameService";

    /**
     * These request codes tag the activities started here. Only RC_SIGN_IN is read back in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_LEADERBOARD = 9002;
    private static final int RC_ACHIEVEMENT = 9003;

    /**
     * Null until initialize runs.
     */
    private Activity mActivity;
    // Set when the sign-in screen returns without an account; cleared when the player asks again.
    private boolean mSignInFailed;

    private GooglePlayGameService() {
    }

    /**
     * The JVM initializes Holder on the first getInstance call and runs that initialization once,
     * so only one instance is ever created.
     */
    private static class Holder {
        public static final GooglePlayGameService instance = new GooglePlayGameService();

    }

    public static GooglePlayGameService getInstance() {
        return Holder.instance;
    }

    public void initialize(Activity activity) {
        Log.d(TAG, "initialize");
        mActivity = activity;
    }

    /**
     * Every activity result arrives here, but only RC_SIGN_IN is handled. Results from the
     * leaderboard and achievement screens fall through.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, "onActivityResult");

        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);

            if (result.isSuccess()) {
                Log.d(TAG, "onActivityResult success");
            } else {
                // A cancelled or failed sign-in screen sets the flag. Later resumes then stop
                // reopening that screen until signIn clears it.
                mSignInFailed = true;
                String message = result.getStatus().getStatusMessage();
                if (message == null || message.isEmpty()) {
                    Log.d(TAG, "onActivityResult fail");
                }
            }
        }
    }

    public void onResume() {
        // Every resume retries sign-in, unless the player left the sign-in screen without an
        // account; then only signIn opens it again.
        if (!mSignInFailed) {
            signInSilently();
        }
    }

    // Is Sign In ?
    public boolean isSignedIn() {
        Log.d(TAG, "isSignedIn");
        return GoogleSignIn.getLastSignedInAccount(mActivity) != null;
    }

    // Sign in
    public void signIn()
    {
        Log.d(TAG, "signIn");
        // The flag is cleared first so a player who cancelled can retry. If the silent attempt
        // fails, the interactive screen opens again.
        mSignInFailed = false;
        signInSilently();
    }

    // Sign out
    public void signOut()
    {
        Log.d(TAG, "signOut");
        // The flag is left untouched, so the next resume still starts a sign-in attempt.
        GoogleSignInClient signInClient = getSignInClient();
        signInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Log.d(TAG, "signOut complete");
            }
        });
    }

    // Show Leadersboards
    public void showLeadersBoards() {
        Log.d(TAG, "showLeaderBoards");
        if (!isSignedIn()) {
            return;
        }
        // The intent is fetched asynchronously. The screen opens only on success, and a failed
        // task is not reported to the caller.
        getLeaderboardsClient().getAllLeaderboardsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                mActivity.startActivityForResult(intent, RC_LEADERBOARD);
            }
        });
    }

    public void submitLeaderboards(String leaderboardsId, int score) {
        Log.d(TAG, "submitLeaderboards");
        if (isSignedIn()) {
            // The call is fire-and-forget, and the caller gets no result.
            getLeaderboardsClient().submitScore(leaderboardsId, score);
        }
    }

    // Show Achievements
    public void showAchievements() {
        Log.d(TAG, "showAchievements");
        if (!isSignedIn()) {
            return;
        }
        getAchievementsClient().getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                mActivity.startActivityForResult(intent, RC_ACHIEVEMENT);
            }
        });
    }

    public void unLockAchievement(String achievementId) {
        Log.d(TAG, "unLockAchievement");
        // Like submitLeaderboards, the achievement calls are dropped when no account is signed in.
        if (isSignedIn()) {
            getAchievementsClient().unlock(achievementId);
        }
    }

    public void incrementAchievement(String achievementId, int score) {
        Log.d(TAG, "incrementAchievement");
        if (isSignedIn()) {
            // increment adds score steps, while setStepsAchievement asks for at least score steps
            // in total. For example, with 3 steps done, increment(id, 2) gives 5, but setSteps(id,
            // 2) leaves 3.
            getAchievementsClient().increment(achievementId, score);
        }
    }

    public void setStepsAchievement(String achievementId, int score) {
        Log.d(TAG, "setSteps");
        if (isSignedIn()) {
            getAchievementsClient().setSteps(achievementId, score);
        }
    }

    /**
     * Tries to reuse an existing grant without showing any UI. Any failure, including having no
     * earlier account, falls through to the interactive screen.
     */
    private void signInSilently() {
        Log.d(TAG, "signInSilently");
        getSignInClient().silentSignIn().addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                if (task.isSuccessful()) {
                    Log.d(TAG, "signInSilently success");
                } else {
                    signInInteractive();
                }
            }
        });
    }

    /**
     * The screen's result comes back through the host activity to onActivityResult under
     * RC_SIGN_IN, so that code must match here.
     */
    private void signInInteractive() {
        Log.d(TAG, "signInInteractive");
        GoogleSignInClient client = getSignInClient();
        Intent intent = client.getSignInIntent();
        mActivity.startActivityForResult(intent, RC_SIGN_IN);

    }

    /**
     * A new client is built on each call; none is cached.
     */
    private GoogleSignInClient getSignInClient() {
        return GoogleSignIn.getClient(
                mActivity,
                GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN
        );
    }

    private LeaderboardsClient getLeaderboardsClient() {
        // Each caller checks isSignedIn first, so this lookup finds an account at that moment.
        return Games.getLeaderboardsClient(mActivity, GoogleSignIn.getLastSignedInAccount(mActivity));
    }

    private AchievementsClient getAchievementsClient() {
        return Games.getAchievementsClient(mActivity, GoogleSignIn.getLastSignedInAccount(mActivity));
    }

}
