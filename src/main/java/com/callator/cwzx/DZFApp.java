/*
 * Application subclass that initialises shared static state and the third-party SDKs when the
 * process starts. attachBaseContext installs MultiDex first. onCreate then stores the application
 * context, this instance and a Handler in statics. After that it starts Baidu location and the map
 * SDK, JPush, the crash handler and the share platform keys, in that order.
 */
package com.callator.cwzx;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.callator.cwzx.util.CrashHandler;
import com.callator.cwzx.util.baidumap.LocationService;
import com.frame.core.base.application.app.BaseApplication;
import com.umeng.socialize.PlatformConfig;

public class DZFApp extends BaseApplication {
    private static DZFApp instance;
    public static Context mContext;
    private static Handler mHandler;
    public static LocationService locationService;
    public Vibrator mVibrator;

    @Override
    public void onCreate() {
        super.onCreate();
        // mContext must be assigned before initBaidu, JPush and CrashHandler run, because each of
        // them is given it.
        mContext = getApplicationContext();
        instance = this;
        // Because it is created inside onCreate, this Handler is bound to the main thread's
        // Looper, and getmHandler hands it out for posting work to that thread.
        mHandler = new Handler();

        initBaidu();
        JPushInterface.setDebugMode(false);
        JPushInterface.init(mContext);
        CrashHandler.getInstance().init(mContext);
        umengSet();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static DZFApp getInstance() {
        return instance;
    }

    /**
     * 初始化百度地图
     */
    private void initBaidu() {
        locationService = new LocationService(mContext);
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        SDKInitializer.initialize(getApplicationContext());
    }

    public static Handler getmHandler() {
        return mHandler;
    }

    // 友盟分享
    public void umengSet() {
        // The share platforms are registered during onCreate, before any share screen can ask
        // PlatformConfig for them.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // attachBaseContext runs before onCreate, so classes in secondary dex files can be
            // loaded before any SDK is initialised.
            MultiDex.install(base);
        } catch (Exception e) {
        }
    }
}
