/*
 * Drives a chat ListView whose rows are ChatRecord entries of two content styles, text and image,
 * each drawn with a sent or a received layout. getView inflates or recycles a row through a
 * ViewHolder, fills the shared parts (avatar, timestamp, resend tap), then the text or image
 * parts. sendImageMessage compresses and uploads a picture, records its percent in progressMap by
 * list index, and on a server code of "0" passes the returned value to resetSendMessage, which
 * sends it over the web socket. A long press opens a popup that deletes the record from the
 * database and the list, and a tap on a failed status icon asks ChatActivity to send the content
 * again. The context must be an Activity, and the list view and user info map are only taken from
 * a ChatActivity.
 */
package com.callator.cwzx.socketchat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.StringSignature;
import com.loopj.android.http.RequestParams;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.piaoju.upload.LookPictureActivity;
import com.callator.cwzx.chat.utils.DateUtils;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.socketchat.MWebSocketClient;
import com.callator.cwzx.socketchat.activity.ChatActivity;
import com.callator.cwzx.socketchat.db.ChatList;
import com.callator.cwzx.socketchat.db.ChatRecord;
import com.callator.cwzx.socketchat.util.ChatDbUtils;
import com.callator.cwzx.socketchat.util.FaceUtils;
import com.callator.cwzx.util.DZFBitmapUtils;
import com.callator.cwzx.util.FileUtil;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.Tools;
import com.callator.cwzx.view.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class ChatAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Row view-type ids; getItemViewType returns them and the process methods compare against them
     * to pick layout and behaviour.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;

    private static final int MESSAGE_TYPE_SENT_TXT = 1;

    private static final int MESSAGE_TYPE_SENT_IMAGE = 2;

    private static final int MESSAGE_TYPE_SENT_LOCATION = 3;

    private static final int MESSAGE_TYPE_RECV_LOCATION = 4;

    private static final int MESSAGE_TYPE_RECV_IMAGE = 5;

    private static final int MESSAGE_TYPE_SENT_VOICE = 6;

    private static final int MESSAGE_TYPE_RECV_VOICE = 7;

    private static final int MESSAGE_TYPE_SENT_VIDEO = 8;

    private static final int MESSAGE_TYPE_RECV_VIDEO = 9;

    private static final int MESSAGE_TYPE_SENT_FILE = 10;

    private static final int MESSAGE_TYPE_RECV_FILE = 11;

    /**
     * Values compared with ChatRecord.getSend_status(): FAILED shows the status icon, SENDING
     * shows the progress bar, SUCCESS hides both.
     */
    public static final int SEND_FAILED_MESSAGE = 1;
    public static final int SENDING_MESSAGE = 2;
    public static final int SEND_SUCCESS_MESSAGE = 0;

    /**
     * Values of getContentStyle(); a style other than these two gets no layout from
     * createViewByMessage.
     */
    public static final int IMAGE_CONTENT = 0;
    public static final int TXT_CONTENT = 1;
    /**
     * Holds the caller's list object itself, so removals made here by deleteChatRecord and onClick
     * change that same list.
     */
    List<ChatRecord> messages = null;
    private Context context;
    private LayoutInflater inflater;
    private Activity activity;
    private ListView mListView;
    /**
     * Read with the keys "to_avatar", "avatar", "username" and "to_username"; stays null unless
     * the context is a ChatActivity.
     */
    private Map<String, String> userBaseInfo;
    private Vibrator vibrator;
    /**
     * The delete popup currently open, or null; hidePopupWindow dismisses it first, so this
     * adapter shows at most one at a time.
     */
    private PopupWindow window;

    /**
     * The cast to Activity throws a ClassCastException for any other Context, and the list view
     * and user info are only taken from a ChatActivity host.
     */
    public ChatAdapter(Context context, List<ChatRecord> messages) {
        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);
        activity = (Activity) context;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (activity instanceof ChatActivity) {
            this.mListView = ((ChatActivity) activity).getListView();
            userBaseInfo = ((ChatActivity) activity).getUserBaseInfo();
        }
    }

    @Override
    public int getCount() {
        // A null list shows zero rows instead of failing.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public ChatRecord getItem(int position) {
        // An index at or past the end yields null instead of throwing; a negative index still
        // throws from List.get.
        return messages == null ? null : (position < messages.size() ? messages.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reports 18 types to the ListView; recycling only hands a row back to positions whose
     * getItemViewType matches.
     */
    @Override
    public int getViewTypeCount() {
        return 18;
    }

    @Override
    public int getItemViewType(int position) {
        ChatRecord message = getItem(position);
        if (message == null) {
            // -1 is the AdapterView value that tells the ListView not to recycle this row.
            return -1;
        }
        // Style plus ownership picks the id, e.g. an image sent by the user gives 2 and a text
        // received from the peer gives 0.
        int msg_contenty_style = message.getContentStyle();
        switch (msg_contenty_style) {
            case IMAGE_CONTENT:
                return message.getMine() ? MESSAGE_TYPE_SENT_IMAGE : MESSAGE_TYPE_RECV_IMAGE;
            case TXT_CONTENT:
                return message.getMine() ? MESSAGE_TYPE_SENT_TXT : MESSAGE_TYPE_RECV_TXT;
            default:
                return -1;
        }
    }

    /**
     * Inflates with a null parent, so root layout params from the XML are not applied; an unknown
     * style returns null.
     */
    private View createViewByMessage(int position) {
        View view = null;
        int itemType = getItemViewType(position);
        int msg_contenty_style = getItem(position).getContentStyle();
        switch (msg_contenty_style) {
            case IMAGE_CONTENT:
                if (itemType == MESSAGE_TYPE_RECV_IMAGE) {
                    view = inflater.inflate(R.layout.row_received_picture, null);
                } else {
                    view = inflater.inflate(R.layout.row_sent_picture, null);
                }
                break;
            case TXT_CONTENT:
                if (itemType == MESSAGE_TYPE_RECV_TXT) {
                    view = inflater.inflate(R.layout.row_received_message_chat, null);
                } else {
                    view = inflater.inflate(R.layout.row_sent_message_chat, null);
                }
                break;
        }
        return view;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChatRecord message = getItem(position);
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = createViewByMessage(position);
            // Only the ids of the row's own style are looked up; an exception, such as a view of
            // an unexpected class, leaves the later holder fields unset.
            if (message.getContentStyle() == TXT_CONTENT) {
                try {
                    holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                    holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                    holder.iv_avatar = (CircleImageView) convertView.findViewById(R.id.iv_userhead);
                    holder.tv = (TextView) convertView.findViewById(R.id.tv_chatcontent);

                    holder.tv_usernick = (TextView) convertView
                            .findViewById(R.id.tv_userid);
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                } catch (Exception e) {
                }

            }
            if (message.getContentStyle() == IMAGE_CONTENT) {
                try {
                    holder.iv = ((ImageView) convertView.findViewById(R.id.iv_sendPicture));
                    holder.iv_avatar = (CircleImageView) convertView.findViewById(R.id.iv_userhead);
                    // In image rows holder.tv is the upload percentage label, not the message
                    // text.
                    holder.tv = (TextView) convertView.findViewById(R.id.percentage);
                    holder.pb = (ProgressBar) convertView.findViewById(R.id.progressBar);
                    holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                    holder.tv_usernick = (TextView) convertView
                            .findViewById(R.id.tv_userid);
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                } catch (Exception e) {
                }
            }
            // The tag carries the holder, so a recycled convertView of the same view type reuses
            // these lookups without searching again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Shared fields are set before the style-specific ones, so the image and text paths can
        // rely on avatar and timestamp already being bound.
        processPublicInfo(position, holder, message);
        switch (message.getContentStyle()) {
            case IMAGE_CONTENT:
                processImageChat(position, holder, message);
                break;
            case TXT_CONTENT:
                processTextChat(position, holder, message);
                break;
        }
        return convertView;
    }

    private void processPublicInfo(final int position, ViewHolder holder, ChatRecord message) {
        int itemType = getItemViewType(position);
        // Received rows show the peer avatar and sent rows the user's own; the signature comes
        // from the "avatar_sign" preference, so changing that value makes Glide load again instead
        // of using its cache.
        if (itemType == MESSAGE_TYPE_RECV_IMAGE || itemType == MESSAGE_TYPE_RECV_TXT) {
            Glide.with(context).
                    load(userBaseInfo.get("to_avatar")).
                    asBitmap().
                    signature(new StringSignature(activity.getSharedPreferences("spf_avatar_sign", Context.MODE_PRIVATE).getString("avatar_sign", ""))).
                    placeholder(R.mipmap.user_icon_).error(R.mipmap.user_icon_).
                    into(holder.iv_avatar);
        }
        if (itemType == MESSAGE_TYPE_SENT_IMAGE || itemType == MESSAGE_TYPE_SENT_TXT) {
            Glide.with(context).
                    load(userBaseInfo.get("avatar")).
                    asBitmap().
                    signature(new StringSignature(activity.getSharedPreferences("spf_avatar_sign", Context.MODE_PRIVATE).getString("avatar_sign", ""))).
                    placeholder(R.mipmap.user_icon_).error(R.mipmap.user_icon_).
                    into(holder.iv_avatar);
            // The row position is stored in the tag so onClick can find the record; only sent rows
            // get this resend listener.
            holder.staus_iv.setTag(position);
            holder.staus_iv.setOnClickListener(this);
        }
        String time_stamp = DateUtils.getTimestampString(new Date(message.getTimestamp()));
        // The time header shows on the first row or when the gap to the previous message is over
        // 60000 ms, e.g. 10:00:00 then 10:00:45 hides it, while 10:00:00 then 10:01:30 shows it.
        if (position == 0) {
            holder.timestamp.setVisibility(View.VISIBLE);
            holder.timestamp.setText(time_stamp);
        } else if (message.getTimestamp() - getItem(position - 1).getTimestamp() > 60 * 1000) {
            holder.timestamp.setVisibility(View.VISIBLE);
            holder.timestamp.setText(time_stamp);
        } else {
            holder.timestamp.setVisibility(View.GONE);
        }
    }


    private void processImageChat(final int position, final ViewHolder holder, final ChatRecord message) {
        final int itemType = getItemViewType(position);
        // A sent image shows its progress, failure icon or nothing, depending on send status.
        if (itemType == MESSAGE_TYPE_SENT_IMAGE) {
            switch (message.getSend_status()) {
                case SEND_SUCCESS_MESSAGE:
                    holder.pb.setVisibility(View.GONE);
                    holder.tv.setVisibility(View.GONE);
                    holder.staus_iv.setVisibility(View.GONE);
                    // The percent entry is dropped once the upload has finished or failed, so a
                    // later send at this position starts from zero.
                    progressMap.remove(position);
                    showImage(message.getContent(), holder.iv);
                    break;
                case SEND_FAILED_MESSAGE:
                    holder.pb.setVisibility(View.GONE);
                    holder.tv.setVisibility(View.GONE);
                    progressMap.remove(position);
                    holder.staus_iv.setVisibility(View.VISIBLE);
                    showImage(message.getContent(), holder.iv);
                    break;
                case SENDING_MESSAGE:
                    holder.pb.setVisibility(View.VISIBLE);
                    holder.tv.setVisibility(View.VISIBLE);
                    holder.staus_iv.setVisibility(View.GONE);
                    // A missing entry reads as 0, and 100 or more is shown as "99%" while the
                    // status is still SENDING, e.g. 100 displays "99%".
                    Integer percent = progressMap.get(position) == null ? 0 : progressMap.get(position);
                    holder.tv.setText(percent == null ? 0 + "%" : (percent >= 100 ? "99%" : percent + "%"));
                    showImage(message.getContent(), holder.iv);
                    break;
            }
        }
        // Received images never show upload progress, so the bar and label are hidden.
        if (itemType == MESSAGE_TYPE_RECV_IMAGE) {
            holder.pb.setVisibility(View.GONE);
            holder.tv.setVisibility(View.GONE);
            showImage(message.getContent(), holder.iv);
        }
        // Opens a viewer over every image record of this conversation, found by id and to_id; the
        // tapped one's index comes from equals(), and stays 0 if no record matches.
        holder.iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LookPictureActivity.class);
                List<ChatRecord> imLists = ChatDbUtils.getInstance().queryAllImageRecords(message.getId(), message.getTo_id());
                ArrayList<String> imgUrlList = new ArrayList<>();
                int clickedIndex = 0;
                for (int i = 0; i < imLists.size(); i++) {
                    if (imLists.get(i).equals(message)) {
                        clickedIndex = i;
                    }
                    imgUrlList.add(imLists.get(i).getContent());

                }
                intent.putExtra("edit_position", clickedIndex);
                intent.putStringArrayListExtra("pic_path_list", imgUrlList);
                context.startActivity(intent);
            }
        });


        //长按图片,显示Dialog
        holder.iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position captured when the row was bound is what a later delete will remove.
                showDeleteDialog(holder.iv, position);
                return true;
            }
        });
    }

    /**
     * Loads a local path or URL scaled to 200 by 200, with the same drawable as placeholder and
     * error image, and sets the bitmap directly once Glide delivers it.
     */
    private void showImage(String pathName, final ImageView imageView) {
        //异步方式加载Bitmap对象
        Glide.with(activity).
                load(pathName).
                asBitmap().
                placeholder(R.drawable.default_error).
                error(R.drawable.default_error).
                override(200, 200).
                into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        //加载完成之后，Glide回调显示Bitmap
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    private void processTextChat(final int position, final ViewHolder holder, final ChatRecord message) {
        int itemType = getItemViewType(position);
        // Only sent text rows have a progress bar and status icon to update.
        if (itemType == MESSAGE_TYPE_SENT_TXT) {

            //设置发送状态和进度条
            switch (message.getSend_status()) {

                case SEND_SUCCESS_MESSAGE:
                    holder.pb.setVisibility(View.GONE);
                    holder.staus_iv.setVisibility(View.GONE);
                    break;
                case SEND_FAILED_MESSAGE:
                    //设置任务状态为失败, 显示感叹号按钮
                    holder.pb.setVisibility(View.GONE);
                    holder.staus_iv.setVisibility(View.VISIBLE);
                    break;

                case SENDING_MESSAGE:
                    holder.pb.setVisibility(View.VISIBLE);
                    holder.staus_iv.setVisibility(View.GONE);
                    break;
            }
        }
        // FaceUtils turns emoticon codes in the content into displayable text for this TextView.
        holder.tv.setText(FaceUtils.convertTextToAnimSmile(context, holder.tv, message.getContent()));
        holder.tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(holder.tv, position);
                return true;
            }
        });
    }

    /**
     * Closes any earlier popup, vibrates, then opens a popup holding a delete button; focusable,
     * outside touchable and a background drawable together let a tap outside dismiss it.
     */
    protected void showDeleteDialog(View v, final int position) {
        hidePopupWindow();
        playVibrator();
        View window_delete = View.inflate(context, R.layout.item_p_delete, null);
        ImageView p_delete_image = (ImageView) window_delete.findViewById(R.id.p_delete_image);
        window = new PopupWindow(window_delete, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(
                android.R.color.transparent)));

        int[] arr = new int[2];
        v.getLocationInWindow(arr);

        int x = arr[0];
        int y = arr[1];

        //設置顯示位置
        window.showAtLocation(v, Gravity.LEFT | Gravity.TOP, x + Tools.dip2px(3), y - Tools.dip2px(24));

        //設置動畫
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.4f, 1.0f);
        alphaAnimation.setDuration(500);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        window_delete.startAnimation(animationSet);

        p_delete_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the delete so it does not stay over a list that is
                // changing.
                hidePopupWindow();
                deleteChatRecord(position);
            }
        });
    }

    private void playVibrator() {
        try {
            // Pattern: start at once, vibrate 10 ms, pause 20 ms, vibrate 30 ms; repeat index -1
            // plays it once, and any exception is printed and ignored.
            long[] pattern = {0, 10, 20, 30};
            vibrator.vibrate(pattern, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deleting the newest message also updates the conversation summary: if it was the only
     * message the summary row is deleted; otherwise it takes the previous message's text (a fixed
     * label for images) and timestamp.
     */
    private void deleteChatRecord(int position) {
        ChatRecord chatRecord = messages.get(position);
        if (position == messages.size() - 1) {
            if (position == 0) {
                ChatDbUtils.getInstance().deleteList(chatRecord.getId(), chatRecord.getTo_id(), chatRecord.getPriid());
            } else {
                ChatList curList = ChatDbUtils.getInstance().querySingleList(chatRecord.getId(), chatRecord.getTo_id(), chatRecord.getPriid());
                if (messages.get(position - 1).getContentStyle() == IMAGE_CONTENT) {
                    curList.setContent("[图片]");
                } else {
                    curList.setContent(messages.get(position - 1).getContent());
                }
                curList.setTimestamp(messages.get(position - 1).getTimestamp());
                ChatDbUtils.getInstance().saveList(curList);
            }
        }
        // The record leaves the database first, then the list, then the rows are redrawn.
        ChatDbUtils.getInstance().deleteRecord(chatRecord);
        messages.remove(chatRecord);
        notifyDataSetChanged();
    }

    /**
     * Clears the field after dismissing, so a second call does nothing.
     */
    public void hidePopupWindow() {
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }

    /**
     * Upload percent keyed by list position, written by updateImageMessageProgress and read by
     * processImageChat for rows still SENDING.
     */
    private HashMap<Integer, Integer> progressMap = new HashMap<>();

    /**
     * Each update redraws the whole list so the matching row picks up the new percent.
     */
    public void updateImageMessageProgress(int position, int progress) {
        progressMap.put(position, progress);
        notifyDataSetChanged();
    }

    /**
     * The compressed file is removed in both the success and the failure callback once the request
     * ends.
     */
    public void sendImageMessage(String filePath, final ChatRecord chatRecord) {
        final File file = DZFBitmapUtils.compressPathToFile(filePath);
        LAsyncHttpHelper.getInstance().post(activity, "http://203.0.113.10:8092/photo/app/chatsvlt!uploadImage.action?versionno=321", getSendImageParams(file),
                new LAsyncHttpResponse(activity, false, false) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        FileUtil.deleteDir(file);
                        // A code of "0" counts as success; the returned message, wrapped as
                        // img[...], is sent to the peer as the chat content through
                        // resetSendMessage.
                        BaseInfo baseInfo = ((ChatActivity) activity).parseResult(responseBody);
                        MyLog.LogShitou("responseBody:" + new String(responseBody) + "---statusCode:" + statusCode);
                        if (baseInfo.getCode().equals("0")) {
                            String imgResponseMsg = "img[" + ((ChatActivity) activity).parseResult(responseBody).getMessage() + "]";
                            resetSendMessage(chatRecord, imgResponseMsg);
                        } else {
                            // The failed status is saved to the database so the failure icon still
                            // shows after the list is rebuilt.
                            chatRecord.setSend_status(SEND_FAILED_MESSAGE);
                            notifyDataSetChanged();
                            ChatDbUtils.getInstance().saveRecord(chatRecord);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        FileUtil.deleteDir(file);
                        super.onFailure(statusCode, headers, responseBody, error);
                        chatRecord.setSend_status(SEND_FAILED_MESSAGE);
                        notifyDataSetChanged();
                        ChatDbUtils.getInstance().saveRecord(chatRecord);
                        MyLog.LogShitou("onFailure");
                    }

                    @Override
                    public void onProgress(int bytesWritten, int totalSize) {
                        super.onProgress(bytesWritten, totalSize);
                        // The percent is rounded to the nearest integer, e.g. 512 of 1024 bytes
                        // gives 50.5 and then 50, while 1023 of 1024 gives 100; 0 of 0 is NaN and
                        // casts to 0.
                        float progress = (float) bytesWritten / (float) totalSize;
                        int percent = (int) (progress * 100 + 0.5f);
                        // The index is looked up on each call because deletions can move the
                        // record; if it is gone, no progress is stored.
                        int index = messages.indexOf(chatRecord);
                        if (index != -1) {
                            // A value lower than the stored one is raised to 100, so the shown
                            // percent does not drop when the reported bytes go down.
                            if (progressMap.get(index) != null && percent < progressMap.get(index)) {
                                percent = 100;
                            }
                            updateImageMessageProgress(index, percent);
                            MyLog.LogShitou("onProgress" + bytesWritten + "totalSize:" + totalSize);
                        }
                    }
                });
    }

    /**
     * Fields come from saved preferences plus the file and a fixed systype of "0"; if put throws,
     * the error is logged and the params built so far are returned.
     */
    private RequestParams getSendImageParams(File file) {
        RequestParams params = new RequestParams();
        try {
            params.put("account_id", SPFUitl.getStringData("account_id", null));
            params.put("corp", SPFUitl.getStringData("corp", null));
            params.put("tcorp", SPFUitl.getStringData("tcorp", null));
            params.put("file", file);
            params.put("systype", "0");
            params.put("token", SPFUitl.getSharedPreferences().getString("token", ""));

        } catch (Exception e) {
            MyLog.LogShitou(e.getMessage());
        }
        return params;
    }

    /**
     * Only the status icon is handled: the failed record is taken out of the list and database,
     * then ChatActivity sends its content again with the same content style.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.msg_status:
                //重发消息
                int position = (int) v.getTag();
                ChatRecord resendChatRecord = messages.get(position);
                messages.remove(resendChatRecord);
                ChatDbUtils.getInstance().deleteRecord(resendChatRecord);
                //发送消息
                ((ChatActivity) activity).sendMsg(resendChatRecord.getContent(), resendChatRecord.getContentStyle());
                break;
        }
    }

    /**
     * Builds the JSON chat message from the user info map and the record's ids, with type "friend"
     * and message_type "chatMessage", and hands it with the record to the socket client; any
     * exception is printed and the message is not sent.
     */
    public void resetSendMessage(ChatRecord chatRecord, String contentMessage) {

        try {
            JSONObject resendDataJson = new JSONObject();
            resendDataJson.put("username", userBaseInfo.get("username"));
            resendDataJson.put("avatar", userBaseInfo.get("avatar"));
            resendDataJson.put("id", chatRecord.getId());
            resendDataJson.put("type", "friend");
            resendDataJson.put("content", contentMessage);
            resendDataJson.put("message_type", "chatMessage");
            resendDataJson.put("to_id", chatRecord.getTo_id());
            resendDataJson.put("to_username", userBaseInfo.get("to_username"));
            resendDataJson.put("to_avatar", userBaseInfo.get("to_avatar"));
            MWebSocketClient.getInstance().sendMsg(resendDataJson.toString(), chatRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-row cached views; getView assigns pb, staus_iv, iv_avatar, tv, tv_usernick and timestamp
     * for both styles, and iv only for image rows.
     */
    public static class ViewHolder {
        ProgressBar pb;
        ImageView staus_iv;
        ImageView iv;
        TextView tv;
        CircleImageView iv_avatar;
        TextView tv_usernick;
        TextView tv_delivered;
        TextView tv_ack;
        TextView timestamp;

        LinearLayout container_status_btn;
        LinearLayout ll_container;
        ImageView iv_read_status;
        TextView tv_file_name;
        TextView tv_file_size;
        TextView tv_file_download_state;


        //语音相关
        ImageView playBtn;
        TextView tvTitle;
        LinearLayout tvList;
        TextView size;
    }
}
