/*
 * Maintains one shared WebSocket chat connection, saves incoming chat messages to the local
 * database and reports sends and receipts to one registered listener of each kind. The order of
 * use is getInstance, then initSocketClient to build the client, then connect to open it on a
 * worker thread. Each incoming text frame is parsed as JSON and goes through saveHistoryMessage,
 * saveChatRecord and saveChatList; the last two act only on messages whose message_type is
 * "chatMessage". Receive callbacks and notifications are posted through DZFApp's handler, while
 * send callbacks run on the thread that called sendMsg. The client field is shared by every
 * method: closeConnect clears it, so the next initSocketClient builds a new connection.
 */
package com.callator.cwzx.socketchat;

import android.text.TextUtils;
import android.util.Log;

import com.callator.cwzx.DZFApp;
import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.socketchat.db.ChatList;
import com.callator.cwzx.socketchat.db.ChatRecord;
import com.callator.cwzx.socketchat.util.ChatDbUtils;
import com.callator.cwzx.socketchat.util.NotificationUtils;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.SPFUitl;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebSocket连接
 */
public class MWebSocketClient {
    /**
     * Null until initSocketClient runs and null again after closeConnect; sendMsg treats null as a
     * dropped link and reports failure.
     */
    private WebSocketClient client;
    private String address = "ws://172.16.6.115:8080/dzfchat/";
    private SocketMessageListener listener;
    private SocketSendMsgListener sendListener;
    private static MWebSocketClient instance;
    private ChatDbUtils dbUtils;
    private final ExecutorService mThreadPool;

    /**
     * Lazily creates the single shared instance, with a second null check inside the lock so that
     * two racing threads still build only one.
     */
    public static MWebSocketClient getInstance() {
        if (instance == null) {
            synchronized (MWebSocketClient.class) {
                if (instance == null) {
                    instance = new MWebSocketClient();
                }
            }
        }
        return instance;
    }

    /**
     * The pool has two threads and is used only by connect, so connecting never blocks the caller.
     */
    private MWebSocketClient() {
        this.dbUtils = ChatDbUtils.getInstance();
        mThreadPool = Executors.newFixedThreadPool(2);
    }

