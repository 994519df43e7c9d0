/*
 * Holds the custom permission name JPUSH_MESSAGE as a string constant.
 */
package com.callator.cwzx;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.callator.cwzx.permission.JPUSH_MESSAGE";
    }
}
