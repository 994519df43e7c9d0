/*
 * Stand-in server (see StubServer): work logs (日报 type 1, 周报 type 2) within the session's company.
 * The tree names no call for them; the app's work-log screens use these (WorkLogMainActivity.URL):
 *   usersvlt!doAction.action operate 401  type, finish, unfinish, receiverid (account_ids, comma)
 *                                         -> stores the log from the session's user; refused when
 *                                            finish is empty or a receiver is not a colleague
 *   usersvlt!doAction.action operate 402  type, flag ("2" sent by me, else received)
 *                                         -> the logs, newest first: username, photopath (sender),
 *                                            creattime, todaycompleted/undone or thisweek/nextweek,
 *                                            recipient (names, comma)
 *   usersvlt!doAction.action operate 403  -> the company's other members: userid, username,
 *                                            usercode, photopath
 * Members are the "members" of "companies" joined with "users" (seed login.json). Logs are kept in
 * state "worklogs" (seed worklog.json): corp, type, sender, receiverid, creattime, finish, unfinish.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

public class WorkLogApi {
    static void register(StubServer s) {
        s.route("usersvlt!doAction.action", "401", r -> withSession(s, r, session -> send(s, r, session)));
        s.route("usersvlt!doAction.action", "402", r -> withSession(s, r, session -> list(s, r, session)));
        s.route("usersvlt!doAction.action", "403", r -> withSession(s, r, session -> StubServer.ok(colleagues(s, session))));
    }

    private static Object withSession(StubServer s, StubServer.Request r, Function<JsonObject, Object> handler) {
        JsonObject session = s.session(r);
        return session == null ? StubServer.reply("201", "登录已失效，请重新登录") : handler.apply(session);
    }

    static JsonArray colleagues(StubServer s, JsonObject session) {
        JsonArray list = new JsonArray();
        JsonObject company = s.find("companies", "corp", StubServer.str(session, "corp"));
        for (JsonElement e : company.getAsJsonArray("members")) {
            String id = StubServer.str(e.getAsJsonObject(), "account_id");
            JsonObject user = s.find("users", "account_id", id);
            if (user != null && !id.equals(StubServer.str(session, "account_id"))) {
                JsonObject item = new JsonObject();
                item.addProperty("userid", id);
                item.addProperty("username", StubServer.str(user, "user_name"));
                item.addProperty("usercode", StubServer.str(user, "account"));
                item.addProperty("photopath", StubServer.str(user, "photopath"));
                list.add(item);
            }
        }
        return list;
    }

    static Object send(StubServer s, StubServer.Request r, JsonObject session) {
        if (r.get("finish").trim().isEmpty()) {
            return StubServer.fail("日志内容不能为空");
        }
        for (String id : r.get("receiverid").split(",")) {
            if (find(colleagues(s, session), "userid", id) == null) {
                return StubServer.fail("请选择接收人");
            }
        }
        JsonObject log = new JsonObject();
        log.addProperty("corp", StubServer.str(session, "corp"));
        log.addProperty("type", "2".equals(r.get("type")) ? "2" : "1");
        log.addProperty("sender", StubServer.str(session, "account_id"));
        log.addProperty("receiverid", r.get("receiverid"));
        log.addProperty("creattime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        log.addProperty("finish", r.get("finish"));
        log.addProperty("unfinish", r.get("unfinish"));
        s.array("worklogs").add(log);
        return StubServer.ok("发送成功");
    }

    static Object list(StubServer s, StubServer.Request r, JsonObject session) {
        String me = StubServer.str(session, "account_id");
        boolean sent = "2".equals(r.get("flag"));
        String type = "2".equals(r.get("type")) ? "2" : "1";
        JsonArray list = new JsonArray();
        JsonArray logs = s.array("worklogs");
        for (int i = logs.size() - 1; i >= 0; i--) {
            JsonObject log = logs.get(i).getAsJsonObject();
            List<String> receivers = Arrays.asList(StubServer.str(log, "receiverid").split(","));
            if ((sent ? me.equals(StubServer.str(log, "sender")) : receivers.contains(me))
                    && type.equals(StubServer.str(log, "type"))
                    && StubServer.str(session, "corp").equals(StubServer.str(log, "corp"))) {
                list.add(row(s, log, receivers));
            }
        }
        return StubServer.ok(list);
    }

    /** A log as the app reads it: the sender's and receivers' names from "users", the texts under the type's keys. */
    private static JsonObject row(StubServer s, JsonObject log, List<String> receivers) {
        JsonObject sender = s.find("users", "account_id", StubServer.str(log, "sender"));
        boolean day = "1".equals(StubServer.str(log, "type"));
        JsonObject row = new JsonObject();
        row.addProperty("username", StubServer.str(sender, "user_name"));
        row.addProperty("photopath", StubServer.str(sender, "photopath"));
        row.addProperty("creattime", StubServer.str(log, "creattime"));
        row.addProperty(day ? "todaycompleted" : "thisweek", StubServer.str(log, "finish"));
        row.addProperty(day ? "undone" : "nextweek", StubServer.str(log, "unfinish"));
        StringBuilder names = new StringBuilder();
        for (String id : receivers) {
            JsonObject user = s.find("users", "account_id", id);
            names.append(names.length() == 0 ? "" : ",").append(user == null ? "" : StubServer.str(user, "user_name"));
        }
        row.addProperty("recipient", names.toString());
        return row;
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            if (value.equals(StubServer.str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
