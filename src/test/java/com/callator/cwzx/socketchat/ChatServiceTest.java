package com.callator.cwzx.socketchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.MyReceiver;
import com.callator.cwzx.db.DBUtils;
import com.callator.cwzx.socketchat.activity.ChatActivity;
import com.callator.cwzx.socketchat.db.ChatList;
import com.callator.cwzx.socketchat.service.WakeNotifyService;
import com.callator.cwzx.socketchat.service.WebSocketService;
import com.callator.cwzx.socketchat.util.ChatDbUtils;
import com.callator.cwzx.testing.TestServer;
import com.callator.cwzx.util.SaveCorpAllData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {
    private Application app;
    private ChatTesting.Peer peer;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        ChatTesting.freshState();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        MWebSocketClient.getInstance().closeConnect();
        if (peer != null) {
            peer.close();
        }
    }

    private int records() {
        return ChatDbUtils.getInstance().queryAllRecords("u1001", "u1002").size();
    }

    @Test
    public void afterLoginTheServiceConnectsStoresAndNotifiesAndReconnects() throws Exception {
        ChatTesting.login("13800000001");
        Robolectric.buildService(WebSocketService.class).create().startCommand(0, 1);
        shadowOf(app).clearStartedServices();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(WebSocketService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        TestServer.await(ChatTesting::connected);
        // the notice kept for u1001 comes as history on connect
        TestServer.await(() -> ChatDbUtils.getInstance().getNoticeUnReadCount("u1001", "p1001") == 1);

        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        peer = new ChatTesting.Peer("u1002");
        peer.say("u1001", "你好");
        TestServer.await(() -> records() == 1);
        ChatList list = ChatDbUtils.getInstance().querySingleList("u1001", "u1002", "p1001");
        assertEquals(1, list.getUnReadCount());
        assertEquals("李会计", list.getTo_username());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification("u1002", 1);
        assertNotNull(shown);
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("u1002", open.getStringExtra("friend_id"));

        app.sendBroadcast(new Intent(WebSocketService.CLOSE_WEBSOCKET_CONNECT));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        peer.say("u1001", "在吗");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, records());

        app.sendBroadcast(new Intent(WebSocketService.START_WEBSOCKET_CONNECT));
        TestServer.await(() -> records() == 2);
        assertEquals(2, ChatDbUtils.getInstance().querySingleList("u1001", "u1002", "p1001").getUnReadCount());

        ChatTesting.client().close();
        TestServer.await(() -> ChatTesting.client() == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestServer.await(ChatTesting::connected);
        peer.say("u1001", "再见");
        TestServer.await(() -> records() == 3);
    }

    @Test
    public void pushMessagesAreStoredOnceAndTheWakeAlarmBringsTheChatBack() throws Exception {
        SaveCorpAllData.saveData(new JSONObject("{\"account\":\"13800000001\",\"account_id\":\"u1001\",\"corp\":\"c001\"}"));
        String payload = "{\"title\":\"票据已审核\"}";
        new MyReceiver().onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA, payload));
        new MyReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, payload));
        Cursor stored = new DBUtils(app).query("13800000001", "c001");
        assertEquals(1, stored.getCount());
        stored.moveToFirst();
        assertEquals(payload, stored.getString(stored.getColumnIndex("message")));
        assertEquals("0", stored.getString(stored.getColumnIndex("bread")));

        shadowOf(app).clearStartedServices();
        Robolectric.buildService(WakeNotifyService.class).create().startCommand(0, 1);
        assertEquals(WebSocketService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent connect = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(WebSocketService.START_WEBSOCKET_CONNECT, connect.getAction());
    }
}
