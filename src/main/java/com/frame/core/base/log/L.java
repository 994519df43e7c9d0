/*
 * Thin wrappers over android.util.Log that tag every info and error message with "frame".
 */
package com.frame.core.base.log;

import android.util.Log;

/**
 * 框架日志
 */
public class L {
    private static final String TAG = "frame";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
