package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;

/**
 * Stand-in for Play services' sign-in API entry point.
 */
public final class Auth {
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static final class SignInApi {
        /** The sign-in screen's result data names the account on success and is absent otherwise. */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return new GoogleSignInResult(data != null && data.hasExtra("account"));
        }
    }
}
