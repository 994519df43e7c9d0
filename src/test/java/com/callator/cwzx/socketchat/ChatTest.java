/*
 * Robolectric tests for the chat feature: the WebSocketService connecting, storing, notifying,
 * closing and reconnecting; the chat screen paging, sending faces and pictures, resending and
 * deleting; push messages and the wake service; the messages tab and the notices page; and
 * ChatDbUtils's rules for conversations. setUp clears the statics the app keeps (the socket client
 * and the DB helper) and points the notification and audio managers at this test's application. It
 * then logs in over HTTP through the STAND_IN proxy and saves the answer with SaveCorpAllData, so
 * the app runs as u1001. Peer is a second socket, for u1002: it sends messages to the app and
 * queues what the app sends to it. tearDown closes both sockets.
 */
package com.callator.cwzx.socketchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.MainActivity;
import com.callator.cwzx.MyReceiver;
import com.callator.cwzx.R;
import com.callator.cwzx.chat.view.DeleteMessageDialog;
import com.callator.cwzx.chat.view.optMessageDialog;
import com.callator.cwzx.db.DBUtils;
import com.callator.cwzx.socketchat.activity.ChatActivity;
import com.callator.cwzx.socketchat.adapter.ChatAdapter;
import com.callator.cwzx.socketchat.db.ChatList;
import com.callator.cwzx.socketchat.db.ChatRecord;
import com.callator.cwzx.socketchat.gif.AnimatedImageSpan;
import com.callator.cwzx.socketchat.service.WakeNotifyService;
import com.callator.cwzx.socketchat.service.WebSocketService;
import com.callator.cwzx.socketchat.util.ChatDbUtils;
import com.callator.cwzx.socketchat.util.ComparatorChatList;
import com.callator.cwzx.socketchat.util.NotificationUtils;
import com.callator.cwzx.socketchat.view.SwipeLayout;
import com.callator.cwzx.testing.TestServer;
import com.callator.cwzx.util.SaveCorpAllData;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import cn.jpush.android.api.JPushInterface;

