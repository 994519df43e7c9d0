/*
 * Handles JPush broadcasts and a periodic wake broadcast. Received messages, received
 * notifications and opened notifications all store their extra JSON through writeToDB. Opening a
 * notification also routes the user: if the app is alive, to MainActivity when an account is saved
 * or to the login screen otherwise, carrying the push extras; if not, to the launcher intent. The
 * wake action starts WakeNotifyService. The context field is set at the top of each onReceive, and
 * writeToDB depends on that.
 */
package com.callator.cwzx;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.callator.cwzx.activity.other.LoginWithAccountActivity;
import com.callator.cwzx.db.DBUtils;
import com.callator.cwzx.socketchat.service.WakeNotifyService;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.Tools;

import java.util.UUID;

public class MyReceiver
        extends BroadcastReceiver {
    private static final String TAG = "JPush";
    private Context context;
    public static final String GRAY_WAKE_ACTION = "com.dazf.wake.gray";
    private String pk_corp;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // 定时唤醒的广播不带数据
        Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();

        MyLog.print("JPush", " TAG " + bundle.getString(JPushInterface.EXTRA_EXTRA));


        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
            writeToDB(extraJson);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
            writeToDB(extraJson);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            if (Tools.isAppAlive(context, context.getPackageName())) {
                // Any saved non-empty account counts as logged in.
                String isAccount = SPFUitl.getStringData("account", "");
                if (!TextUtils.isEmpty(isAccount)) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.putExtras(bundle);
                    // NEW_TASK is required because a receiver context is not an Activity;
                    // CLEAR_TOP removes activities above an existing MainActivity in the task.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(mainIntent);
                } else {
                    Intent mainIntent = new Intent(context, LoginWithAccountActivity.class);
                    mainIntent.putExtras(bundle);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(mainIntent);
                }
            } else {
                // On this path the push extras are not attached, so the app starts as it would
                // from the launcher.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(launchIntent);
            }
            // The same notification is written here after it was already written on receipt; both
            // writes get the same mesKey when the JSON is identical.
            String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
            writeToDB(extraJson);

        } else if (GRAY_WAKE_ACTION.equals(intent.getAction())) {
            Intent wake = new Intent(context, WakeNotifyService.class);
            context.startService(wake);
        }
    }

    /**
     * 推送消息存入本地消息表（当前账号、公司，未读）；同一条推送只存一次
     */
    private void writeToDB(String extraJson) {
        if (TextUtils.isEmpty(extraJson)) {
            return;
        }
        ContentValues values = new ContentValues();
        // nameUUIDFromBytes gives a name-based MD5 UUID of the JSON bytes, encoded in the platform
        // charset, so identical payloads always map to the same mesKey.
        values.put("mesKey", UUID.nameUUIDFromBytes(extraJson.getBytes()).toString());
        values.put("username", SPFUitl.getStringData("account", ""));
        values.put("message", extraJson);
        values.put("bread", "0");
        values.put("corp", SPFUitl.getStringData("corp", ""));
        // A fresh DBUtils is opened and closed for each message, so no database handle is kept
        // between broadcasts.
        DBUtils dbUtils = new DBUtils(context);
        dbUtils.insert(values);
        dbUtils.closeDB();
    }
}
