/*
 * Persistent greenDAO entity for one conversation row, written and read column by column by
 * ChatListDao in field order. mainKey is the local autoincrement key and stays null until the row
 * is first inserted. The other fields describe both parties, the last message and its time, and
 * the unread count that ChatListAdapter shows.
 */
package com.callator.cwzx.socketchat.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 会话列表的一行：id/username/avatar 是自己，to_id/to_username/to_avatar 是对方；type 为 friend 或 notice
 */
@Entity
public class ChatList {
    /**
     * Null until inserted; ChatListDao.updateKeyAfterInsert then fills it with the SQLite row id.
     */
    @Id(autoincrement = true)
    private Long mainKey;
    private String id;
    private String to_id;
    private String username;
    private String avatar;
    private String to_username;
    private String to_avatar;
    /**
     * ChatListAdapter compares this with "notice" to choose the screen a tap opens.
     */
    private String type;
    private String message_type;
    /**
     * Boxed and stored in a nullable column, unlike unReadCount.
     */
    private Long timestamp;
    private String content;
    /**
     * Passed together with id and to_id to ChatDbUtils.deleteList when the conversation is
     * deleted.
     */
    private String priid;
    /**
     * A primitive int mapped to a NOT NULL column, so a new row starts at 0.
     */
    private int unReadCount;

    public Long getMainKey() {
        return mainKey;
    }

    public void setMainKey(Long mainKey) {
        this.mainKey = mainKey;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTo_username() {
        return to_username;
    }

    public void setTo_username(String to_username) {
        this.to_username = to_username;
    }

    public String getTo_avatar() {
        return to_avatar;
    }

    public void setTo_avatar(String to_avatar) {
        this.to_avatar = to_avatar;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPriid() {
        return priid;
    }

    public void setPriid(String priid) {
        this.priid = priid;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
