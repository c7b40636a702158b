/*
 * Exposes the app's cloud-to-device message permission name as a constant.
 */
package com.info.lingosmio;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.info.lingosmio.permission.C2D_MESSAGE";
    }
}
