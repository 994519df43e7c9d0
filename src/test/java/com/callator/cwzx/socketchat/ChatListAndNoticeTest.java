package com.callator.cwzx.socketchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.chat.view.DeleteMessageDialog;
import com.callator.cwzx.chat.view.optMessageDialog;
import com.callator.cwzx.socketchat.activity.ChatActivity;
import com.callator.cwzx.socketchat.db.ChatList;
import com.callator.cwzx.socketchat.db.ChatRecord;
import com.callator.cwzx.socketchat.util.ChatDbUtils;
import com.callator.cwzx.socketchat.view.SwipeLayout;
import com.callator.cwzx.testing.TestServer;
import com.callator.cwzx.util.SaveCorpAllData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatListAndNoticeTest {

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        ChatTesting.freshState();
        SaveCorpAllData.saveData(new JSONObject("{\"account\":\"13800000001\",\"account_id\":\"u1001\",\"priid\":\"p1001\"}"));
    }

    /** Stores a message's conversation as a received one does; gives the conversation's unread count. */
    static int conversation(String to, String name, String type, String priid, long time) {
        ChatList list = new ChatList();
        list.setId("u1001");
        list.setTo_id(to);
        list.setTo_username(name);
        list.setType(type);
        list.setPriid(priid);
        list.setTimestamp(time);
        list.setContent("第" + time + "条");
        return ChatDbUtils.getInstance().saveListToAddUnRead(list);
    }

    static void record(String to, long time) {
        ChatRecord record = new ChatRecord();
        record.setId("u1001");
        record.setTo_id(to);
        record.setContentStyle(1);
        record.setTimestamp(time);
        record.setContent("第" + time + "条");
        ChatDbUtils.getInstance().saveRecord(record);
    }

    @Test
    public void messagesTabListsConversationsWithUnreadAndSwipeDeletesAfterConfirm() {
        conversation("u1002", "李会计", "friend", "p1001", 2000);
        conversation("u1002", "李会计", "friend", "p1001", 2100);
        conversation("notice", "系统通知", "notice", "p1001", 3000);
        conversation("notice", "系统通知", "notice", "p9999", 4000);
        record("u1002", 2100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) main.findViewById(R.id.chat_list_view);
        assertTrue(list.isShown());
        assertEquals("消息(3)", ((TextView) main.findViewById(R.id.chat_list_title)).getText().toString());
        assertEquals(2, list.getChildCount());
        View notice = list.getChildAt(0);
        View friend = list.getChildAt(1);
        assertEquals("系统通知", ((TextView) notice.findViewById(R.id.chat_list_name)).getText().toString());
        assertEquals("2", ((TextView) friend.findViewById(R.id.chat_list_unread)).getText().toString());

        friend.findViewById(R.id.chat_list_front).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u1002", chat.getStringExtra("friend_id"));
        notice.findViewById(R.id.chat_list_front).performClick();
        assertEquals(NoticeMsgActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ((SwipeLayout) friend).open();
        friend.findViewById(R.id.chat_list_delete).performClick();
        DeleteMessageDialog dialog = (DeleteMessageDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.textView3).performClick();
        assertEquals(SwipeLayout.Status.Close, ((SwipeLayout) friend).getCurrentStatus());
        assertEquals(2, list.getAdapter().getCount());
        friend.findViewById(R.id.chat_list_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView2).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, ChatDbUtils.getInstance().queryAllLists("u1001", "p1001").size());
        assertEquals(0, ChatDbUtils.getInstance().queryAllRecords("u1001", "u1002").size());
    }

    @Test
    public void noticesPageNewestFirstOpenTheirDetailAndDeleteAfterConfirm() {
        conversation("notice", "系统通知", "notice", "p1001", 1000);
        for (int i = 1; i <= 12; i++) {
            record("notice", 1000 + i);
        }
        Intent intent = new Intent().putExtra("friend_id", "notice").putExtra("friend_name", "系统通知");
        NoticeMsgActivity notices = Robolectric.buildActivity(NoticeMsgActivity.class, intent).setup().get();
        assertEquals(0, ChatDbUtils.getInstance().getNoticeUnReadCount("u1001", "p1001"));
        assertEquals(10, notices.lvMsg.getAdapter().getCount());
        notices.onLoadMore();
        assertEquals(12, notices.lvMsg.getAdapter().getCount());
        assertEquals("第1012条", ((ChatRecord) notices.lvMsg.getAdapter().getItem(0)).getContent());

        notices.lvMsg.performItemClick(null, 0, 0);
        Intent detail = shadowOf(notices).getNextStartedActivity();
        NoticeMsgINfoActivity info = Robolectric.buildActivity(NoticeMsgINfoActivity.class, detail).setup().get();
        assertEquals("系统通知", info.smallTv.getText().toString());
        assertEquals("第1012条", info.contentTv.getText().toString());

        notices.lvMsg.getOnItemLongClickListener().onItemLongClick(notices.lvMsg, null, 1, 1);
        optMessageDialog dialog = (optMessageDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.textView2).performClick();
        assertEquals(11, notices.lvMsg.getAdapter().getCount());
        assertEquals(11, ChatDbUtils.getInstance().queryAllRecords("u1001", "notice").size());
        assertEquals(View.GONE, notices.llNoData.getVisibility());
    }
}
