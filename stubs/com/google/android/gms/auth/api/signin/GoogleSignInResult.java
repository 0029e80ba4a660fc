package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the result of the sign-in screen; a failure carries no message.
 */
public class GoogleSignInResult {
    private final boolean success;

    public GoogleSignInResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public Status getStatus() {
        return new Status(null);
    }
}
