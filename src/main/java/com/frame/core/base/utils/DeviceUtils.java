/*
 * Reads the device's ANDROID_ID through the global context from BaseApplication, which must
 * already be created.
 */
package com.frame.core.base.utils;

import android.provider.Settings;

import com.frame.core.base.application.app.BaseApplication;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * 设备标识（ANDROID_ID），取不到时为空串
     */
    public static String getDeviceId() {
        String androidId = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return androidId != null ? androidId : "";
    }
}
