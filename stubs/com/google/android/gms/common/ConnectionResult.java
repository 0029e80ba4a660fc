package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Stand-in for Play services' connection failure. The one failure here is that no player is
 * signed in, and the sign-in screen resolves it.
 */
public class ConnectionResult {
    public boolean hasResolution() {
        return true;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).getSignInIntent(), requestCode);
    }
}
