/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant under the app's package.
 */
package com.zalrivex.pocketgirl.asian;

public final class Manifest {
    private Manifest() {
    }

    public final static class permission {
        private permission() {
        }

        public static final String C2D_MESSAGE =
                "com.zalrivex.pocketgirl.asian.permission.C2D_MESSAGE";
    }
}
