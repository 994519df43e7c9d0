/*
 * Chat screen for one friend that keeps records, a list shared with ChatAdapter, in step with the
 * local database and the web socket client. onCreate loads the first page, marks the conversation
 * read and wires up the buttons. onResume registers this activity for both receive and send
 * callbacks. Sending saves a record in the sending state before transmitting it; the send
 * callbacks then update that same object's status, save it again and, on success, write a ChatList
 * row for the conversation. The bottom area switches between the emoji pager and the album panel
 * through showBottomPanel.
 */
package com.callator.cwzx.socketchat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.R;
import com.callator.cwzx.util.album.AlbumUtils;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.socketchat.MWebSocketClient;
import com.callator.cwzx.socketchat.adapter.ChatAdapter;
import com.callator.cwzx.socketchat.db.ChatList;
import com.callator.cwzx.socketchat.db.ChatRecord;
import com.callator.cwzx.socketchat.util.ChatDbUtils;
import com.callator.cwzx.socketchat.util.FaceUtils;
import com.callator.cwzx.socketchat.view.MyEditText;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.view.flipper.recycling.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 单聊：气泡列表（下拉看更早的记录），发文字（可带表情）、发图片，收到对方消息即显示并标为已读
 */
public class ChatActivity extends StatusBarBaseActivity implements MWebSocketClient.SocketMessageListener,
        MWebSocketClient.SocketSendMsgListener {
    /**
     * Request code that onActivityResult checks before reading the selected image paths.
     */
    private static final int REQUEST_ALBUM = 101;
    /**
     * Number of faces per emoji page; each page's grid holds this many faces plus one delete cell.
     */
    private static final int FACES_PER_PAGE = 20;

    ListView msgListView;
    SwipeRefreshLayout chatSwipeLayout;
    LinearLayout bottom_gonelayout;
    LinearLayout faceLayout;
    ViewPager faceViewPager;
    LinearLayout bottomBtnLayout;
    Button moreBtn;
    LinearLayout toSpeakLayout;
    Button setVoiceBtn;
    Button setkeyBoardBtn;
    Button sendBtn;
    LinearLayout editLayout;
    MyEditText msgEdit;
    Button faceNormalImgBtn;
    Button faceCheckedImgBtn;
    RelativeLayout recordLayout;
    ImageView recordImage;
    TextView recordingtxt;
    LinearLayout mDotsLayout;
    LinearLayout takePhoto;
    LinearLayout takeCamera;
    TextView titleTextView;
    LinearLayout rlBottom;
    ImageView btnTakePicture;
    ImageView btnCamera;
    LinearLayout bottomlayout;
    RelativeLayout rootLayout;

    private final ChatDbUtils dbUtils = ChatDbUtils.getInstance();
    /**
     * Names and avatar URLs for both sides, filled once in onCreate, exposed through
     * getUserBaseInfo and read by sendMessageSucceed.
     */
    private final Map<String, String> userBaseInfo = new HashMap<>();
    /**
     * Shared with ChatAdapter; older pages are inserted at index 0 and new messages are appended
     * at the end.
     */
    private final List<ChatRecord> records = new ArrayList<>();
    private ChatAdapter adapter;
    private String myId;
    private String friendId;
    private String priid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        ButterKnife.bind(this);
        myId = SPFUitl.getStringData("account_id", "");
        priid = SPFUitl.getStringData("priid", "");
        friendId = getIntent().getStringExtra("friend_id");
        String photo = SPFUitl.getStringData("photourl", "");
        userBaseInfo.put("username", SPFUitl.getStringData("user_name", ""));
        // An empty photourl gives an empty avatar rather than DZFConfig.PhotoURL on its own.
        userBaseInfo.put("avatar", TextUtils.isEmpty(photo) ? "" : DZFConfig.PhotoURL + photo);
        userBaseInfo.put("to_username", getIntent().getStringExtra("friend_name"));
        userBaseInfo.put("to_avatar", getIntent().getStringExtra("friend_headpic"));
        titleTextView.setText(getIntent().getStringExtra("friend_name"));

        // -1 fetches the first page, and its rows are added without reordering.
        List<ChatRecord> page = dbUtils.queryPageRecords(myId, friendId, -1);
        if (page != null) {
            records.addAll(page);
        }
        adapter = new ChatAdapter(this, records);
        msgListView.setAdapter(adapter);
        msgListView.setSelection(records.size() - 1);
        // This conversation is marked read for the stored priid as soon as the screen opens.
        dbUtils.markMessagesAsRead(myId, friendId, priid);

        chatSwipeLayout.setOnRefreshListener(this::loadOlderRecords);
        // Touching the list closes the adapter's popup and the bottom panel; returning false lets
        // the list still scroll and receive clicks.
        msgListView.setOnTouchListener((v, event) -> {
            adapter.hidePopupWindow();
            showBottomPanel(null);
            return false;
        });
        sendBtn.setOnClickListener(v -> {
            String text = msgEdit.getText().toString();
            // Input that is only whitespace is ignored; any other text is sent untrimmed and the
            // field is then cleared.
            if (text.trim().length() > 0) {
                sendMsg(text, ChatAdapter.TXT_CONTENT);
                msgEdit.setText("");
            }
        });
        faceNormalImgBtn.setOnClickListener(v -> showBottomPanel(faceLayout));
        faceCheckedImgBtn.setOnClickListener(v -> showBottomPanel(null));
        moreBtn.setOnClickListener(v -> showBottomPanel(bottomBtnLayout));
        takePhoto.setOnClickListener(v -> openAlbum(false));
        takeCamera.setOnClickListener(v -> openAlbum(true));
        initFaces();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MWebSocketClient.getInstance().setSocketReceiveMessageListener(this);
        MWebSocketClient.getInstance().setSocketSendMsgListener(this);
    }

    public ListView getListView() {
        return msgListView;
    }

    /**
     * 自己的 username、avatar，对方的 to_username、to_avatar
     */
    public Map<String, String> getUserBaseInfo() {
        return userBaseInfo;
    }

    /**
     * 发一条消息：先存为发送中并显示，文字走长连接，图片（本地路径）先上传
     *
     * @param contentStyle ChatAdapter.TXT_CONTENT 或 IMAGE_CONTENT
     */
    public void sendMsg(String content, int contentStyle) {
        ChatRecord record = new ChatRecord();
        record.setId(myId);
        record.setTo_id(friendId);
        record.setMine(true);
        record.setTimestamp(System.currentTimeMillis());
        record.setContentStyle(contentStyle);
        record.setContent(content);
        record.setSend_status(ChatAdapter.SENDING_MESSAGE);
        record.setPriid(priid);
        // The record is saved before sending so that both send callbacks update the same stored
        // record, and the row shows the sending state at once.
        dbUtils.saveRecord(record);
        records.add(record);
        adapter.notifyDataSetChanged();
        msgListView.setSelection(records.size() - 1);
        // Images are passed to the adapter as a local path through sendImageMessage; text goes
        // through resetSendMessage.
        if (contentStyle == ChatAdapter.IMAGE_CONTENT) {
            adapter.sendImageMessage(content, record);
        } else {
            adapter.resetSendMessage(record, content);
        }
    }

    @Override
    public void sendMessageSucceed(String sucessMessage, ChatRecord chatRecord) {
        boolean image = chatRecord.getContentStyle() == ChatAdapter.IMAGE_CONTENT;
        chatRecord.setSend_status(ChatAdapter.SEND_SUCCESS_MESSAGE);
        if (image) {
            // For images, the stored content becomes the success text from index 4 up to, but not
            // including, its last character, replacing the local path.
            chatRecord.setContent(sucessMessage.substring(4, sucessMessage.length() - 1));
        }
        dbUtils.saveRecord(chatRecord);
        // A ChatList row for this conversation is written after every successful send, with both
        // sides' names and avatars taken from userBaseInfo and "[图片]" as the preview for images.
        ChatList chatList = new ChatList();
        chatList.setId(chatRecord.getId());
        chatList.setTo_id(chatRecord.getTo_id());
        chatList.setUsername(userBaseInfo.get("username"));
        chatList.setAvatar(userBaseInfo.get("avatar"));
        chatList.setTo_username(userBaseInfo.get("to_username"));
        chatList.setTo_avatar(userBaseInfo.get("to_avatar"));
        chatList.setType("friend");
        chatList.setMessage_type("chatMessage");
        chatList.setTimestamp(chatRecord.getTimestamp());
        chatList.setContent(image ? "[图片]" : sucessMessage);
        chatList.setPriid(chatRecord.getPriid());
        dbUtils.saveList(chatList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void sendMessageFailed(ChatRecord chatRecord) {
        // Only the status changes; the record stays in the list and in the database, marked as
        // failed.
        chatRecord.setSend_status(ChatAdapter.SEND_FAILED_MESSAGE);
        dbUtils.saveRecord(chatRecord);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void receiveChatRecordSucceed(ChatRecord chatRecord) {
        // Only records whose to_id is this friend and whose id is this account are appended; all
        // others are ignored here.
        if (TextUtils.equals(friendId, chatRecord.getTo_id()) && TextUtils.equals(myId, chatRecord.getId())) {
            records.add(chatRecord);
            adapter.notifyDataSetChanged();
            msgListView.setSelection(records.size() - 1);
        }
    }

    @Override
    public void receiveChatListSucceed(ChatList chatList) {
        // A conversation update for this friend that arrives while the screen is open is passed
        // straight to markMessagesAsRead.
        if (TextUtils.equals(friendId, chatList.getTo_id())) {
            dbUtils.markMessagesAsRead(chatList);
        }
    }

    /**
     * 下拉：在最早一条之前再取一页
     */
    private void loadOlderRecords() {
        if (!records.isEmpty()) {
            // records.get(0) is the earliest row shown, and its main key is the paging start for
            // the older page.
            List<ChatRecord> older = dbUtils.queryPageRecords(myId, friendId, records.get(0).getMainKey());
            if (older != null && !older.isEmpty()) {
                records.addAll(0, older);
                adapter.notifyDataSetChanged();
                // setSelection(older.size()) keeps in view the row that was first before the
                // insert; e.g. 10 older rows put that row at index 10.
                msgListView.setSelection(older.size());
            }
        }
        // The refresh spinner is stopped on every path, including an empty list or no older rows.
        chatSwipeLayout.setRefreshing(false);
    }

    /**
     * 展开表情或相册面板，null 时收起
     */
    private void showBottomPanel(View panel) {
        // At most one panel is visible; passing faceLayout also swaps the face buttons so
        // faceCheckedImgBtn shows, and passing null hides everything.
        bottom_gonelayout.setVisibility(panel == null ? View.GONE : View.VISIBLE);
        faceLayout.setVisibility(panel == faceLayout ? View.VISIBLE : View.GONE);
        bottomBtnLayout.setVisibility(panel == bottomBtnLayout ? View.VISIBLE : View.GONE);
        faceNormalImgBtn.setVisibility(panel == faceLayout ? View.GONE : View.VISIBLE);
        faceCheckedImgBtn.setVisibility(panel == faceLayout ? View.VISIBLE : View.GONE);
    }

    /**
     * 相册选图，选图界面里也可以拍照
     */
    private void openAlbum(boolean showCamera) {
        AlbumUtils.openAlbum(9, 1, showCamera, this, REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null
                && data.getStringArrayListExtra("select_result") != null) {
            // Each selected path is sent as its own image message, in the order returned.
            for (String path : data.getStringArrayListExtra("select_result")) {
                sendMsg(path, ChatAdapter.IMAGE_CONTENT);
            }
        }
    }

    /**
     * 表情页：每页 20 个表情加一个删除键，下面的圆点指示当前页
     */
    private void initFaces() {
        // Ceiling division: e.g. 45 faces give (45 + 19) / 20 = 3 pages, the last holding 5 faces.
        int pages = (FaceUtils.getFaceArray().length + FACES_PER_PAGE - 1) / FACES_PER_PAGE;
        for (int i = 0; i < pages; i++) {
            ImageView dot = new ImageView(this);
            dot.setPadding(6, 0, 6, 0);
            // There is one dot per page, with the first selected; onPageSelected repaints all the
            // dots so only the current page's dot is selected.
            dot.setImageResource(i == 0 ? R.mipmap.point_selected : R.mipmap.point_normal);
            mDotsLayout.addView(dot);
        }
        faceViewPager.setAdapter(new FacePagerAdapter(pages));
        faceViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
                    ((ImageView) mDotsLayout.getChildAt(i)).setImageResource(i == position ? R.mipmap.point_selected : R.mipmap.point_normal);
                }
            }
        });
    }

    private class FacePagerAdapter extends RecyclingPagerAdapter {
        private final int pages;

        FacePagerAdapter(int pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // A recycled grid is reused when one is given, but a new FaceAdapter and click
            // listener are always set for this page.
            GridView grid = (GridView) (convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.chat_face_grid, container, false));
            String[] faces = FaceUtils.getFaceArray();
            // Page p covers faces from p*20 up to, but not including, min((p+1)*20, total); with
            // 45 faces, page 2 covers indices 40 to 44.
            FaceAdapter faceAdapter = new FaceAdapter(position * FACES_PER_PAGE, Math.min((position + 1) * FACES_PER_PAGE, faces.length));
            grid.setAdapter(faceAdapter);
            grid.setOnItemClickListener((parent, view, index, id) -> {
                // The last cell is the delete key; any other index maps to faces[from + index].
                if (index == faceAdapter.getCount() - 1) {
                    FaceUtils.delete(msgEdit);
                } else {
                    // getSelectionStart can return -1 when there is no cursor, so the insert point
                    // is clamped to 0.
                    msgEdit.getText().insert(Math.max(msgEdit.getSelectionStart(), 0),
                            FaceUtils.getStaticSmiledText(ChatActivity.this, faces[faceAdapter.from + index]));
                }
            });
            return grid;
        }
    }

    private class FaceAdapter extends BaseAdapter {
        final int from;
        final int to;

        FaceAdapter(int from, int to) {
            this.from = from;
            this.to = to;
        }

        @Override
        public int getCount() {
            // One more than the size of the face range, for the trailing delete cell: 20 faces
            // give 21 cells.
            return to - from + 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are built new on each call; convertView is not reused.
            if (position == getCount() - 1) {
                TextView delete = new TextView(ChatActivity.this);
                delete.setText("删除");
                delete.setGravity(android.view.Gravity.CENTER);
                return delete;
            }
            ImageView face = new ImageView(ChatActivity.this);
            // Face images are loaded from assets by their overall face index; e.g. page 1,
            // position 3 loads 23.gif.
            face.setImageBitmap(FaceUtils.getAssetsBitmap(ChatActivity.this, (from + position) + ".gif"));
            return face;
        }
    }
}
