/*
 * Persistent greenDAO entity for one chat message, mapped by ChatRecordDao to the CHAT_RECORD
 * table. Every field except mainKey and the strings is a primitive, so it always has a value.
 * equals and hashCode make two separately loaded objects for the same row compare equal.
 */
package com.callator.cwzx.socketchat.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 一条聊天记录：id 是自己，to_id 是对方；contentStyle 0 图片、1 文字；send_status 0 成功、1 失败、2 发送中
 */
@Entity
public class ChatRecord {
    @Id(autoincrement = true)
    private Long mainKey;
    private String id;
    private String to_id;
    /**
     * Stored by ChatRecordDao as INTEGER 1 for true and 0 for false.
     */
    private boolean mine;
    private long timestamp;
    private int contentStyle;
    private String content;
    private int send_status;
    private String priid;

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

    public boolean getMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getContentStyle() {
        return contentStyle;
    }

    public void setContentStyle(int contentStyle) {
        this.contentStyle = contentStyle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public String getPriid() {
        return priid;
    }

    public void setPriid(String priid) {
        this.priid = priid;
    }

    /**
     * 每次查询都是新的对象，同一条记录按主键相等
     */
    @Override
    public boolean equals(Object o) {
        // This side's key must be non-null, so an unsaved record equals only itself. For example,
        // two objects with mainKey 5 are equal, but two with null keys are equal only if they are
        // the same object.
        return this == o || o instanceof ChatRecord && mainKey != null && mainKey.equals(((ChatRecord) o).mainKey);
    }

    @Override
    public int hashCode() {
        // Unsaved records all hash to 0; this stays consistent with equals, which compares those
        // records by identity.
        return mainKey == null ? 0 : mainKey.hashCode();
    }
}
