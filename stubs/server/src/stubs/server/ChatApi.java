/*
 * Stand-in server (see StubServer): the chat WebSocket and chat pictures.
 *   ws://…/dzfchat/<segment>/chatservlet.ws, reached through the proxy's CONNECT tunnel. The segment is the
 *       account id as the app's CryptUtil writes it (AES/ECB/PKCS5Padding, upper-case hex).
 *       On open: the messages kept for the account, as {"history_message":[…]}.
 *       A text frame {to_id, content, type, message_type, username, avatar, to_username, to_avatar}
 *       goes on to to_id's open socket with id = the sender's account, timestamp (now), mine=false and
 *       contentstyle (0 for "img[url]", else 1); with no open socket it is kept for to_id.
 *   chatsvlt!uploadImage.action   token, file   -> resmsg: the picture's URL under the photo root, where it
 *                                                  is served (rescode 201 without a session)
 * Seed chat.json: chat_offline, messages kept for accounts (notices), sent to them as history.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ChatApi extends WebSocketServer {
    private static final byte[] KEY = "dzfchat.account!".getBytes(StandardCharsets.UTF_8);
    /** The photo root (DZFConfig.PhotoURL) of the server the upload goes to; the app sends the URL as it is. */
    private static final String PHOTO_URL = "http://203.0.113.10:8092/photo/";
    private final StubServer s;
    private final Map<String, WebSocket> online = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    private ChatApi(StubServer s) {
        super(new InetSocketAddress("127.0.0.1", 0), 1);
        this.s = s;
    }

    static void register(StubServer s) {
        ChatApi chat = new ChatApi(s);
        chat.start();
        try {
            chat.started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        s.tunnelTarget = new InetSocketAddress("127.0.0.1", chat.getPort());
        s.route("chatsvlt!uploadImage.action", null, r -> upload(s, r));
    }

    static Object upload(StubServer s, StubServer.Request r) {
        if (s.session(r) == null) {
            return StubServer.reply("201", "登录已过期");
        }
        byte[] picture = r.files.get("file");
        if (picture == null) {
            return StubServer.fail("没有收到图片");
        }
        return StubServer.ok(PHOTO_URL + s.savePhoto("chat", "picture.jpg", picture));
    }

    /** The account of a socket path /dzfchat/<segment>/chatservlet.ws, or null. */
    static String account(String path) {
        try {
            String hex = path.split("/")[2];
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String account = account(handshake.getResourceDescriptor());
        if (account == null) {
            conn.close(1008, "unknown account");
            return;
        }
        conn.setAttachment(account);
        online.put(account, conn);
        JsonArray history = new JsonArray();
        synchronized (s) {
            for (Iterator<JsonElement> kept = s.array("chat_offline").iterator(); kept.hasNext(); ) {
                JsonElement message = kept.next();
                if (account.equals(StubServer.str(message.getAsJsonObject(), "to_id"))) {
                    history.add(message);
                    kept.remove();
                }
            }
        }
        if (history.size() > 0) {
            JsonObject message = new JsonObject();
            message.add("history_message", history);
            conn.send(message.toString());
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject message = new JsonParser().parse(text).getAsJsonObject();
        message.addProperty("id", (String) conn.getAttachment());
        message.addProperty("timestamp", System.currentTimeMillis());
        message.addProperty("mine", false);
        message.addProperty("contentstyle", StubServer.str(message, "content").startsWith("img[") ? 0 : 1);
        String to = StubServer.str(message, "to_id");
        WebSocket peer = online.get(to);
        if (peer != null && peer.isOpen()) {
            peer.send(message.toString());
        } else {
            synchronized (s) {
                s.array("chat_offline").add(message);
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        if (conn.getAttachment() != null) {
            online.remove((String) conn.getAttachment(), conn);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.err.println("stub chat: " + ex);
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
