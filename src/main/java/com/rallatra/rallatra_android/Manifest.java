/*
 * Holds the app's own permission name strings as constants, grouped in a nested permission class
 * so code can refer to them by name.
 */
package com.rallatra.rallatra_android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.rallatra.rallatra_android.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.rallatra.rallatra_android.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.rallatra.rallatra_android.permission.MIPUSH_RECEIVE";
    }
}
