/*
 * Binds each ChatList row to a swipeable list item and wires up its two actions. createViewHolder
 * looks up the row's views once. showData fills them on every bind and re-attaches click listeners
 * that capture that bind's row, so a recycled view acts on the row it now shows. Tapping the front
 * opens ChatActivity, or NoticeMsgActivity for rows whose type is "notice", and passes the peer's
 * id, name and avatar as extras. Confirming the delete dialog removes the conversation and its
 * records through ChatDbUtils, then drops the row from the shared datas list and refreshes.
 */
package com.callator.cwzx.socketchat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.callator.cwzx.R;
import com.callator.cwzx.adapter.BasicAdapter;
import com.callator.cwzx.chat.utils.DateUtils;
import com.callator.cwzx.chat.view.DeleteMessageDialog;
import com.callator.cwzx.socketchat.NoticeMsgActivity;
import com.callator.cwzx.socketchat.activity.ChatActivity;
import com.callator.cwzx.socketchat.db.ChatList;
import com.callator.cwzx.socketchat.util.ChatDbUtils;
import com.callator.cwzx.socketchat.util.FaceUtils;
import com.callator.cwzx.socketchat.view.SwipeLayout;
import com.callator.cwzx.view.CircleImageView;

import java.util.ArrayList;
import java.util.Date;

/**
 * 会话列表：点开进聊天（通知进通知列表），左滑出删除，确认后删掉会话和聊天记录
 */
public class ChatListAdapter extends BasicAdapter<ChatList> {
    private final Context context;

    public ChatListAdapter(Context context, ArrayList<ChatList> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.chat_list_item;
    }

    @Override
    public Object createViewHolder(int position, View convertView) {
        ViewHolder holder = new ViewHolder();
        // The root of chat_list_item is cast to SwipeLayout, so that layout's root element must be
        // a SwipeLayout or this cast throws ClassCastException.
        holder.swipeLayout = (SwipeLayout) convertView;
        holder.front = convertView.findViewById(R.id.chat_list_front);
        holder.delete = convertView.findViewById(R.id.chat_list_delete);
        holder.avatar = (CircleImageView) convertView.findViewById(R.id.chat_list_avatar);
        holder.name = (TextView) convertView.findViewById(R.id.chat_list_name);
        holder.time = (TextView) convertView.findViewById(R.id.chat_list_time);
        holder.content = (TextView) convertView.findViewById(R.id.chat_list_content);
        holder.unread = (TextView) convertView.findViewById(R.id.chat_list_unread);
        return holder;
    }

    @Override
    public void showData(int position, Object viewHolder, final ChatList data) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // A recycled view can still be swiped open from the row it showed before, so each bind
        // starts it closed.
        holder.swipeLayout.close();
        holder.name.setText(data.getTo_username());
        holder.time.setText(DateUtils.getTimestampString(new Date(data.getTimestamp())));
        // A null content becomes an empty string before the emoji text is built.
        holder.content.setText(FaceUtils.getStaticSmiledText(context, data.getContent() == null ? "" : data.getContent()));
        holder.unread.setVisibility(data.getUnReadCount() > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the badge is hidden, and counts above 99 are capped: 150 shows
        // "99+", while 7 shows "7".
        holder.unread.setText(data.getUnReadCount() > 99 ? "99+" : String.valueOf(data.getUnReadCount()));
        Glide.with(context).load(data.getTo_avatar()).asBitmap()
                .placeholder(R.mipmap.user_icon_).error(R.mipmap.user_icon_).into(holder.avatar);
        holder.front.setOnClickListener(v -> {
            // While the row is open or mid-swipe, a tap only closes it and does not navigate.
            if (holder.swipeLayout.getCurrentStatus() != SwipeLayout.Status.Close) {
                holder.swipeLayout.close();
                return;
            }
            // Only the exact type "notice" picks the notice screen; any other value, including
            // null, opens the chat screen.
            Class<?> target = "notice".equals(data.getType()) ? NoticeMsgActivity.class : ChatActivity.class;
            context.startActivity(new Intent(context, target)
                    .putExtra("friend_id", data.getTo_id())
                    .putExtra("friend_name", data.getTo_username())
                    .putExtra("friend_headpic", data.getTo_avatar()));
        });
        holder.delete.setOnClickListener(v -> {
            final DeleteMessageDialog dialog = new DeleteMessageDialog(context, R.style.chat_dialog, "确定删除该会话吗？");
            dialog.setClicklistener(new DeleteMessageDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    // The database rows go first, then the in-memory list. ChatList does not
                    // override equals, so datas.remove removes this exact object.
                    ChatDbUtils.getInstance().deleteList(data.getId(), data.getTo_id(), data.getPriid());
                    ChatDbUtils.getInstance().deleteAllRecords(data.getId(), data.getTo_id());
                    datas.remove(data);
                    notifyDataSetChanged();
                    dialog.dismiss();
                }

                @Override
                public void doCancel() {
                    // Cancelling closes the swipe so the delete button does not stay exposed.
                    holder.swipeLayout.close();
                    dialog.dismiss();
                }
            });
            dialog.show();
        });
    }

    /**
     * Keeps the views found in createViewHolder so that showData can reuse them on every bind
     * without looking them up again.
     */
    static class ViewHolder {
        SwipeLayout swipeLayout;
        View front;
        View delete;
        CircleImageView avatar;
        TextView name;
        TextView time;
        TextView content;
        TextView unread;
    }
}
