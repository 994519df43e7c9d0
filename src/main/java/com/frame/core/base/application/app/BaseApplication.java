/*
 * Stores the application context in a static field at startup; getContext returns null until
 * onCreate has run.
 */
package com.frame.core.base.application.app;

import android.app.Application;
import android.content.Context;

/**
 * 框架的 Application 基类，保存全局 Context 供工具类使用
 */
public class BaseApplication extends Application {
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
