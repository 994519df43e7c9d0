/*
 * Lists the notices of one conversation from the local chat database, paging with
 * ChatDbUtils.queryPageRecords into notices, which the adapter shares. onCreate loads the first
 * page and then marks the conversation read. onRefresh clears the list and reloads from the start,
 * and onLoadMore continues from the last row shown. Tapping a row opens NoticeMsgINfoActivity with
 * title, time and content extras; a long press asks for confirmation before deleting the row from
 * both the database and the list.
 */
package com.callator.cwzx.socketchat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.adapter.BasicAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.chat.utils.DateUtils;
import com.callator.cwzx.chat.view.PullRefreshListView;
import com.callator.cwzx.chat.view.optMessageDialog;
import com.callator.cwzx.socketchat.db.ChatRecord;
import com.callator.cwzx.socketchat.util.ChatDbUtils;
import com.callator.cwzx.util.SPFUitl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 通知列表：一个通知会话（friend_id）的全部通知，新的在上；下拉刷新、上拉看更早的，点开看详情，长按删除
 */
public class NoticeMsgActivity extends StatusBarBaseActivity implements PullRefreshListView.LoadingListener {
    TextView titleTv;
    RelativeLayout rlTitleBar;
    PullRefreshListView lvMsg;
    View viewGrayBg;
    LinearLayout llNoData;

    private final ArrayList<ChatRecord> notices = new ArrayList<>();
    private NoticeAdapter adapter;
    private String myId;
    private String friendId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_notice_activity);
        ButterKnife.bind(this);
        myId = SPFUitl.getStringData("account_id", "");
        friendId = getIntent().getStringExtra("friend_id");
        titleTv.setText(getIntent().getStringExtra("friend_name"));
        adapter = new NoticeAdapter(notices);
        lvMsg.setAdapter(adapter);
        lvMsg.setLoadingListener(this);
        lvMsg.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, NoticeMsgINfoActivity.class)
                .putExtra("title", titleTv.getText().toString())
                .putExtra("time", notices.get(position).getTimestamp())
                .putExtra("content", notices.get(position).getContent())));
        lvMsg.setOnItemLongClickListener((parent, view, position, id) -> {
            confirmDelete(notices.get(position));
            return true;
        });
        onRefresh();
        // The conversation is marked read after the first page is loaded, using the stored priid
        // together with both ids.
        ChatDbUtils.getInstance().markMessagesAsRead(myId, friendId, SPFUitl.getStringData("priid", ""));
    }

    private void confirmDelete(ChatRecord notice) {
        optMessageDialog dialog = new optMessageDialog(this, R.style.chat_dialog, "确定删除这条通知吗？");
        dialog.setClicklistener(() -> {
            ChatDbUtils.getInstance().deleteRecord(notice);
            // remove(Object) drops the first element equal to the deleted record; the empty view
            // is then updated by showNotices.
            notices.remove(notice);
            showNotices();
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onRefresh() {
        // The list is cleared before loading with -1, the same first-page start value that
        // ChatActivity uses.
        notices.clear();
        loadPage(-1);
        lvMsg.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // The main key of the last row in notices is the start for the next page; an empty list
        // falls back to -1, the first page.
        loadPage(notices.isEmpty() ? -1 : notices.get(notices.size() - 1).getMainKey());
        lvMsg.loadMoreComplete();
    }

    private void loadPage(long startMainKey) {
        List<ChatRecord> page = ChatDbUtils.getInstance().queryPageRecords(myId, friendId, startMainKey);
        if (page != null) {
            // Each page is reversed before it is appended, so rows appear in the opposite order to
            // the one queryPageRecords returns.
            Collections.reverse(page);
            notices.addAll(page);
        }
        // A null page or one with fewer than 10 rows turns off further loading; e.g. 7 rows means
        // no more pages, while exactly 10 allows another load, which may come back empty.
        lvMsg.setNoMore(page == null || page.size() < 10);
        showNotices();
    }

    private void showNotices() {
        adapter.notifyDataSetChanged();
        llNoData.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static class NoticeAdapter extends BasicAdapter<ChatRecord> {
        NoticeAdapter(ArrayList<ChatRecord> datas) {
            super(datas);
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.chat_notice_item;
        }

        @Override
        public Object createViewHolder(int position, View convertView) {
            // The item view itself serves as the holder, so showData looks up both text views on
            // every bind.
            return convertView;
        }

        @Override
        public void showData(int position, Object holder, ChatRecord data) {
            View item = (View) holder;
            ((TextView) item.findViewById(R.id.chat_notice_time)).setText(DateUtils.getTimestampString(new Date(data.getTimestamp())));
            ((TextView) item.findViewById(R.id.chat_notice_content)).setText(data.getContent());
        }
    }
}
