/*
 * silentSignIn here only checks the account kept in preferences, with no call to Play services.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the sign-in client: silent sign-in succeeds only for a player already signed in.
 */
public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        return new Task<>(account != null, account);
    }

    public Task<Void> signOut() {
        GoogleSignIn.preferences(context).edit().remove(GoogleSignIn.ACCOUNT).commit();
        return new Task<>(true, null);
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.SIGN_IN");
    }
}
