package com.callator.cwzx.socketchat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callator.cwzx.DZFApp;
import com.callator.cwzx.R;
import com.callator.cwzx.socketchat.ChatTesting;
import com.callator.cwzx.socketchat.MWebSocketClient;
import com.callator.cwzx.socketchat.db.ChatRecord;
import com.callator.cwzx.socketchat.gif.AnimatedImageSpan;
import com.callator.cwzx.socketchat.util.ChatDbUtils;
import com.callator.cwzx.testing.TestServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private ChatTesting.Peer peer;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        ChatTesting.freshState();
        ChatTesting.login("13800000001");
        MWebSocketClient.getInstance().initSocketClient("u1001");
        MWebSocketClient.getInstance().connect();
        TestServer.await(ChatTesting::connected);
        peer = new ChatTesting.Peer("u1002");
    }

    @After
    public void tearDown() {
        MWebSocketClient.getInstance().closeConnect();
        peer.close();
    }

    private static ChatActivity open() {
        Intent intent = new Intent().putExtra("friend_id", "u1002").putExtra("friend_name", "李会计").putExtra("friend_headpic", "");
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static View row(ChatActivity chat, int position) {
        ListView list = chat.getListView();
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private List<ChatRecord> records() {
        return ChatDbUtils.getInstance().queryAllRecords("u1001", "u1002");
    }

    @Test
    public void opensReadPagesOlderSendsTextWithFacesAndShowsTheReply() throws Exception {
        for (int i = 0; i < 12; i++) {
            ChatRecord old = new ChatRecord();
            old.setId("u1001");
            old.setTo_id("u1002");
            old.setContentStyle(1);
            old.setContent("旧消息" + i);
            old.setTimestamp(1_000_000 + i);
            ChatDbUtils.getInstance().saveRecord(old);
        }
        peer.say("u1001", "未读");
        TestServer.await(() -> records().size() == 13);
        ChatActivity chat = open();
        assertEquals(10, chat.getListView().getCount());
        assertEquals(0, ChatDbUtils.getInstance().querySingleList("u1001", "u1002", "p1001").getUnReadCount());

        ((SwipeRefreshLayout.OnRefreshListener) ChatTesting.get(chat.chatSwipeLayout, "mListener")).onRefresh();
        assertEquals(13, chat.getListView().getCount());

        chat.msgEdit.setText("你好");
        chat.msgEdit.setSelection(2);
        chat.faceNormalImgBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView faces = (GridView) chat.faceViewPager.getChildAt(0);
        faces.performItemClick(null, 1, 1);
        faces.performItemClick(null, 20, 20);
        faces.performItemClick(null, 0, 0);
        chat.sendBtn.performClick();
        JSONObject sent = peer.next();
        assertEquals("你好face[微笑]", sent.getString("content"));
        assertEquals("u1001", sent.getString("id"));
        assertEquals(0, records().get(13).getSend_status());
        assertEquals("你好face[微笑]", ChatDbUtils.getInstance().querySingleList("u1001", "u1002", "p1001").getContent());
        TextView bubble = (TextView) row(chat, 13).findViewById(R.id.tv_chatcontent);
        assertEquals(1, ((Spanned) bubble.getText()).getSpans(0, bubble.length(), AnimatedImageSpan.class).length);

        peer.say("u1001", "收到");
        TestServer.await(() -> chat.getListView().getCount() == 15
                && ChatDbUtils.getInstance().querySingleList("u1001", "u1002", "p1001").getUnReadCount() == 0);
        assertEquals("收到", records().get(14).getContent());
    }

    @Test
    public void sendsPicturesViewsThemResendsAFailedMessageAndDeletesOne() throws Exception {
        ChatActivity chat = open();
        chat.takePhoto.performClick();
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("com.callator.cwzx.util.album.MultiImageSelectorActivity", album.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(picture(1), picture(2)));
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        for (int i = 0; i < 2; i++) {
            String content = peer.next().getString("content");
            assertTrue(content, content.startsWith("img[http://203.0.113.10:8092/photo/chatimg/"));
            assertTrue(ChatTesting.fetch(content.substring(4, content.length() - 1), null).length > 0);
        }
        TestServer.await(() -> records().size() == 2 && records().get(0).getSend_status() == 0 && records().get(1).getSend_status() == 0);
        assertEquals("[图片]", ChatDbUtils.getInstance().querySingleList("u1001", "u1002", "p1001").getContent());
        row(chat, 1).findViewById(R.id.iv_sendPicture).performClick();
        Intent look = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.callator.cwzx.activity.piaoju.upload.LookPictureActivity", look.getComponent().getClassName());
        assertEquals(1, look.getIntExtra("edit_position", -1));
        assertEquals(records().get(1).getContent(), look.getStringArrayListExtra("pic_path_list").get(1));

        MWebSocketClient.getInstance().closeConnect();
        chat.msgEdit.setText("在吗");
        chat.sendBtn.performClick();
        assertEquals(1, records().get(2).getSend_status());
        View status = row(chat, 2).findViewById(R.id.msg_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        MWebSocketClient.getInstance().initSocketClient("u1001");
        MWebSocketClient.getInstance().connect();
        TestServer.await(ChatTesting::connected);
        status.performClick();
        assertEquals("在吗", peer.next().getString("content"));
        assertEquals(3, records().size());
        assertEquals(0, records().get(2).getSend_status());

        row(chat, 2).findViewById(R.id.tv_chatcontent).performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.p_delete_image).performClick();
        assertEquals(2, records().size());
        assertEquals(2, chat.getListView().getCount());
        assertEquals("[图片]", ChatDbUtils.getInstance().querySingleList("u1001", "u1002", "p1001").getContent());
    }

    private static String picture(int face) throws Exception {
        File file = new File(DZFApp.mContext.getCacheDir(), "picked" + face + ".gif");
        try (InputStream in = DZFApp.mContext.getAssets().open("face/" + face + ".gif");
             FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return file.getPath();
    }
}
