/*
 * Holds the package-qualified names of two app-defined permissions as string constants in a nested
 * permission class.
 */
package ru.melrano.syrovel;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "ru.melrano.syrovel.permission.C2D_MESSAGE";
        public static final java.lang.String MAPS_RECEIVE = "ru.melrano.syrovel.permission.MAPS_RECEIVE";
    }
}
