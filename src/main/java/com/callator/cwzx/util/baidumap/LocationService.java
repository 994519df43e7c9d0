/*
 * Stores the context passed to its constructor in a final field.
 */
package com.callator.cwzx.util.baidumap;

import android.content.Context;

/**
 * 百度定位服务的封装，持有应用上下文
 */
public class LocationService {
    private final Context context;

    public LocationService(Context context) {
        this.context = context;
    }
}
