package com.callator.cwzx.socketchat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 定时唤醒（MyReceiver 收到 com.dazf.wake.gray）时启动的服务
 */
public class WakeNotifyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
