/*
 * Stand-in for the Umeng share SDK, which no registry serves: it keeps the key and secret the app
 * gives for each platform.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public final class PlatformConfig {
    private static final Map<String, String[]> KEYS = new HashMap<>();

    private PlatformConfig() {
    }

    public static void setWeixin(String id, String secret) {
        KEYS.put("weixin", new String[]{id, secret});
    }

    public static void setSinaWeibo(String key, String secret) {
        KEYS.put("sina", new String[]{key, secret});
    }

    public static void setQQZone(String id, String key) {
        KEYS.put("qq", new String[]{id, key});
    }
}
