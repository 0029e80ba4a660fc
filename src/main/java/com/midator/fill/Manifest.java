package com.midator.fill;

/**
 * Same value as com.midator.fill.lib.Manifest.permission.C2D_MESSAGE; both spell out the full
 * name, so renaming the package means editing both.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.midator.fill.permission.C2D_MESSAGE";
    }
}
