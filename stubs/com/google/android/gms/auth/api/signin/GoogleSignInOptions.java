package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for sign-in options; only the default games sign-in is used.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();
}
