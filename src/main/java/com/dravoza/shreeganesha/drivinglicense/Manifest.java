/*
 * Exposes the package-qualified C2D_MESSAGE permission name as one string constant.
 */
package com.dravoza.shreeganesha.drivinglicense;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dravoza.shreeganesha.drivinglicense.permission.C2D_MESSAGE";
    }

}
