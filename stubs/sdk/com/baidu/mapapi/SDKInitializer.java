/*
 * Stand-in for the Baidu map SDK, which no registry serves. Maps are a service: initializing only
 * records the application context that map views would use.
 */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private static Context context;

    private SDKInitializer() {
    }

    public static void initialize(Context applicationContext) {
        context = applicationContext;
    }
}
