package com.callator.cwzx.socketchat;

import android.content.Context;

import com.callator.cwzx.DZFApp;
import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.socketchat.util.ChatDbUtils;
import com.callator.cwzx.socketchat.util.NotificationUtils;
import com.callator.cwzx.testing.TestServer;
import com.callator.cwzx.util.SaveCorpAllData;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Chat tests' helpers: a fresh chat state per test (the app keeps the client, the DB helper and the
 * notification services in statics), a login through the stand-in, and the other account's socket.
 */
public final class ChatTesting {
    private ChatTesting() {
    }

    public static void freshState() throws Exception {
        set(MWebSocketClient.class, "instance", null);
        set(ChatDbUtils.class, "dbUtils", null);
        set(NotificationUtils.class, "nm", DZFApp.mContext.getSystemService(Context.NOTIFICATION_SERVICE));
        set(NotificationUtils.class, "vibrator", DZFApp.mContext.getSystemService(Context.VIBRATOR_SERVICE));
        set(NotificationUtils.class, "audioManager", DZFApp.mContext.getSystemService(Context.AUDIO_SERVICE));
    }

    public static Object get(Object target, String field) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(target);
    }

    private static void set(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The app's chat socket, or null. */
    public static WebSocketClient client() {
        try {
            return (WebSocketClient) get(MWebSocketClient.getInstance(), "client");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean connected() {
        return client() != null && client().isOpen();
    }

    public static byte[] fetch(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress(DZFConfig.serverHost(), DZFConfig.serverPort())));
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Logs in through the stand-in (password abc123) and stores the session as the login screen does. */
    public static void login(String phone) throws Exception {
        byte[] reply = fetch("http://203.0.113.1:8092/photo/app/login!doLogin.action", "operate=203&p=YWJjMTIz&ucode=" + phone);
        SaveCorpAllData.saveData(new JSONObject(new String(reply, StandardCharsets.UTF_8)));
    }

    /** The other account's chat socket, as its app opens it. */
    public static class Peer extends WebSocketClient {
        final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();

        public Peer(String accountId) throws Exception {
            super(new URI("ws://172.16.6.115:8080/dzfchat/" + CryptUtil.getInstance().encryptAES(accountId) + "/chatservlet.ws"));
            setProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(DZFConfig.serverHost(), DZFConfig.serverPort())));
            connectBlocking();
        }

        public void say(String toId, String content) throws Exception {
            send(new JSONObject().put("message_type", "chatMessage").put("type", "friend").put("to_id", toId)
                    .put("content", content).put("username", "李会计").put("avatar", "").toString());
        }

        /** The next message the socket received, running the app's main looper while waiting. */
        public JSONObject next() {
            TestServer.await(() -> !received.isEmpty());
            return received.poll();
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            try {
                received.add(new JSONObject(message));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
