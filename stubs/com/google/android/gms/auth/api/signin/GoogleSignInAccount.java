package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for a signed-in player's account.
 */
public class GoogleSignInAccount {
    GoogleSignInAccount() {
    }
}
