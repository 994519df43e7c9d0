/*
 * Stores chat list entries and chat messages in a local SQLite database through greenDAO, behind
 * one lazily created shared instance. Every method gets the database from the same DevOpenHelper,
 * builds a fresh DaoMaster and DaoSession on it and uses the ChatList or ChatRecord DAO. A chat
 * list entry is matched by user Id, by To_id for single-conversation lookups, and by either Type
 * "friend" or Type "notice" with a matching Priid, so friend entries are found under any priid.
 * Saving first looks up the matching entry and reuses its MainKey so insertOrReplace overwrites
 * it. Query and delete methods print and swallow exceptions; queries then return null or zero.
 */
package com.callator.cwzx.socketchat.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.callator.cwzx.DZFApp;
import com.callator.cwzx.socketchat.adapter.ChatAdapter;
import com.callator.cwzx.socketchat.db.ChatList;
import com.callator.cwzx.socketchat.db.ChatListDao;
import com.callator.cwzx.socketchat.db.ChatRecord;
import com.callator.cwzx.socketchat.db.ChatRecordDao;
import com.callator.cwzx.socketchat.db.DaoMaster;
import com.callator.cwzx.socketchat.db.DaoSession;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 描述：即时通信数据库
 */

public class ChatDbUtils {
    private static final String dbName = "dzfim.db";
    /**
     * Read from DZFApp.mContext when the instance is built, so that field must be set before the
     * first getInstance call.
     */
    private Context context = DZFApp.mContext;
    private static ChatDbUtils dbUtils;

    private DaoMaster.DevOpenHelper openHelper;

    /**
     * Double-checked creation takes the lock only while the instance is still null. The inner
     * check stops two threads that both saw null from each building a helper.
     */
    public static ChatDbUtils getInstance() {
        if (dbUtils == null) {
            synchronized (ChatDbUtils.class) {
                if (dbUtils == null) {
                    dbUtils = new ChatDbUtils();
                }
            }
        }
        return dbUtils;
    }

    private ChatDbUtils() {
        openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
    }

    /**
     * 只读
     */
    private SQLiteDatabase getReadableDatabase() {
        // openHelper is set in the constructor, so this branch only rebuilds the helper if the
        // field has become null.
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getReadableDatabase();
    }

