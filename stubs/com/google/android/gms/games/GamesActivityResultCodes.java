package com.google.android.gms.games;

/**
 * Stand-in for Play Games' activity result codes: the one that PlayGamesManager reads.
 */
public final class GamesActivityResultCodes {
    public static final int RESULT_RECONNECT_REQUIRED = 10001;
}
