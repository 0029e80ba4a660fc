package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Play services' old client: connect succeeds at once when a player is signed in
 * (GoogleSignIn), and otherwise fails with a ConnectionResult that opens the sign-in screen.
 */
public class GoogleApiClient {
    private final Context context;
    private final ConnectionCallbacks connectionCallbacks;
    private final OnConnectionFailedListener connectionFailedListener;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        connectionCallbacks = builder.connectionCallbacks;
        connectionFailedListener = builder.connectionFailedListener;
    }

    /**
     * Calls back before returning, on the caller's thread, unlike Play services, whose connect
     * returns at once and reports the outcome later.
     */
    public void connect() {
        Log.d("PlayGames", "connect");
        if (connected) {
            return;
        }
        if (GoogleSignIn.getLastSignedInAccount(context) != null) {
            connected = true;
            connectionCallbacks.onConnected(null);
        } else {
            connectionFailedListener.onConnectionFailed(new ConnectionResult());
        }
    }

    public void disconnect() {
        Log.d("PlayGames", "disconnect");
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Context context;
        private ConnectionCallbacks connectionCallbacks;
        private OnConnectionFailedListener connectionFailedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            connectionFailedListener = listener;
            return this;
        }

        /**
         * Ignores the argument, as addScope does, where the real builder records the APIs and
         * scopes to connect with.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
