package com.callator.cwzx.socketchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.callator.cwzx.socketchat.db.ChatList;
import com.callator.cwzx.socketchat.db.ChatRecord;
import com.callator.cwzx.socketchat.util.ChatDbUtils;
import com.callator.cwzx.socketchat.util.ComparatorChatList;
import com.callator.cwzx.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rules of the chat store: one conversation per peer (a notice one per company), unread counts,
 * pages of records, and newest-first order.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        ChatTesting.freshState();
    }

    @Test
    public void conversationsAreOnePerPeerWithNoticesPerCompanyAndCountUnread() {
        ChatDbUtils db = ChatDbUtils.getInstance();
        assertEquals(1, ChatListAndNoticeTest.conversation("u1002", "李会计", "friend", "p1", 1));
        assertEquals(2, ChatListAndNoticeTest.conversation("u1002", "李会计", "friend", "p2", 2));
        assertEquals(3, ChatListAndNoticeTest.conversation("u1002", "李会计", "friend", "p1", 3));
        ChatListAndNoticeTest.conversation("notice", "系统通知", "notice", "p1", 4);
        ChatListAndNoticeTest.conversation("notice", "系统通知", "notice", "p2", 5);
        ChatListAndNoticeTest.conversation("notice", "系统通知", "notice", "p2", 6);

        assertEquals(Arrays.asList("notice", "u1002"), peers(db.queryAllLists("u1001", "p1")));
        assertEquals(4, db.getAllUnReadCount("u1001", "p1"));
        assertEquals(3, db.getChatMessageUnReadCount("u1001", "p1"));
        assertEquals(2, db.getNoticeUnReadCount("u1001", "p2"));
        db.markMessagesAsRead("u1001", "u1002", "p1");
        assertEquals(0, db.getChatMessageUnReadCount("u1001", "p2"));
        db.deleteAllNoticeList("u1001", "p2");
        assertNull(db.querySingleList("u1001", "notice", "p2"));
        assertEquals(1, db.getNoticeUnReadCount("u1001", "p1"));
        db.deleteList("u1001", "u1002", "p1");
        assertEquals(Collections.singletonList("notice"), peers(db.queryAllLists("u1001", "p1")));
    }

    @Test
    public void recordsComeInPagesOfTenOldestFirstWithinAPage() {
        for (int i = 0; i < 25; i++) {
            ChatListAndNoticeTest.record(i % 5 == 0 ? "u1003" : "u1002", 100 + i);
        }
        ChatDbUtils db = ChatDbUtils.getInstance();
        List<ChatRecord> latest = db.queryPageRecords("u1001", "u1002", -1);
        assertEquals(10, latest.size());
        assertEquals(113, latest.get(0).getTimestamp());
        assertEquals(124, latest.get(9).getTimestamp());
        List<ChatRecord> older = db.queryPageRecords("u1001", "u1002", latest.get(0).getMainKey());
        assertEquals(10, older.size());
        assertEquals(101, older.get(0).getTimestamp());
        assertEquals(0, db.queryPageRecords("u1001", "u1002", older.get(0).getMainKey()).size());
        assertEquals(latest.get(3), db.queryAllRecords("u1001", "u1002").get(13));
        db.deleteAllRecords("u1001", "u1002");
        assertEquals(0, db.queryAllRecords("u1001", "u1002").size());
        assertEquals(5, db.queryAllRecords("u1001", "u1003").size());
    }

    @Test
    public void conversationsSortNewestFirst() {
        List<ChatList> lists = new ArrayList<>();
        for (long time : new long[]{20, 50, 10}) {
            ChatList list = new ChatList();
            list.setTo_id("t" + time);
            list.setTimestamp(time);
            lists.add(list);
        }
        Collections.sort(lists, new ComparatorChatList());
        assertEquals(Arrays.asList("t50", "t20", "t10"), peers(lists));
    }

    private static List<String> peers(List<ChatList> lists) {
        List<String> peers = new ArrayList<>();
        for (ChatList list : lists) {
            peers.add(list.getTo_id());
        }
        return peers;
    }
}
