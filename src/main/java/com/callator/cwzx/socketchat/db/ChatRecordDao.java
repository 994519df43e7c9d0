/*
 * Maps ChatRecord objects to rows of CHAT_RECORD for greenDAO's AbstractDao. It follows
 * ChatListDao's structure and reuses its bindString and readString helpers. The Properties
 * ordinals 0 to 8 fix the column order that bindValues (parameters 1 to 9) and readEntity (columns
 * offset to offset+8) must both follow. Only mainKey and the four string fields can be NULL; the
 * primitive fields map to NOT NULL INTEGER columns and are bound every time.
 */
package com.callator.cwzx.socketchat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_RECORD".
 */
public class ChatRecordDao extends AbstractDao<ChatRecord, Long> {

    public static final String TABLENAME = "CHAT_RECORD";

    public static class Properties {
        public final static Property MainKey = new Property(0, Long.class, "mainKey", true, "MAIN_KEY");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property To_id = new Property(2, String.class, "to_id", false, "TO_ID");
        /**
         * A boolean property stored in an INTEGER column.
         */
        public final static Property Mine = new Property(3, boolean.class, "mine", false, "MINE");
        public final static Property Timestamp = new Property(4, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property ContentStyle = new Property(5, int.class, "contentStyle", false, "CONTENT_STYLE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property Send_status = new Property(7, int.class, "send_status", false, "SEND_STATUS");
        public final static Property Priid = new Property(8, String.class, "priid", false, "PRIID");
    }

    public ChatRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_RECORD\" (" +
                "\"MAIN_KEY\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ID\" TEXT," +
                "\"TO_ID\" TEXT," +
                "\"MINE\" INTEGER NOT NULL ," +
                "\"TIMESTAMP\" INTEGER NOT NULL ," +
                "\"CONTENT_STYLE\" INTEGER NOT NULL ," +
                "\"CONTENT\" TEXT," +
                "\"SEND_STATUS\" INTEGER NOT NULL ," +
                "\"PRIID\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatRecord entity) {
        // Clears the parameters left from the statement's previous use, so a null string here
        // becomes NULL and not the last entity's value.
        stmt.clearBindings();
        // A null key leaves the parameter NULL, so the database assigns the row id.
        if (entity.getMainKey() != null) {
            stmt.bindLong(1, entity.getMainKey());
        }
        ChatListDao.bindString(stmt, 2, entity.getId());
        ChatListDao.bindString(stmt, 3, entity.getTo_id());
        // true is written as 1 and false as 0.
        stmt.bindLong(4, entity.getMine() ? 1L : 0L);
        stmt.bindLong(5, entity.getTimestamp());
        stmt.bindLong(6, entity.getContentStyle());
        ChatListDao.bindString(stmt, 7, entity.getContent());
        stmt.bindLong(8, entity.getSend_status());
        ChatListDao.bindString(stmt, 9, entity.getPriid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ChatRecord readEntity(Cursor cursor, int offset) {
        ChatRecord entity = new ChatRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatRecord entity, int offset) {
        entity.setMainKey(readKey(cursor, offset));
        entity.setId(ChatListDao.readString(cursor, offset + 1));
        entity.setTo_id(ChatListDao.readString(cursor, offset + 2));
        // Any non-zero stored value reads back as true; for example, 2 gives true.
        entity.setMine(cursor.getShort(offset + 3) != 0);
        // The primitive columns are read without null checks because the schema makes them NOT
        // NULL.
        entity.setTimestamp(cursor.getLong(offset + 4));
        entity.setContentStyle(cursor.getInt(offset + 5));
        entity.setContent(ChatListDao.readString(cursor, offset + 6));
        entity.setSend_status(cursor.getInt(offset + 7));
        entity.setPriid(ChatListDao.readString(cursor, offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatRecord entity, long rowId) {
        // Stores the generated id on the object, so its equals and hashCode use the real key from
        // now on.
        entity.setMainKey(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatRecord entity) {
        return entity != null ? entity.getMainKey() : null;
    }

    @Override
    public boolean hasKey(ChatRecord entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.getMainKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
