package com.midator.fill.lib;

public final class Manifest {
    public static final class permission {
        /**
         * Same value as com.midator.fill.Manifest.permission.C2D_MESSAGE; keep the two in step.
         */
        public static final String C2D_MESSAGE = "com.midator.fill.permission.C2D_MESSAGE";
    }
}
