/*
 * Holds the app's custom map permission name as a compile-time string constant.
 */
package com.meltetro.rx;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MAPS_RECEIVE = "com.meltetro.rx.permission.MAPS_RECEIVE";
    }
}