    /**
     * Does nothing if a client already exists, so calling it again without closeConnect keeps the
     * old URI. The URI is the base address, then the account id encrypted by CryptUtil, then
     * "/chatservlet.ws". It only builds the client, and connect must be called afterwards.
     */
    public void initSocketClient(String accountId) throws URISyntaxException {
        if (client == null) {
            client = new WebSocketClient(new URI(address + CryptUtil.getInstance().encryptAES(accountId) + "/chatservlet.ws")) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    showInfo("opened connection");
                }

                @Override
                public void onMessage(String message) {
                    showInfo("received:" + message);
                    try {
                        // Any failure while parsing or saving, including a frame that is not JSON,
                        // is caught below and only printed, so one bad frame does not end the
                        // connection.
                        JSONObject jsonObject = new JSONObject(message);
                        //存储未读的历史消息
                        saveHistoryMessage(jsonObject);
                        //存聊天记录
                        saveChatRecord(jsonObject);
                        //存会话列表
                        saveChatList(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onClose(int code, String info, boolean remote) {
                    showInfo("Connection closed by " + (remote ? "remote peer" : "us") + ", info=" + info);
                    // 已换成新连接时，旧连接关闭不再影响新连接
                    if (client == this) {
                        closeConnect();
                    }
                }

                @Override
                public void onError(Exception e) {
                    showInfo("error:" + e);
                }
            };
            // When DZFConfig.SERVER is set, the connection is routed through an HTTP proxy at
            // DZFConfig's server host and port.
            if (DZFConfig.SERVER != null) {
                client.setProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(DZFConfig.serverHost(), DZFConfig.serverPort())));
            }
        }
    }


    /**
     * 存历史消息聊天记录
     *
     * @param jsonObject
     */
    private void saveHistoryMessage(JSONObject jsonObject) {
        // isNull is true both when the key is absent and when it holds JSON null, so frames
        // without history skip this step. Each array element is saved exactly as a live message
        // would be.
        if (!jsonObject.isNull("history_message")) {
            try {
                JSONArray history_message = jsonObject.optJSONArray("history_message");
                for (int i = 0; i < history_message.length(); i++) {
                    JSONObject historyMessageJson = history_message.getJSONObject(i);
                    //存聊天记录
                    saveChatRecord(historyMessageJson);
                    //存会话列表
                    saveChatList(historyMessageJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void saveChatRecord(JSONObject jsonObject) {
        // Frames with any other message_type, or with none at all, are ignored here.
        if (TextUtils.equals("chatMessage", jsonObject.optString("message_type"))) {
            //接收聊天记录,存数据库
            final ChatRecord chatRecord = new ChatRecord();
            // The record's to_id is filled from the message's "id" and its id from "to_id", which
            // is the reverse of the JSON key names.
            chatRecord.setTo_id(jsonObject.optString("id"));
            chatRecord.setId(jsonObject.optString("to_id"));
            chatRecord.setMine(jsonObject.optBoolean("mine"));
            chatRecord.setTimestamp(jsonObject.optLong("timestamp"));
            chatRecord.setContentStyle(jsonObject.optInt("contentstyle"));
            // Style "0" content is unwrapped by dropping the last character and then removing
            // "img[", so "img[a.jpg]" is stored as "a.jpg".
            if ("0".equals(jsonObject.optString("contentstyle"))) {
                String content = jsonObject.optString("content");
                content = content.substring(0, content.length() - 1).replace("img[", "");
                chatRecord.setContent(content);
            } else {
                chatRecord.setContent(jsonObject.optString("content"));
            }
            // Status 1 is written on every received record.
            chatRecord.setSend_status(1);
            chatRecord.setPriid(SPFUitl.getStringData("priid", ""));
            dbUtils.saveRecord(chatRecord);
            // The listener is read when the runnable runs, not when it is posted, so a listener
            // that is set or cleared in between is the one that decides whether it is called.
            DZFApp.getmHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.receiveChatRecordSucceed(chatRecord);
                    }
                }
            });

        }
    }

    /**
     * Builds the conversation entry for the same frame: the to_* keys fill this side's fields and
     * the plain keys fill the peer's fields, as the inline comments mark.
     */
    private void saveChatList(JSONObject jsonObject) {
        if (TextUtils.equals("chatMessage", jsonObject.optString("message_type"))) {
            //接收会话列表,存数据库
            final ChatList chatList = new ChatList();
            chatList.setUsername(jsonObject.optString("to_username"));//自己的
            chatList.setAvatar(jsonObject.optString("to_avatar"));//自己的
            chatList.setId(jsonObject.optString("to_id"));//自己的
            chatList.setTo_id(jsonObject.optString("id"));//对方的
            chatList.setTo_username(jsonObject.optString("username"));//对方的
            chatList.setTo_avatar(jsonObject.optString("avatar"));//对方的
            chatList.setType(jsonObject.optString("type"));
            chatList.setMessage_type(jsonObject.optString("message_type"));
            chatList.setTimestamp(jsonObject.optLong("timestamp"));
            // Style "0" messages show the fixed text "[图片]" as the preview instead of the raw
            // image content.
            if ("0".equals(jsonObject.optString("contentstyle"))) {
                chatList.setContent("[图片]");
            } else {
                chatList.setContent(jsonObject.optString("content"));
            }
            chatList.setPriid(SPFUitl.getStringData("priid", "'"));
            //存会话列表，未读数 ++
            int unReadCount = dbUtils.saveListToAddUnRead(chatList);
            chatList.setUnReadCount(unReadCount);

            DZFApp.getmHandler().post(new Runnable() {
                @Override
                public void run() {
                    //弹通知栏
                    NotificationUtils.sendMessageNotification(DZFApp.mContext, chatList);
                    if (listener != null) {
                        listener.receiveChatListSucceed(chatList);
                    }
                }
            });
        }
    }


    /**
     * Runs client.connect on the pool thread. It needs initSocketClient to have run first, and any
     * exception is swallowed, so a failure shows only through onError, onClose or later failed
     * sends.
     */
    public void connect() {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    client.connect();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The finally block nulls the field even when close throws, so the next initSocketClient
     * always starts from a clean state.
     */
    public void closeConnect() {
        try {
            if (client != null) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (client != null) {
                client = null;
            }
        }
    }

    /**
     * @param sendJson   发送消息   json
     * @param chatRecord 发送消息内容 发送回调
     */
    public void sendMsg(String sendJson, ChatRecord chatRecord) {
        // Copies the field to a local first, so a closeConnect on another thread cannot null it
        // between the check and the send.
        WebSocketClient client = this.client;
        if (client != null) {
            Log.e("client", " --- > 发送消息 ");
            try {
                // The library throws WebsocketNotConnectedException when the socket is not open,
                // and this is reported as a failed send. After a successful send, the success
                // callback receives the "content" value of sendJson; if sendJson is not valid
                // JSON, the message has still gone out but no callback is made.
                client.send(sendJson);
                this.showInfo(sendJson);
                if (sendListener != null) {
                    try {
                        sendListener.sendMessageSucceed(new JSONObject(sendJson).optString("content"), chatRecord);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (WebsocketNotConnectedException e) {
                Log.e("client", " --- >    WebsocketNotConnectedException ");
                if (sendListener != null) {
                    sendListener.sendMessageFailed(chatRecord);
                }
            }
        } else {
            Log.e("client", " --- > 链接已断开 ");
            if (sendListener != null) {
                sendListener.sendMessageFailed(chatRecord);
            }
        }

    }


    /**
     * All connection events and sent payloads are logged through MyLog under one tag.
     */
    protected void showInfo(String info) {
        MyLog.print(" MwebSocketClient ", info);
    }

    /**
     * Only one receive listener is kept and each call replaces the last one; passing null stops
     * callbacks but not the database writes or notifications.
     */
    public void setSocketReceiveMessageListener(SocketMessageListener listener) {
        this.listener = listener;
    }

    /**
     * Only one send listener is kept and each call replaces the last one.
     */
    public void setSocketSendMsgListener(SocketSendMsgListener sendListener) {
        this.sendListener = sendListener;
    }


    /**
     * Exactly one of these two methods is called for each sendMsg call that either sends or finds
     * the link down, and it is given back the caller's ChatRecord.
     */
    public interface SocketSendMsgListener {
        void sendMessageSucceed(String sucessMessage, ChatRecord chatRecord);

        void sendMessageFailed(ChatRecord chatRecord);
    }

    /**
     * Called through the app handler once per saved chat message, first with the record and then
     * with the updated conversation entry.
     */
    public interface SocketMessageListener {
        void receiveChatRecordSucceed(ChatRecord chatRecord);

        void receiveChatListSucceed(ChatList chatList);

    }

}
