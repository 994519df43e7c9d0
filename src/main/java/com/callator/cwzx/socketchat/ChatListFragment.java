/*
 * Conversation list screen that reads its rows from ChatDbUtils and listens to the web socket for
 * updates. onResume registers the fragment as the receive listener and reloads the whole list for
 * the stored account_id and priid. Every change goes through showChanged, which refreshes the
 * adapter and recounts unread messages for the title. The adapter shares the chatLists instance,
 * so the list is changed in place and never replaced.
 */
package com.callator.cwzx.socketchat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.socketchat.adapter.ChatListAdapter;
import com.callator.cwzx.socketchat.db.ChatList;
import com.callator.cwzx.socketchat.db.ChatRecord;
import com.callator.cwzx.socketchat.util.ChatDbUtils;
import com.callator.cwzx.socketchat.util.ComparatorChatList;
import com.callator.cwzx.util.SPFUitl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息页签：会话列表（好友聊天和通知），新的在上，显示未读数，左滑删除
 */
public class ChatListFragment extends Fragment implements MWebSocketClient.SocketMessageListener {
    private final ArrayList<ChatList> chatLists = new ArrayList<>();
    private ChatListAdapter adapter;
    private TextView titleTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_list_fragment, container, false);
        titleTv = (TextView) view.findViewById(R.id.chat_list_title);
        ListView listView = (ListView) view.findViewById(R.id.chat_list_view);
        listView.setEmptyView(view.findViewById(R.id.chat_list_nodata));
        adapter = new ChatListAdapter(getActivity(), chatLists);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set again on every resume because other screens, such as ChatActivity,
        // also call setSocketReceiveMessageListener while they are open.
        MWebSocketClient.getInstance().setSocketReceiveMessageListener(this);
        chatLists.clear();
        List<ChatList> all = ChatDbUtils.getInstance().queryAllLists(SPFUitl.getStringData("account_id", ""), SPFUitl.getStringData("priid", ""));
        if (all != null) {
            chatLists.addAll(all);
        }
        showChanged();
    }

    private void showChanged() {
        adapter.notifyDataSetChanged();
        int unread = ChatDbUtils.getInstance().getAllUnReadCount(SPFUitl.getStringData("account_id", ""), SPFUitl.getStringData("priid", ""));
        // The title includes the count only when there are unread messages: 3 gives 消息(3), 0 gives
        // 消息.
        titleTv.setText(unread > 0 ? "消息(" + unread + ")" : "消息");
    }

    @Override
    public void receiveChatRecordSucceed(ChatRecord chatRecord) {
    }

    @Override
    public void receiveChatListSucceed(ChatList chatList) {
        // The loop walks backwards so that removing index i does not skip the next element; every
        // row with the same main key is dropped, then the new row is added and the list is sorted
        // again with ComparatorChatList.
        for (int i = chatLists.size() - 1; i >= 0; i--) {
            if (chatLists.get(i).getMainKey().equals(chatList.getMainKey())) {
                chatLists.remove(i);
            }
        }
        chatLists.add(chatList);
        Collections.sort(chatLists, new ComparatorChatList());
        showChanged();
    }
}
