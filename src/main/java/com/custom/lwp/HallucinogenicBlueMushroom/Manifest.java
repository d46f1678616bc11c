/*
 * Holds the name of the app's cloud-to-device messaging permission as a compile-time constant.
 */
package com.custom.lwp.HallucinogenicBlueMushroom;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.custom.lwp.HallucinogenicBlueMushroom.permission.C2D_MESSAGE";
    } 
}
