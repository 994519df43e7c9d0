/*
 * Holds one work reminder with read-only getters; without setters or a constructor, every field
 * stays null unless it is set from outside these methods.
 */
package com.callator.cwzx.dao;

/**
 * 工作提醒：来自谁、内容、类别（"0" 业务进度，其余为群发消息）、时间（yyyy-MM-dd HH:mm:ss）
 */
public class WorkRemindInfo {
    private String name;
    private String content;
    private String category;
    private String time;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getCategory() {
        return category;
    }

    public String getTime() {
        return time;
    }
}
