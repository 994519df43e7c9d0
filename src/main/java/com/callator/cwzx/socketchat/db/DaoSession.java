/*
 * Holds one ChatListDao and one ChatRecordDao for a database. Each is built from its own clone of
 * the master's DaoConfig, so the identity scope set up here belongs to this session alone.
 * registerDao lets the generic session methods find a DAO by entity class, and clear empties both
 * caches.
 */
package com.callator.cwzx.socketchat.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatListDaoConfig;
    private final DaoConfig chatRecordDaoConfig;

    private final ChatListDao chatListDao;
    private final ChatRecordDao chatRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that initIdentityScope does not change the master's shared config that other
        // sessions are built from.
        chatListDaoConfig = daoConfigMap.get(ChatListDao.class).clone();
        chatListDaoConfig.initIdentityScope(type);

        chatRecordDaoConfig = daoConfigMap.get(ChatRecordDao.class).clone();
        chatRecordDaoConfig.initIdentityScope(type);

        chatListDao = new ChatListDao(chatListDaoConfig, this);
        chatRecordDao = new ChatRecordDao(chatRecordDaoConfig, this);

        registerDao(ChatList.class, chatListDao);
        registerDao(ChatRecord.class, chatRecordDao);
    }

    /**
     * Drops the cached entities so that the next load builds fresh objects from the database.
     */
    public void clear() {
        chatListDaoConfig.clearIdentityScope();
        chatRecordDaoConfig.clearIdentityScope();
    }

    public ChatListDao getChatListDao() {
        return chatListDao;
    }

    public ChatRecordDao getChatRecordDao() {
        return chatRecordDao;
    }
}
