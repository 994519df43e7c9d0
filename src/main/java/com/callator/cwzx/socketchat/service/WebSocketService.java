/*
 * Keeps a chat WebSocket reconnecting while the app runs, as a sticky background service driven by
 * broadcasts. onCreate registers one receiver for screen on/off and the three custom actions.
 * START_WEBSOCKET_CONNECT, sent as a broadcast or as the start intent, reads the saved account id
 * and restarts a ten-second heartbeat loop on the Handler built with the service.
 * CLOSE_WEBSOCKET_CONNECT stops that loop and closes the client, and SHOW_WEBSOCKET_NOTIFICATION
 * chooses between sound and a notification. The service also goes foreground with a blank
 * notification on start and while the screen is off, and schedules a repeating wake-up alarm;
 * onDestroy undoes the receiver and the loop.
 */
package com.callator.cwzx.socketchat.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.socketchat.MWebSocketClient;
import com.callator.cwzx.socketchat.util.NotificationUtils;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.Tools;

/**
 * 描述：webSocket长连接
 */

public class WebSocketService extends Service {
    private static final String SCREEN_ON = "android.intent.action.SCREEN_ON";
    private static final String SCREEN_OFF = "android.intent.action.SCREEN_OFF";

    /**
     * 灰色保活
     */
    private static final int GRAY_SERVICE_ID = -1001;
    /**
     * 灰色保活定时器时间5分钟
     */
    private static final int ALARM_INTERVAL = 5 * 60 * 1000;
    /**
     * 唤醒请求code
     */
    private static final int WAKE_REQUEST_CODE = 6666;

    /**
     * 发送心跳包的广播的action
     */
    public static final String START_WEBSOCKET_CONNECT = "start_websocket_connect";
    /**
     * 关闭心跳链接
     */
    public static final String CLOSE_WEBSOCKET_CONNECT = "close_websocket_connect";
    /**
     * 显示通知栏
     */
    public static final String SHOW_WEBSOCKET_NOTIFICATION = "show_websocket_notification";

    /**
     * Account the heartbeat connects as, set only by startWebSocketConnect from saved preferences.
     * While it is null or empty each tick skips connecting but still reschedules.
     */
    private String account_id;

    private Handler mHandler = new Handler();

    /**
     * Delay between heartbeat ticks: 10 * 1000 = 10000 ms.
     */
    private static final long HEART_BEAT_RATE = 10 * 1000;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 心跳机制，每隔10s启动一次线程
     */
    private Runnable heartBeatRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (!TextUtils.isEmpty(account_id)) {
                    // Each tick rebuilds the client for the current account and connects again.
                    // Any exception is printed and swallowed, so the reschedule below still runs.
                    MWebSocketClient.getInstance().initSocketClient(account_id);
                    MWebSocketClient.getInstance().connect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reposting itself keeps the loop alive until removeCallbacks is called, which
            // startWebSocketConnect, the close action and onDestroy do.
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        //动态添加广播
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(START_WEBSOCKET_CONNECT);
        mFilter.addAction(CLOSE_WEBSOCKET_CONNECT);
        mFilter.addAction(SHOW_WEBSOCKET_NOTIFICATION);

        mFilter.addAction(SCREEN_ON);
        mFilter.addAction(SCREEN_OFF);
        // Paired with unregisterReceiver in onDestroy, so these actions are handled only while the
        // service exists.
        registerReceiver(callReceiver, mFilter);
    }

    private BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // On screen off the service goes foreground under id 1 with an empty Notification.
                // Screen on calls stopForeground(true), which also removes that notification.
                case SCREEN_OFF:
                    //锁屏开启灰色保活
                    Notification notification = new Notification();
                    notification.flags = Notification.FLAG_ONGOING_EVENT;
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
                    startForeground(1, notification);
                    break;

                case SCREEN_ON:
                    //亮屏关闭灰色保活
                    stopForeground(true);
                    break;
                case START_WEBSOCKET_CONNECT:
                    startWebSocketConnect();
                    break;
                case CLOSE_WEBSOCKET_CONNECT:
                    // Cancel the queued tick first so the loop cannot reconnect after the close.
                    mHandler.removeCallbacks(heartBeatRunnable);
                    MWebSocketClient.getInstance().closeConnect();
                    break;
                case SHOW_WEBSOCKET_NOTIFICATION:
                    // In the background this plays sound and vibration and shows a notification
                    // built from this intent. In the foreground it plays sound and vibration only
                    // when MainActivity is the foreground screen, and otherwise does nothing.
                    if (!Tools.isAppRunningForeground(getApplicationContext())) {
                        NotificationUtils.playVibratorAndSound();//后台需要播放声音+震动
                        NotificationUtils.showNotification(intent, WebSocketService.this);
                    } else {
                        if (Tools.isForeground(getApplicationContext(), MainActivity.class.getName())) {
                            NotificationUtils.playVibratorAndSound();//在首页
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Below API 18 (JELLY_BEAN_MR2) the service only goes foreground. From 18 on it also
        // starts WebSocketInnerService, which uses the same GRAY_SERVICE_ID.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(GRAY_SERVICE_ID, new Notification());
        } else {
            Intent innerIntent = new Intent(this, WebSocketInnerService.class);
            startService(innerIntent);
            startForeground(GRAY_SERVICE_ID, new Notification());
        }

        // 定时器定时唤醒
        AlarmManager manager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent();
        alarmIntent.setAction("com.dazf.wake.gray");
        // The fixed request code and FLAG_UPDATE_CURRENT yield the same PendingIntent on each
        // start, so a repeated onStartCommand replaces the alarm rather than adding another.
        PendingIntent operation = PendingIntent.getBroadcast(this, WAKE_REQUEST_CODE, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // First fire is now, then roughly every ALARM_INTERVAL = 5 * 60 * 1000 = 300000 ms.
        // Inexact, so the system may batch it; RTC_WAKEUP wakes the device.
        manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), ALARM_INTERVAL, operation);
        // The null check is needed because START_STICKY lets the system restart the service with a
        // null intent.
        if (intent != null && START_WEBSOCKET_CONNECT.equals(intent.getAction())) {
            startWebSocketConnect();
        }
        return START_STICKY;
    }

    /**
     * Reads the saved account id, cancels any queued tick and closes the current connection, then
     * posts the loop at once. This ensures repeated calls never run two loops side by side.
     */
    private void startWebSocketConnect() {
        account_id = SPFUitl.getStringData("account_id", "");
        mHandler.removeCallbacks(heartBeatRunnable);
        MWebSocketClient.getInstance().closeConnect();
        mHandler.post(heartBeatRunnable);
    }

    /**
     * Helper service started from onStartCommand. It goes foreground with GRAY_SERVICE_ID, drops
     * that notification at once and stops itself.
     */
    public static class WebSocketInnerService extends Service {
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(GRAY_SERVICE_ID, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(callReceiver);
        // Cancel the loop so the Handler runs no more ticks after destroy.
        mHandler.removeCallbacks(heartBeatRunnable);
        stopForeground(true);
    }
}
