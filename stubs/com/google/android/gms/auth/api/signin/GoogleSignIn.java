package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Stand-in for Play services sign-in. No player is signed in until the sign-in screen (an Intent
 * started for result) is answered with RESULT_OK; the signed-in player is kept in the app's own
 * preferences, as Play services keeps it on the device.
 */
public final class GoogleSignIn {
    static final String ACCOUNT = "account";

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return preferences(context).contains(ACCOUNT) ? new GoogleSignInAccount() : null;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /**
     * What the player does on the sign-in screen, which this stand-in does not draw: RESULT_OK
     * signs the player in. Returns the result data that the screen sends back.
     */
    public static Intent answerSignInScreen(Context context, int resultCode) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        preferences(context).edit().putString(ACCOUNT, "player").commit();
        return new Intent().putExtra(ACCOUNT, "player");
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("play_services_sign_in", Context.MODE_PRIVATE);
    }
}