    /**
     * 可读可写
     */
    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }

    /**
     * Upserts a chat list entry. If an entry with the same Id, To_id and friend/notice-priid rule
     * exists, its MainKey is copied into info so insertOrReplace overwrites it; otherwise info is
     * inserted as is. Every stored field, unread count included, comes from info.
     */
    public void saveList(ChatList info) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ChatListDao chatListDao = daoSession.getChatListDao();
        ChatList chatList = querySingleList(info.getId(), info.getTo_id(), info.getPriid());
        if (chatList != null) {
            info.setMainKey(chatList.getMainKey());
        }
        chatListDao.insertOrReplace(info);
    }

    /**
     * Like saveList, but the unread count is the stored entry's count plus one, ignoring the value
     * on info. An entry with 3 unread becomes 4, and a new entry starts at 1. Returns that new
     * count.
     */
    public int saveListToAddUnRead(ChatList info) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ChatListDao chatListDao = daoSession.getChatListDao();
        ChatList chatList = querySingleList(info.getId(), info.getTo_id(), info.getPriid());
        if (chatList != null) {
            info.setMainKey(chatList.getMainKey());
            info.setUnReadCount(chatList.getUnReadCount() + 1);
        } else {
            info.setUnReadCount(1);
        }
        chatListDao.insertOrReplace(info);
        return info.getUnReadCount();
    }

    /**
     * One lookup and one write per entry with no shared transaction. If a save throws partway,
     * earlier entries stay saved.
     */
    public void saveLists(List<ChatList> infos) {
        for (ChatList info : infos) {
            saveList(info);
        }
    }

    /**
     * 删除聊天目录
     *
     * @param info
     */
    public void deleteList(ChatList info) {
        try {
            DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            ChatListDao chatListDao = daoSession.getChatListDao();
            // Deletes the row matching the entity's primary key; errors are printed and ignored.
            chatListDao.delete(info);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes every notice entry for the user under this priid in one DELETE, leaving friend
     * entries untouched.
     */
    public void deleteAllNoticeList(String userId, String priid) {
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            ChatListDao chatListDao = daoSession.getChatListDao();
            QueryBuilder<ChatList> qb = chatListDao.queryBuilder();
            DeleteQuery<ChatList> bd = qb.where(ChatListDao.Properties.Id.eq(userId),
                    ChatListDao.Properties.Priid.eq(priid),
                    ChatListDao.Properties.Type.eq("notice")).buildDelete();
            // Runs the SQL delete without detaching already loaded entities from the session
            // cache; the session here is new and local to this call.
            bd.executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the user's entry for to_userId. A friend entry goes regardless of priid; a notice
     * entry goes only if its Priid matches.
     */
    public void deleteList(String userId, String to_userId, String priid) {
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            ChatListDao chatListDao = daoSession.getChatListDao();
            QueryBuilder<ChatList> qb = chatListDao.queryBuilder();
            DeleteQuery<ChatList> bd = qb.where(ChatListDao.Properties.Id.eq(userId),
                    ChatListDao.Properties.To_id.eq(to_userId),
                    qb.or(qb.and(ChatListDao.Properties.Priid.eq(priid),
                            ChatListDao.Properties.Type.eq("notice"))
                            , ChatListDao.Properties.Type.eq("friend"))).buildDelete();
            bd.executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有聊天目录
     */
    public List<ChatList> queryAllLists(String userId, String priid) {
        List<ChatList> list = null;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            ChatListDao chatListDao = daoSession.getChatListDao();
            QueryBuilder<ChatList> qb = chatListDao.queryBuilder();
            // Condition: Id = userId AND ((Priid = priid AND Type = notice) OR Type = friend),
            // with the newest Timestamp first.
            qb.where(ChatListDao.Properties.Id.eq(userId)
                    , qb.or(qb.and(ChatListDao.Properties.Priid.eq(priid),
                            ChatListDao.Properties.Type.eq("notice"))
                            , ChatListDao.Properties.Type.eq("friend"))
            )
                    .orderDesc(ChatListDao.Properties.Timestamp);
            list = qb.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 分页查询聊天目录
     */
    public List<ChatList> queryPageLists(String userId, String priid, int page) {
        // page is zero-based with ten entries per page. For example, page 2 gives offset 20, i.e.
        // the 21st to 30th newest entries.
        List<ChatList> list = null;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            ChatListDao chatListDao = daoSession.getChatListDao();
            QueryBuilder<ChatList> qb = chatListDao.queryBuilder();
            qb.where(ChatListDao.Properties.Id.eq(userId),
                    qb.or(qb.and(ChatListDao.Properties.Priid.eq(priid),
                            ChatListDao.Properties.Type.eq("notice"))
                            , ChatListDao.Properties.Type.eq("friend")))
                    .orderDesc(ChatListDao.Properties.Timestamp)
                    .offset(page * 10)
                    .limit(10);
            list = qb.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 查询单个聊天目录
     */
    public ChatList querySingleList(String userId, String to_userId, String priid) {
        ChatList chatList = null;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            ChatListDao chatListDao = daoSession.getChatListDao();
            QueryBuilder<ChatList> qb = chatListDao.queryBuilder();
            qb.where(ChatListDao.Properties.Id.eq(userId),
                    ChatListDao.Properties.To_id.eq(to_userId),
                    qb.or(qb.and(ChatListDao.Properties.Priid.eq(priid),
                            ChatListDao.Properties.Type.eq("notice"))
                            , ChatListDao.Properties.Type.eq("friend")));
            // unique() returns null when nothing matches and throws when more than one row
            // matches. That exception is caught here, so both cases give null.
            chatList = qb.unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatList;
    }

    /**
     * 计算所有消息未读总数
     */
    public int getAllUnReadCount(String user, String priid) {
        // Sums unread counts over friend and notice entries with the same filter as queryAllLists.
        // A null list from a failed query counts as 0.
        List<ChatList> chatLists = queryAllLists(user, priid);
        int count = 0;
        if (chatLists != null) {
            for (ChatList chatList : chatLists) {
                count += chatList.getUnReadCount();
            }
        }
        return count;
    }


    /**
     * 聊天未读总数
     */
    public int getChatMessageUnReadCount(String userId, String priid) {
        int count = 0;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            ChatListDao chatListDao = daoSession.getChatListDao();
            QueryBuilder<ChatList> qb = chatListDao.queryBuilder();
            // Sums unread counts of the user's friend entries only; the ordering has no effect on
            // the sum.
            qb.where(ChatListDao.Properties.Id.eq(userId),
                    ChatListDao.Properties.Type.eq("friend"))
                    .orderDesc(ChatListDao.Properties.Timestamp);
            List<ChatList> chatLists = qb.list();
            for (ChatList chatList : chatLists) {
                count += chatList.getUnReadCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Sums unread counts of the user's notice entries under this priid.
     */
    public int getNoticeUnReadCount(String userId, String priid) {
        int count = 0;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            ChatListDao chatListDao = daoSession.getChatListDao();
            QueryBuilder<ChatList> qb = chatListDao.queryBuilder();
            qb.where(ChatListDao.Properties.Id.eq(userId),
                    ChatListDao.Properties.Priid.eq(priid),
                    ChatListDao.Properties.Type.eq("notice"))
                    .orderDesc(ChatListDao.Properties.Timestamp);
            List<ChatList> chatLists = qb.list();
            for (ChatList chatList : chatLists) {
                count += chatList.getUnReadCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 标记为已读
     */
    public void markMessagesAsRead(ChatList chatList) {
        // Zeroes the count, then goes through saveList, which looks up the stored MainKey so the
        // existing row is overwritten.
        chatList.setUnReadCount(0);
        saveList(chatList);
    }

    /**
     * 标记为已读
     */
    public void markMessagesAsRead(String userId, String to_userId, String priid) {
        // The queried entity already carries its stored MainKey, so it is written back directly.
        // Nothing happens if no entry matches.
        ChatList chatList = querySingleList(userId, to_userId, priid);
        if (chatList != null) {
            chatList.setUnReadCount(0);
            DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            ChatListDao chatListDao = daoSession.getChatListDao();
            chatListDao.insertOrReplace(chatList);
        }
    }

    /**
     * 保存聊天历史记录
     *
     * @param info
     */
    public void saveRecord(ChatRecord info) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ChatRecordDao chatRecordDao = daoSession.getChatRecordDao();
        // Replaces a record whose key matches and inserts otherwise. Unlike saveList, no lookup is
        // done, so info's own key decides.
        chatRecordDao.insertOrReplace(info);
    }

    /**
     * 删除聊天历史记录
     *
     * @param info
     */
    public void deleteRecord(ChatRecord info) {
        try {
            DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            ChatRecordDao chatRecordDao = daoSession.getChatRecordDao();
            chatRecordDao.delete(info);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除所有聊天历史记录
     *
     * @param userId
     * @param to_userId
     */
    public void deleteAllRecords(String userId, String to_userId) {
        // Loads the whole conversation, then deletes each record in its own call.
        List<ChatRecord> chatRecords = queryAllRecords(userId, to_userId);
        for (ChatRecord chatRecord : chatRecords) {
            deleteRecord(chatRecord);
        }
    }

    /**
     * 查询聊天所有历史记录
     */
    public List<ChatRecord> queryAllRecords(String userId, String to_userId) {
        List<ChatRecord> list = null;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            ChatRecordDao chatRecordDao = daoSession.getChatRecordDao();
            QueryBuilder<ChatRecord> qb = chatRecordDao.queryBuilder();
            // Records are matched on Id and To_id only, oldest first.
            qb.where(ChatRecordDao.Properties.Id.eq(userId),
                    ChatRecordDao.Properties.To_id.eq(to_userId))
                    .orderAsc(ChatRecordDao.Properties.Timestamp);
            list = qb.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 分页查询
     *
     * @param userId
     * @param to_userId
     * @param startMainKey 起始主键值
     * @return
     */
    public List<ChatRecord> queryPageRecords(String userId, String to_userId, long startMainKey) {
        // Pages backwards through a conversation ten records at a time and returns each page
        // oldest first.
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            ChatRecordDao chatRecordDao = daoSession.getChatRecordDao();
            QueryBuilder<ChatRecord> qb = chatRecordDao.queryBuilder();
            // -1 asks for the newest page; any other value restricts to records whose MainKey is
            // below it. For example, passing 16 returns up to ten records with MainKey under 16.
            if (startMainKey == -1) {
                qb.where(ChatRecordDao.Properties.Id.eq(userId),
                        ChatRecordDao.Properties.To_id.eq(to_userId))
                        .orderDesc(ChatRecordDao.Properties.Timestamp)
                        .limit(10);
            } else {
                qb.where(ChatRecordDao.Properties.Id.eq(userId),
                        ChatRecordDao.Properties.To_id.eq(to_userId),
                        ChatRecordDao.Properties.MainKey.lt(startMainKey)
                )
                        .orderDesc(ChatRecordDao.Properties.Timestamp)
                        .limit(10);
            }
            List<ChatRecord> list = qb.list();
            // The query yields newest first, and reversing puts the page in ascending time order:
            // timestamps 50, 40, 30 become 30, 40, 50.
            Collections.reverse(list);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the query threw.
        return null;
    }

    /**
     * 查询聊天所有图片记录
     */
    public List<ChatRecord> queryAllImageRecords(String userId, String to_userId) {
        List<ChatRecord> list = null;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            ChatRecordDao chatRecordDao = daoSession.getChatRecordDao();
            QueryBuilder<ChatRecord> qb = chatRecordDao.queryBuilder();
            // Same conversation filter as queryAllRecords, limited to records whose ContentStyle
            // equals ChatAdapter.IMAGE_CONTENT.
            qb.where(ChatRecordDao.Properties.Id.eq(userId),
                    ChatRecordDao.Properties.To_id.eq(to_userId),
                    ChatRecordDao.Properties.ContentStyle.eq(ChatAdapter.IMAGE_CONTENT))
                    .orderAsc(ChatRecordDao.Properties.Timestamp);
            list = qb.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
