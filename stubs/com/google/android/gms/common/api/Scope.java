package com.google.android.gms.common.api;

/**
 * Stand-in for a sign-in scope that a client asks for.
 */
public class Scope {
}
