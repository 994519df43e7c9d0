/*
 * Stand-in server (see StubServer): a company's members and the requests to join it. Members are the
 * "members" of "companies" (seed login.json) with their "users"; join requests are "member_requests"
 * (seed members.json). Every call needs a session (token); all but the two lists need an admin
 * (usergrade "1") of the session's company. The app's side is activity.other.manager.MemberHttp.
 *   usersvlt!doAction.action operate 501                    -> resmsg: the members as UserDao fields
 *                            operate 502  userid, upload or lookreport (Y/N) -> sets bdata or baccount
 *                            operate 503  userid            -> makes the member an admin
 *                            operate 504  userid            -> removes the member (not oneself)
 *                            operate 505  username, mobile, upload, lookreport -> adds a member (and a
 *                                                              user when no user has that phone)
 *                            operate 506                    -> resmsg: the join requests {id, name,
 *                                                              mobile, photourl, statues 3 pending/2 done}
 *                            operate 507  id, upload, lookreport -> approves a pending request, adding
 *                                                              its member
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Function;

public class MemberApi {
    static final String ACTION = "usersvlt!doAction.action";

    interface Handler {
        Object handle(JsonObject company, String me, StubServer.Request r);
    }

    static void register(StubServer s) {
        s.route(ACTION, "501", call(s, false, (c, me, r) -> StubServer.ok(members(s, c))));
        s.route(ACTION, "502", call(s, true, (c, me, r) -> {
            JsonObject m = LoginApi.member(c, r.get("userid"));
            if (m == null) {
                return StubServer.fail("成员不存在");
            }
            if (r.params.containsKey("upload")) {
                m.addProperty("bdata", r.get("upload"));
            }
            if (r.params.containsKey("lookreport")) {
                m.addProperty("baccount", r.get("lookreport"));
            }
            return StubServer.ok("设置成功");
        }));
        s.route(ACTION, "503", call(s, true, (c, me, r) -> {
            JsonObject m = LoginApi.member(c, r.get("userid"));
            if (m == null) {
                return StubServer.fail("成员不存在");
            }
            m.addProperty("usergrade", "1");
            return StubServer.ok("设置成功");
        }));
        s.route(ACTION, "504", call(s, true, (c, me, r) -> {
            JsonObject m = LoginApi.member(c, r.get("userid"));
            if (m == null || me.equals(r.get("userid"))) {
                return StubServer.fail("不能删除该成员");
            }
            c.getAsJsonArray("members").remove(m);
            return StubServer.ok("删除成功");
        }));
        s.route(ACTION, "505", call(s, true, (c, me, r) -> {
            return join(s, c, r.get("username"), r.get("mobile"), r) ? StubServer.ok("添加成功")
                    : StubServer.fail("该手机号已是公司成员");
        }));
        s.route(ACTION, "506", call(s, false, (c, me, r) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("member_requests")) {
                if (StubServer.str(c, "corp").equals(StubServer.str(e.getAsJsonObject(), "corp"))) {
                    list.add(e);
                }
            }
            return StubServer.ok(list);
        }));
        s.route(ACTION, "507", call(s, true, (c, me, r) -> {
            JsonObject req = s.find("member_requests", "id", r.get("id"));
            if (req == null || !StubServer.str(c, "corp").equals(StubServer.str(req, "corp"))
                    || !"3".equals(StubServer.str(req, "statues"))) {
                return StubServer.fail("该申请已处理");
            }
            join(s, c, StubServer.str(req, "name"), StubServer.str(req, "mobile"), r);
            req.addProperty("statues", "2");
            return StubServer.ok("已通过");
        }));
    }

    /** Checks the session (and that it is the company's admin when admin), then runs the handler. */
    static Function<StubServer.Request, Object> call(StubServer s, boolean admin, Handler h) {
        return r -> {
            JsonObject session = s.session(r);
            if (session == null) {
                return StubServer.reply("201", "登录已失效，请重新登录");
            }
            JsonObject company = s.find("companies", "corp", StubServer.str(session, "corp"));
            String me = StubServer.str(session, "account_id");
            JsonObject member = LoginApi.member(company, me);
            if (member == null || admin && !"1".equals(StubServer.str(member, "usergrade"))) {
                return StubServer.fail("只有管理员可以操作");
            }
            return h.handle(company, me, r);
        };
    }

    static JsonArray members(StubServer s, JsonObject company) {
        JsonArray list = new JsonArray();
        for (JsonElement e : company.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject user = s.find("users", "account_id", StubServer.str(m, "account_id"));
            JsonObject u = new JsonObject();
            u.addProperty("userid", StubServer.str(m, "account_id"));
            u.addProperty("usercode", StubServer.str(user, "account"));
            u.addProperty("username", StubServer.str(user, "user_name"));
            u.addProperty("userstate", "1");
            u.addProperty("bdata", StubServer.str(m, "bdata"));
            u.addProperty("baccount", StubServer.str(m, "baccount"));
            u.addProperty("photopath", StubServer.str(user, "photopath"));
            u.addProperty("usergrade", StubServer.str(m, "usergrade"));
            u.addProperty("tel", StubServer.str(user, "account"));
            list.add(u);
        }
        return list;
    }

    /** Adds the user with this phone (made when there is none) as a member; false if already one. */
    static boolean join(StubServer s, JsonObject company, String name, String mobile, StubServer.Request r) {
        JsonObject user = s.find("users", "account", mobile);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("account_id", "u" + (2001 + s.array("users").size()));
            user.addProperty("account", mobile);
            user.addProperty("user_name", name);
            user.addProperty("photopath", "");
            s.array("users").add(user);
        }
        String accountId = StubServer.str(user, "account_id");
        if (LoginApi.member(company, accountId) != null) {
            return false;
        }
        JsonObject m = new JsonObject();
        m.addProperty("account_id", accountId);
        m.addProperty("usergrade", "0");
        m.addProperty("isys", "1");
        m.addProperty("baccount", "Y".equals(r.get("lookreport")) ? "Y" : "N");
        m.addProperty("bdata", "Y".equals(r.get("upload")) ? "Y" : "N");
        company.getAsJsonArray("members").add(m);
        return true;
    }
}
