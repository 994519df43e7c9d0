/*
 * Maps ChatList objects to rows of the CHAT_LIST table for greenDAO's AbstractDao, which calls
 * these hooks on insert, update and load. The column order is fixed by the Properties ordinals 0
 * to 12. bindValues writes them as 1-based statement parameters 1 to 13, and readEntity reads them
 * from cursor columns offset to offset+12, so these and createTable must change together. Nullable
 * fields are left unbound when null, so the column stays NULL. The two static helpers are shared
 * with ChatRecordDao.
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
 * DAO for table "CHAT_LIST".
 */
public class ChatListDao extends AbstractDao<ChatList, Long> {

    public static final String TABLENAME = "CHAT_LIST";

    /**
     * Gives each column its ordinal, Java type, property name, primary-key flag and column name;
     * the ordinal is the column position that readEntity adds to offset.
     */
    public static class Properties {
        public final static Property MainKey = new Property(0, Long.class, "mainKey", true, "MAIN_KEY");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property To_id = new Property(2, String.class, "to_id", false, "TO_ID");
        public final static Property Username = new Property(3, String.class, "username", false, "USERNAME");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property To_username = new Property(5, String.class, "to_username", false, "TO_USERNAME");
        public final static Property To_avatar = new Property(6, String.class, "to_avatar", false, "TO_AVATAR");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property Message_type = new Property(8, String.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property Timestamp = new Property(9, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Content = new Property(10, String.class, "content", false, "CONTENT");
        public final static Property Priid = new Property(11, String.class, "priid", false, "PRIID");
        public final static Property UnReadCount = new Property(12, int.class, "unReadCount", false, "UN_READ_COUNT");
    }

    public ChatListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_LIST\" (" +
                "\"MAIN_KEY\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ID\" TEXT," +
                "\"TO_ID\" TEXT," +
                "\"USERNAME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"TO_USERNAME\" TEXT," +
                "\"TO_AVATAR\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"MESSAGE_TYPE\" TEXT," +
                "\"TIMESTAMP\" INTEGER," +
                "\"CONTENT\" TEXT," +
                "\"PRIID\" TEXT," +
                "\"UN_READ_COUNT\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_LIST\"");
    }

    /**
     * Binds nothing for null; since bindValues clears all bindings first, the unbound parameter
     * goes to SQLite as NULL.
     */
    static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /**
     * Checks isNull first so that a NULL column maps to Java null.
     */
    static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatList entity) {
        // Statements are reused across entities, so without clearing, a null field would keep the
        // previous entity's bound value.
        stmt.clearBindings();
        // A null key leaves parameter 1 NULL, so AUTOINCREMENT assigns a new row id on insert.
        if (entity.getMainKey() != null) {
            stmt.bindLong(1, entity.getMainKey());
        }
        bindString(stmt, 2, entity.getId());
        bindString(stmt, 3, entity.getTo_id());
        bindString(stmt, 4, entity.getUsername());
        bindString(stmt, 5, entity.getAvatar());
        bindString(stmt, 6, entity.getTo_username());
        bindString(stmt, 7, entity.getTo_avatar());
        bindString(stmt, 8, entity.getType());
        bindString(stmt, 9, entity.getMessage_type());
        if (entity.getTimestamp() != null) {
            stmt.bindLong(10, entity.getTimestamp());
        }
        bindString(stmt, 11, entity.getContent());
        bindString(stmt, 12, entity.getPriid());
        // Bound every time because the field is a primitive and the column is NOT NULL.
        stmt.bindLong(13, entity.getUnReadCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatList entity) {
        // Wraps the platform statement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, for example 0 when the query
        // selects only this table.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ChatList readEntity(Cursor cursor, int offset) {
        ChatList entity = new ChatList();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatList entity, int offset) {
        entity.setMainKey(readKey(cursor, offset));
        entity.setId(readString(cursor, offset + 1));
        entity.setTo_id(readString(cursor, offset + 2));
        entity.setUsername(readString(cursor, offset + 3));
        entity.setAvatar(readString(cursor, offset + 4));
        entity.setTo_username(readString(cursor, offset + 5));
        entity.setTo_avatar(readString(cursor, offset + 6));
        entity.setType(readString(cursor, offset + 7));
        entity.setMessage_type(readString(cursor, offset + 8));
        // Keeps NULL as null instead of the 0 that getLong would give, so the boxed field can
        // still tell "no time" from zero.
        entity.setTimestamp(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setContent(readString(cursor, offset + 10));
        entity.setPriid(readString(cursor, offset + 11));
        // Read without a null check because the schema makes this column NOT NULL.
        entity.setUnReadCount(cursor.getInt(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatList entity, long rowId) {
        // Writes the generated row id back so the same object can be updated or deleted
        // afterwards.
        entity.setMainKey(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatList entity) {
        return entity != null ? entity.getMainKey() : null;
    }

    @Override
    public boolean hasKey(ChatList entity) {
        // greenDAO uses this to tell new entities from stored ones; unlike getKey, it does not
        // accept a null entity.
        return entity.getMainKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
