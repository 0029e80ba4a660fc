package com.google.android.gms.common.api;

/**
 * Stand-in for a Play services API that a client is built with.
 */
public class Api {
}
