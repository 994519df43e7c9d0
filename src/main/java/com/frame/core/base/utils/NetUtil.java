/*
 * Reports whether the default network is connected, using the global context from BaseApplication;
 * having no active network counts as not connected.
 */
package com.frame.core.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.frame.core.base.application.app.BaseApplication;

/**
 * 网络状态
 */
public class NetUtil {

    /**
     * 当前是否有已连接的网络
     */
    public static boolean isConnnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = manager.getActiveNetworkInfo();
        return active != null && active.isConnected();
    }
}
