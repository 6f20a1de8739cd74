/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.vallador.sports.footballlive;

// Wrapper class for permissions

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.vallador.sports.footballlive.permission.C2D_MESSAGE";
    }
}
