/*
 * Stand-in server (see StubServer): a company's messages (seed messages.json, key "messages"): company
 * notices (type company: name, icon (a picture path), content), system notices (type system, corp "" for
 * every company: title, content) and work reminders (type remind: name, category "0" 业务进度 or "1"
 * 群发消息, content), each with its time. The tree names no call for them; the message screens use, in a
 * session, newest first, the session company's (and every company's) messages of one type:
 *   busihandlesvlt!doBusiAction.action operate 1011  -> company notices
 *   ... operate 1012  -> system notices
 *   ... operate 1013  -> work reminders
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageApi {
    static void register(StubServer s) {
        String[] types = {"company", "system", "remind"};
        for (int i = 0; i < types.length; i++) {
            String type = types[i];
            s.route(OrgApi.ACTION, "101" + (i + 1), r -> {
                JsonObject me = s.session(r);
                return me == null ? StubServer.reply("201", "登录已过期") : StubServer.ok(list(s, StubServer.str(me, "corp"), type));
            });
        }
    }

    private static JsonArray list(StubServer s, String corp, String type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.array("messages")) {
            JsonObject m = e.getAsJsonObject();
            String to = StubServer.str(m, "corp");
            if (type.equals(StubServer.str(m, "type")) && (to.isEmpty() || to.equals(corp))) {
                found.add(m);
            }
        }
        found.sort((a, b) -> StubServer.str(b, "time").compareTo(StubServer.str(a, "time")));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return list;
    }

    /** A work reminder of business progress (category 0) for the company. */
    static void remind(StubServer s, String corp, String name, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("corp", corp);
        m.addProperty("type", "remind");
        m.addProperty("name", name);
        m.addProperty("category", "0");
        m.addProperty("content", content);
        m.addProperty("time", now());
        s.array("messages").add(m);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
