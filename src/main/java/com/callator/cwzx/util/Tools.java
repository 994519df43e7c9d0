/*
 * Static helpers that reach system services through a passed context or the application context in
 * DZFApp.mContext. They cover process and task checks through ActivityManager and network checks
 * through ConnectivityManager. They also cover the device id, status bar colour, app launching,
 * view inflation, dp conversion and text normalisation. Each method stands alone, and the class
 * keeps no state between calls.
 */
package com.callator.cwzx.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.callator.cwzx.DZFApp;

import java.util.List;

public class Tools {

    /**
     * 应用（包名）是否有进程在运行
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // A process counts only when its name is exactly packageName.
                if (info.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null network info means there is no active network, which is reported as not
        // connected.
        return info != null && info.isConnected();
    }

    /**
     * 设置了仅在 Wi-Fi 下上传（设置页，isOnlyWifi）而当前不是 Wi-Fi 网络：提示，不上传
     */
    public static boolean uploadWaitsForWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Waits only when the Wi-Fi-only setting is on and the active network is missing or of
        // another type; with the setting off it never waits and shows no toast.
        boolean waits = SPFUitl.getSharedPreferences().getBoolean("isOnlyWifi", false)
                && (info == null || info.getType() != ConnectivityManager.TYPE_WIFI);
        if (waits) {
            MyLog.showToast(context, "已设置仅在Wi-Fi下上传图片，请连接Wi-Fi后上传");
        }
        return waits;
    }

    /**
     * 设备唯一标识
     */
    public static String getDeviceOnlyId() {
        String id = Settings.Secure.getString(DZFApp.mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Returns empty text instead of null so callers can concatenate or compare it directly.
        return id == null ? "" : id;
    }

    /**
     * 设置状态栏颜色
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        // setStatusBarColor exists only from API 21; on older versions the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorResId));
        }
    }

    /**
     * 打开已安装的应用，未安装时打开下载地址
     */
    public static void openApp(String packageName, Activity activity, String downloadUrl) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // No launch intent means the package is not installed or has no launchable activity, so
        // the download address is opened with ACTION_VIEW instead.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        }
        activity.startActivity(intent);
    }

    public static View inflate(int layoutId) {
        // Inflates without a parent, so layout_ attributes on the root of the layout file are not
        // applied.
        return LayoutInflater.from(DZFApp.mContext).inflate(layoutId, null);
    }

    public static int dip2px(float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5, giving 28 px.
        return (int) (dp * DZFApp.mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 全角字符转半角并去掉首尾空白，使报表科目名称对齐
     */
    public static String stringFilter(String str) {
        if (str == null) {
            return "";
        }
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // U+3000 is the full-width space; U+FF01 to U+FF5E map to ASCII by subtracting 0xFEE0,
            // so U+FF21 becomes 0x41, 'A'.
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        // Trimming happens after the conversion, so former full-width spaces at either end are
        // removed too.
        return new String(chars).trim();
    }

    /**
     * 栈顶界面是否为 className
     */
    public static boolean isForeground(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is read; from API 21 getRunningTasks is deprecated and may report only
        // this app's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName top = tasks.get(0).topActivity;
            return top != null && className.equals(top.getClassName());
        }
        return false;
    }

    /**
     * 本应用是否在前台
     */
    public static boolean isAppRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(context.getPackageName())) {
                    // Returns on the first process whose name equals the package name, so only
                    // that process's importance is checked.
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
