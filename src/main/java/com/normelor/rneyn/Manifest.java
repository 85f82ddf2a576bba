/*
 * Holds one custom permission name as a string constant.
 */
package com.normelor.rneyn;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.normelor.rneyn.permission.C2D_MESSAGE";
    }
}