/**
 * Chat over the stand-in: the app is u1001 (张老板), the peer a socket of u1002 (李会计).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Both the login request and Peer's socket are routed through this proxy at DZFConfig's host
     * and port, so the hosts written in their URLs are never contacted directly.
     */
    private static final Proxy STAND_IN = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(DZFConfig.serverHost(), DZFConfig.serverPort()));
    private Application app;
    private Peer peer;

    private static Field field(Class<?> type, String name) throws Exception {
        // setAccessible lets the tests read and reset private fields and statics of app classes.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static WebSocketClient client() {
        try {
            // Reads the private "client" field of the singleton; null means no socket is currently
            // held.
            return (WebSocketClient) field(MWebSocketClient.class, "client").get(MWebSocketClient.getInstance());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean connected() {
        return client() != null && client().isOpen();
    }

    private static void connect() throws Exception {
        // The client is given the account id before connect(), and the wait lasts until the socket
        // reports open.
        MWebSocketClient.getInstance().initSocketClient("u1001");
        MWebSocketClient.getInstance().connect();
        TestServer.await(ChatTest::connected);
    }

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        app = RuntimeEnvironment.getApplication();
        // the app keeps the socket client, the DB helper and the notification services in statics
        field(MWebSocketClient.class, "instance").set(null, null);
        field(ChatDbUtils.class, "dbUtils").set(null, null);
        // The managers are set from the current application, so notifications end up where
        // shadowOf(nm) looks for them.
        field(NotificationUtils.class, "nm").set(null, app.getSystemService(Context.NOTIFICATION_SERVICE));
        field(NotificationUtils.class, "audioManager").set(null, app.getSystemService(Context.AUDIO_SERVICE));
        // 张老板 logs in as the login screen does
        URLConnection login = new URL("http://203.0.113.1:8092/photo/app/login!doLogin.action").openConnection(STAND_IN);
        login.setDoOutput(true);
        // The form body is sent as given.
        login.getOutputStream().write("operate=203&p=YWJjMTIz&ucode=13800000001".getBytes());
        // The login answer is stored as the login screen stores it, so account and company data
        // are present before any screen or service starts.
        SaveCorpAllData.saveData(new JSONObject(new String(login.getInputStream().readAllBytes(), "UTF-8")));
    }

    @After
    public void tearDown() {
        // The app's socket is closed after every test; the peer exists only in tests that created
        // one.
        MWebSocketClient.getInstance().closeConnect();
        if (peer != null) {
            peer.close();
        }
    }

    private static ChatDbUtils db() {
        return ChatDbUtils.getInstance();
    }

    private static ShadowLooper looper() {
        return shadowOf(Looper.getMainLooper());
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static List<ChatRecord> records() {
        // All records between u1001 and u1002, indexed in the order the tests expect them stored
        // (get(1) is the second message).
        return db().queryAllRecords("u1001", "u1002");
    }

    private static ChatList conversation() {
        // The single conversation row for u1002 under company p1001.
        return db().querySingleList("u1001", "u1002", "p1001");
    }

    @Test
    public void serviceConnectsStoresNotifiesClosesAndReconnects() throws Exception {
        // The service is started first and the list of started services is then cleared, so the
        // next getNextStartedService shows only what MainActivity starts.
        WebSocketService service = Robolectric.buildService(WebSocketService.class).create().startCommand(0, 1).get();
        shadowOf(app).clearStartedServices();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(WebSocketService.class.getName(), target(shadowOf(app).getNextStartedService()));
        // the notice the stand-in kept for u1001 comes as history on connect
        TestServer.await(() -> db().getNoticeUnReadCount("u1001", "p1001") == 1);

        // the app goes to the background
        ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses().get(0).importance = 400;
        peer = new Peer("u1002");
        peer.say("你好");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by tag "u1002" and id 1; the wait lasts until the service
        // has posted it.
        TestServer.await(() -> shadowOf(nm).getNotification("u1002", 1) != null);
        assertEquals(1, records().size());
        assertEquals(1, conversation().getUnReadCount());
        // The notification's PendingIntent must open ChatActivity for u1002.
        Intent open = shadowOf(shadowOf(nm).getNotification("u1002", 1).contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), target(open));
        assertEquals("u1002", open.getStringExtra("friend_id"));

        // After the close broadcast the client field becomes null. A message said during the
        // outage is not stored even after 30 looper-seconds of delayed work, so nothing reconnects
        // on its own after an explicit close; the sleeps give the peer's message time to travel.
        app.sendBroadcast(new Intent(WebSocketService.CLOSE_WEBSOCKET_CONNECT));
        TestServer.await(() -> client() == null);
        Thread.sleep(300);
        peer.say("在吗");
        looper().idleFor(Duration.ofSeconds(30));
        Thread.sleep(300);
        looper().idle();
        assertEquals(1, records().size());

        // The start broadcast reconnects, and the message held during the outage then arrives:
        // unread becomes 2 and the second record is "在吗".
        app.sendBroadcast(new Intent(WebSocketService.START_WEBSOCKET_CONNECT));
        TestServer.await(() -> conversation().getUnReadCount() == 2);
        assertEquals("在吗", records().get(1).getContent());

        // Closing the socket directly, not through closeConnect, is followed by a reconnect once
        // 10 looper-seconds have run; the next message then makes 3 records.
        client().close();
        TestServer.await(() -> client() == null);
        looper().idleFor(Duration.ofSeconds(10));
        TestServer.await(ChatTest::connected);
        peer.say("再见");
        TestServer.await(() -> records().size() == 3);

        // destroyed, the service no longer reconnects
        service.onDestroy();
        MWebSocketClient.getInstance().closeConnect();
        looper().idleFor(Duration.ofSeconds(30));
        assertEquals(null, client());
    }

    private ChatActivity openChat() throws Exception {
        // connect() runs before the screen is built, so ChatActivity starts with an open socket
        // and the peer is connected to receive from it.
        connect();
        peer = new Peer("u1002");
        Intent intent = new Intent().putExtra("friend_id", "u1002").putExtra("friend_name", "李会计").putExtra("friend_headpic", "");
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static View row(ChatActivity chat, int position) {
        ListView list = chat.getListView();
        // Selecting the position scrolls its row into the laid-out children; the 100 ms idle lets
        // layout run. The child index is then taken relative to the first visible position.
        list.setSelection(position);
        looper().idleFor(Duration.ofMillis(100));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void chatPagesMarksReadSendsFacesShowsReply() throws Exception {
        // Twelve stored messages plus an unread conversation. Opening the chat shows the newest 10
        // and clears the unread count; the refresh then loads the other 2, making 12.
        for (int i = 0; i < 12; i++) {
            record("u1002", 1_000_000 + i);
        }
        conversation("u1002", "p1001", 1_000_011);
        ChatActivity chat = openChat();
        ListView list = chat.getListView();
        assertEquals(10, list.getCount());
        assertEquals(0, conversation().getUnReadCount());
        ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, "mListener").get(chat.findViewById(R.id.chat_swipeLayout))).onRefresh();
        assertEquals(12, list.getCount());

        EditText edit = (EditText) chat.findViewById(R.id.et_sendmessage);
        edit.setText("你好");
        // The cursor sits after the text. Worked trace: face 0 is inserted, then faces 1–5 (six in
        // all), then five presses of position 20 remove five, leaving "你好" followed by the first
        // face.
        edit.setSelection(2);
        chat.findViewById(R.id.iv_emoticons_normal).performClick();
        looper().idle();
        GridView faces = (GridView) ((ViewPager) chat.findViewById(R.id.facevpager)).getChildAt(0);
        faces.performItemClick(null, 0, 0);
        // five more faces, each taken away whole by the delete key, the one at the cursor first
        for (int i = 0; i < 10; i++) {
            faces.performItemClick(null, i < 5 ? i + 1 : 20, 0);
        }
        chat.findViewById(R.id.btn_send).performClick();
        // peer.next() waits for the message the app sent. Record 12 is the 13th message, and
        // status 0 marks it sent.
        assertEquals("你好face[微笑]", peer.next().getString("content"));
        assertEquals(0, records().get(12).getSend_status());
        assertEquals("你好face[微笑]", conversation().getContent());
        TextView bubble = (TextView) list.getAdapter().getView(12, null, list).findViewById(R.id.tv_chatcontent);
        // The face token in the bubble is drawn as exactly one AnimatedImageSpan.
        AnimatedImageSpan[] face = ((Spanned) bubble.getText()).getSpans(0, bubble.length(), AnimatedImageSpan.class);
        assertEquals(1, face.length);
        // its frame is the picture of face/0.gif: a shape on a clear ground
        Bitmap frame = ((BitmapDrawable) face[0].getDrawable()).getBitmap();
        // Width, height and two pixels are compared as one list, so a mismatch shows all four
        // values at once.
        assertEquals(Arrays.asList(48, 48, 0xfff23030, 0), Arrays.asList(frame.getWidth(), frame.getHeight(), frame.getPixel(24, 24), frame.getPixel(0, 0)));

        peer.say("收到");
        // 14 = 12 old messages + the sent one + the reply. Unread stays 0 because the chat is
        // open.
        TestServer.await(() -> list.getCount() == 14 && "收到".equals(conversation().getContent()) && conversation().getUnReadCount() == 0);
    }

    @Test
    public void chatSendsPicturesResendsDeletes() throws Exception {
        ChatActivity chat = openChat();
        // take_photo starts the album picker for a result. The same file is returned twice, so two
        // picture messages must reach the peer, each with content in the img[...] form.
        chat.findViewById(R.id.take_photo).performClick();
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("com.callator.cwzx.util.album.MultiImageSelectorActivity", target(album));
        File picked = new File(app.getCacheDir(), "picked.gif");
        Files.write(picked.toPath(), app.getAssets().open("face/1.gif").readAllBytes());
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(picked.getPath(), picked.getPath()));
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        for (int i = 0; i < 2; i++) {
            String content = peer.next().getString("content");
            assertTrue(content, content.startsWith("img[http://203.0.113.10:8092/photo/chat/"));
        }
        // Both picture records must reach status 0 once their sends finish; the conversation
        // preview then shows "[图片]".
        TestServer.await(() -> records().get(0).getSend_status() == 0 && records().get(1).getSend_status() == 0);
        assertEquals("[图片]", conversation().getContent());
        // Tapping the second picture opens the viewer at position 1, with a path list whose item 1
        // is that record's content.
        row(chat, 1).findViewById(R.id.iv_sendPicture).performClick();
        Intent look = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.callator.cwzx.activity.piaoju.upload.LookPictureActivity", target(look));
        assertEquals(1, look.getIntExtra("edit_position", -1));
        assertEquals(records().get(1).getContent(), look.getStringArrayListExtra("pic_path_list").get(1));
        // a row recycled for a picture that can't be read no longer takes the picture loading before
        ChatRecord missing = new ChatRecord();
        missing.setContent(picked.getPath() + ".gone");
        ChatRecord shown = new ChatRecord();
        shown.setContent(picked.getPath());
        // Row 1 reuses the view built for row 0. Row 0 must load a 48-wide bitmap, and the
        // recycled row for the unreadable path must not show that same bitmap.
        ChatAdapter pictures = new ChatAdapter(chat, Arrays.asList(shown, missing));
        ImageView first = (ImageView) pictures.getView(0, null, null).findViewById(R.id.iv_sendPicture);
        ImageView recycled = (ImageView) pictures.getView(1, pictures.getView(0, null, null), null).findViewById(R.id.iv_sendPicture);
        TestServer.await(() -> first.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth() == 48);
        assertNotSame(((BitmapDrawable) first.getDrawable()).getBitmap(), ((BitmapDrawable) recycled.getDrawable()).getBitmap());

        // With the socket closed, sending stores the record with status 1 and shows the failed
        // marker. After reconnecting, tapping the marker resends the same record: still 3 records,
        // now with status 0.
        MWebSocketClient.getInstance().closeConnect();
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("在吗");
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals(1, records().get(2).getSend_status());
        View failed = row(chat, 2).findViewById(R.id.msg_status);
        assertEquals(View.VISIBLE, failed.getVisibility());
        connect();
        failed.performClick();
        assertEquals("在吗", peer.next().getString("content"));
        assertEquals(Arrays.asList(3, 0), Arrays.asList(records().size(), records().get(2).getSend_status()));

        // Deleting through the long-click popup removes the record from the DB and the list, and
        // the conversation preview falls back to the latest remaining picture, "[图片]".
        row(chat, 2).findViewById(R.id.tv_chatcontent).performLongClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.p_delete_image).performClick();
        assertEquals(2, records().size());
        assertEquals(2, chat.getListView().getCount());
        assertEquals("[图片]", conversation().getContent());
    }

    @Test
    public void pushIsStoredOnceAndWakeBringsChatBack() {
        String payload = "{\"title\":\"票据已审核\"}";
        // The same payload arrives once as a received message and once as an opened notification,
        // yet only one row is stored, with bread "0".
        new MyReceiver().onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA, payload));
        new MyReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, payload));
        Cursor stored = new DBUtils(app).query("13800000001", "c001");
        assertEquals(1, stored.getCount());
        stored.moveToFirst();
        assertEquals(payload, stored.getString(stored.getColumnIndex("message")));
        assertEquals("0", stored.getString(stored.getColumnIndex("bread")));

        shadowOf(app).clearStartedServices();
        // WakeNotifyService is expected to start WebSocketService; running that service must then
        // open a connection.
        Robolectric.buildService(WakeNotifyService.class).create().startCommand(0, 1);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WebSocketService.class.getName(), target(started));
        // no chat service ran: the one started now reconnects
        Robolectric.buildService(WebSocketService.class, started).create().startCommand(0, 1);
        TestServer.await(ChatTest::connected);
    }

    /** Stores a conversation as a received message does; gives its unread count. */
    static int conversation(String to, String priid, long time) {
        ChatList list = new ChatList();
        list.setId("u1001");
        list.setTo_id(to);
        list.setTo_username("notice".equals(to) ? "系统通知" : "李会计");
        list.setType("notice".equals(to) ? "notice" : "friend");
        list.setPriid(priid);
        list.setTimestamp(time);
        list.setContent("第" + time + "条");
        return db().saveListToAddUnRead(list);
    }

    /**
     * Saves a text record (contentStyle 1) whose content "第<time>条" lets tests tell records apart
     * by time.
     */
    static void record(String to, long time) {
        ChatRecord record = new ChatRecord();
        record.setId("u1001");
        record.setTo_id(to);
        record.setContentStyle(1);
        record.setTimestamp(time);
        record.setContent("第" + time + "条");
        db().saveRecord(record);
    }

    @Test
    public void messagesTabShowsUnreadAndSwipeDeletes() {
        // Two saves for u1002 make one conversation with unread 2; the notice for p9999 belongs to
        // another company. The tab therefore shows 2 rows and the title 3 = 2 friend messages + 1
        // notice.
        conversation("u1002", "p1001", 2000);
        conversation("u1002", "p1001", 2100);
        conversation("notice", "p1001", 3000);
        conversation("notice", "p9999", 4000);
        record("u1002", 2100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_chat).performClick();
        looper().idle();
        ListView list = (ListView) main.findViewById(R.id.chat_list_view);
        assertTrue(list.isShown());
        assertEquals("消息(3)", ((TextView) main.findViewById(R.id.chat_list_title)).getText().toString());
        assertEquals(2, list.getChildCount());
        View notice = list.getChildAt(0);
        View friend = list.getChildAt(1);
        assertEquals("2", ((TextView) friend.findViewById(R.id.chat_list_unread)).getText().toString());

        friend.findViewById(R.id.chat_list_front).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), target(chat));
        assertEquals("u1002", chat.getStringExtra("friend_id"));
        notice.findViewById(R.id.chat_list_front).performClick();
        assertEquals(NoticeMsgActivity.class.getName(), target(shadowOf(main).getNextStartedActivity()));

        ((SwipeLayout) friend).open();
        friend.findViewById(R.id.chat_list_delete).performClick();
        ((DeleteMessageDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.textView3).performClick();
        assertEquals(SwipeLayout.Status.Close, ((SwipeLayout) friend).getCurrentStatus());
        assertEquals(2, list.getAdapter().getCount());
        friend.findViewById(R.id.chat_list_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView2).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, db().queryAllLists("u1001", "p1001").size());
        assertEquals(0, db().queryAllRecords("u1001", "u1002").size());
    }

    @Test
    public void noticesPageOpenAndDelete() {
        conversation("notice", "p1001", 1000);
        for (int i = 1; i <= 12; i++) {
            record("notice", 1000 + i);
        }
        Intent intent = new Intent().putExtra("friend_id", "notice").putExtra("friend_name", "系统通知");
        // Opening the notices page clears the notice unread count. The page shows 10 notices, and
        // onLoadMore brings 12, the newest ("第1012条") first.
        NoticeMsgActivity notices = Robolectric.buildActivity(NoticeMsgActivity.class, intent).setup().get();
        assertEquals(0, db().getNoticeUnReadCount("u1001", "p1001"));
        assertEquals(10, notices.lvMsg.getAdapter().getCount());
        notices.onLoadMore();
        assertEquals(12, notices.lvMsg.getAdapter().getCount());
        assertEquals("第1012条", ((ChatRecord) notices.lvMsg.getAdapter().getItem(0)).getContent());

        notices.lvMsg.performItemClick(null, 0, 0);
        Intent detail = shadowOf(notices).getNextStartedActivity();
        NoticeMsgINfoActivity info = Robolectric.buildActivity(NoticeMsgINfoActivity.class, detail).setup().get();
        assertEquals("系统通知", info.smallTv.getText().toString());
        assertEquals("第1012条", info.contentTv.getText().toString());

        // The long-click listener is called for position 1 and the dialog's textView2 confirms the
        // delete. 11 notices remain, so the no-data panel stays hidden.
        notices.lvMsg.getOnItemLongClickListener().onItemLongClick(notices.lvMsg, null, 1, 1);
        ((optMessageDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.textView2).performClick();
        assertEquals(11, notices.lvMsg.getAdapter().getCount());
        assertEquals(11, db().queryAllRecords("u1001", "notice").size());
        assertEquals(View.GONE, notices.llNoData.getVisibility());
    }

    @Test
    public void oneConversationPerFriendAndPerCompanyNoticeNewestFirst() {
        ChatDbUtils db = db();
        conversation("u1002", "p1", 1);
        // Worked trace: u1002 saved under p1 and then p2 returns 2, so a friend has one
        // conversation across companies. Notices saved under p2 and then p1 return 1, so each
        // company keeps its own notice conversation.
        assertEquals(2, conversation("u1002", "p2", 2));
        conversation("notice", "p2", 3);
        assertEquals(1, conversation("notice", "p1", 4));
        // Under p1, the all-unread count is 3 = friend 2 + p1 notice 1; the p2 notice alone has 1.
        assertEquals(Arrays.asList(3, 1), Arrays.asList(db.getAllUnReadCount("u1001", "p1"), db.getNoticeUnReadCount("u1001", "p2")));
        List<ChatList> lists = db.queryAllLists("u1001", "p1");
        // Reversing first means the sort, not the stored order, decides the result; the notice
        // with timestamp 4 must come first.
        Collections.reverse(lists);
        Collections.sort(lists, new ComparatorChatList());
        assertEquals("notice", lists.get(0).getTo_id());
    }

    /** u1002's chat socket, as its app opens it. */
    static class Peer extends WebSocketClient {
        /**
         * The socket's own thread adds messages while the test thread polls them, hence a
         * concurrent queue.
         */
        final ConcurrentLinkedQueue<String> received = new ConcurrentLinkedQueue<>();

        Peer(String accountId) throws Exception {
            // The path carries the AES-encrypted account id. connectBlocking returns after the
            // handshake, so say() can be called right away.
            super(new URI("ws://172.16.6.115:8080/dzfchat/" + CryptUtil.getInstance().encryptAES(accountId) + "/chatservlet.ws"));
            setProxy(STAND_IN);
            connectBlocking();
        }

        void say(String content) throws Exception {
            // A friend chat message addressed to u1001, in the JSON form the app's socket
            // receives.
            send(new JSONObject().put("message_type", "chatMessage").put("type", "friend").put("to_id", "u1001")
                    .put("content", content).put("username", "李会计").put("avatar", "").toString());
        }

        /** The next message it received, running the app's main looper while waiting. */
        JSONObject next() throws Exception {
            // Waits for at least one queued message, then removes and parses the oldest.
            TestServer.await(() -> !received.isEmpty());
            return new JSONObject(received.poll());
        }

        @Override
        public void onMessage(String message) {
            received.add(message);
        }

        /**
         * WebSocketClient declares these callbacks abstract; the peer needs only onMessage.
         */
        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
