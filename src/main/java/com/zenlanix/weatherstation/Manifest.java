/*
 * Holds the app's C2D_MESSAGE permission name as a string constant for code.
 */
package com.zenlanix.weatherstation;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE =
                "com.zenlanix.weatherstation.permission.C2D_MESSAGE";
    }
}
