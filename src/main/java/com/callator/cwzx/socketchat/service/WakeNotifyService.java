package com.callator.cwzx.socketchat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.callator.cwzx.util.SPFUitl;

/**
 * 定时唤醒（MyReceiver 收到 com.dazf.wake.gray）时启动的服务：已登录时把聊天服务拉起来并重新连接
 */
public class WakeNotifyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!TextUtils.isEmpty(SPFUitl.getStringData("account_id", ""))) {
            // a broadcast would come before a new service registers its receiver in onCreate
            startService(new Intent(this, WebSocketService.class).setAction(WebSocketService.START_WEBSOCKET_CONNECT));
        }
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
