/*
 * Orders chat list entries newest first by comparing the second entry's timestamp against the
 * first's.
 */
package com.callator.cwzx.socketchat.util;

import com.callator.cwzx.socketchat.db.ChatList;

import java.util.Comparator;

/**
 * 按时间戳倒序排列聊天目录
 */
public class ComparatorChatList implements Comparator<ChatList> {
    @Override
    public int compare(ChatList cl1, ChatList cl2) {
        return cl2.getTimestamp().compareTo(cl1.getTimestamp());
    }
}
