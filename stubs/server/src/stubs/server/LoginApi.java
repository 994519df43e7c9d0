/*
 * Stand-in server (see StubServer): login, registration, passwords and the user's companies.
 * Calls made before a session (login!doLogin.action, LRequestParams.loadSysParams):
 *   operate 203  ucode, p (Base64 password) -> the session (one company, or none yet), or rescode 203
 *                                              with the list of the user's companies (several)
 *   operate 202  corp, ucode, account_id ... -> the session in that company
 *   operate 204  ucode, stype (1 login, 2 register, 3 forgot password) -> sends the phone an SMS
 *                code; the server keeps the last one per phone (no SMS goes out): a test reads it at
 *                /stub/smscode?ucode=PHONE
 *   operate 205  ucode, vcode                -> login with the SMS code, answered as 203
 *   operate 206  ucode, vcode, p             -> registers the phone: the session, with no company yet
 *   operate 207                              -> the session of the demo company (isdemo Y)
 *   operate 208  ucode, vcode                -> checks the code (forgot password)
 *   operate 209  ucode, vcode, p             -> sets a new password
 * Calls in a session (usersvlt!doAction.action, LRequestParams.loadMoreParams, token):
 *   operate 210  p, np (Base64 old and new)  -> changes the password
 *   operate 211  hcorp, acode                -> activates a company an accountant set up for the phone
 *                                              (company fields owner = the phone, acode = the code the
 *                                              accountant gives, p1 = the accountant's phone)
 *   operate 212                              -> the user's companies: cname, corp, tcorp, accname,
 *                                              flag (Y the session's), istate (2 member, 1 asked to join)
 *   operate 213  cname                       -> creates the company (the session in it) or, when the
 *                                              name is taken, asks to join it (company field requests)
 * A session reply holds the company's, the user's and the membership's fields at the top level, as
 * SaveCorpAllData.saveData reads them, a new token, and cpvos: the companies waiting for the user to
 * activate them [{uname, pk_gs, p1, fcorp}].
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.function.BiFunction;

public class LoginApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        String login = "login!doLogin.action";
        s.route(login, "203", r -> loginWithPassword(s, r));
        s.route(login, "202", r -> loginIntoCompany(s, r));
        s.route(login, "204", r -> sendCode(s, r));
        s.route(login, "205", r -> {
            JsonObject user = s.find("users", "account", r.get("ucode"));
            return user == null ? StubServer.fail("该手机号未注册")
                    : !codeOk(s, r, true) ? StubServer.fail("验证码错误") : login(s, user);
        });
        s.route(login, "206", r -> registerUser(s, r));
        s.route(login, "207", r -> {
            for (JsonElement e : s.array("companies")) {
                JsonObject c = e.getAsJsonObject();
                if ("Y".equals(StubServer.str(c, "isdemo"))) {
                    String id = StubServer.str(c.getAsJsonArray("members").get(0).getAsJsonObject(), "account_id");
                    return session(s, s.find("users", "account_id", id), c);
                }
            }
            return StubServer.fail("暂无体验账号");
        });
        s.route(login, "208", r -> s.find("users", "account", r.get("ucode")) == null ? StubServer.fail("该手机号未注册")
                : codeOk(s, r, false) ? StubServer.ok("验证成功") : StubServer.fail("验证码错误"));
        s.route(login, "209", r -> {
            JsonObject user = s.find("users", "account", r.get("ucode"));
            if (user == null || !codeOk(s, r, true)) {
                return StubServer.fail("验证码错误");
            }
            user.addProperty("password", password(r, "p"));
            return StubServer.ok("密码设置成功，请登录");
        });
        s.route("smscode", null, r -> StubServer.ok(StubServer.str(codes(s), r.get("ucode"))));

        String user = "usersvlt!doAction.action";
        s.route(user, "210", r -> inSession(s, r, (u, session) -> {
            if (!password(r, "p").equals(StubServer.str(u, "password"))) {
                return StubServer.fail("原密码错误");
            }
            u.addProperty("password", password(r, "np"));
            return StubServer.ok("密码修改成功");
        }));
        s.route(user, "211", r -> inSession(s, r, (u, session) -> activate(s, r, u)));
        s.route(user, "212", r -> inSession(s, r, (u, session) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("companies")) {
                JsonObject c = e.getAsJsonObject();
                String istate = member(c, id(u)) != null ? "2" : requested(c, id(u)) ? "1" : null;
                if (istate != null) {
                    JsonObject row = row(u, c);
                    row.addProperty("flag", StubServer.str(c, "corp").equals(StubServer.str(session, "corp")) ? "Y" : "N");
                    row.addProperty("istate", istate);
                    list.add(row);
                }
            }
            return StubServer.ok(list);
        }));
        s.route(user, "213", r -> inSession(s, r, (u, session) -> addCompany(s, r, u)));
    }

    static Object loginWithPassword(StubServer s, StubServer.Request r) {
        JsonObject user = s.find("users", "account", r.get("ucode"));
        if (user == null) {
            return StubServer.fail("账号不存在");
        }
        String password = StubServer.str(user, "password");
        if (password.isEmpty() || !password.equals(password(r, "p"))) {
            return StubServer.fail("密码错误");
        }
        return login(s, user);
    }

    /** The session of a user who proved who he is: in his company, or the list when he has several. */
    static Object login(StubServer s, JsonObject user) {
        JsonArray companies = companiesOf(s, id(user));
        if (companies.size() > 1) {
            JsonArray list = new JsonArray();
            for (JsonElement e : companies) {
                list.add(row(user, e.getAsJsonObject()));
            }
            return StubServer.reply("203", list);
        }
        return session(s, user, companies.size() == 0 ? null : companies.get(0).getAsJsonObject());
    }

    static Object loginIntoCompany(StubServer s, StubServer.Request r) {
        JsonObject user = s.find("users", "account", r.get("ucode"));
        JsonObject company = s.find("companies", "corp", r.get("corp"));
        if (user == null || company == null || member(company, id(user)) == null) {
            return StubServer.fail("无法登录该公司");
        }
        return session(s, user, company);
    }

    static Object sendCode(StubServer s, StubServer.Request r) {
        boolean registered = s.find("users", "account", r.get("ucode")) != null;
        if ("2".equals(r.get("stype")) == registered) {
            return StubServer.fail(registered ? "该手机号已注册" : "该手机号未注册");
        }
        codes(s).addProperty(r.get("ucode"), String.format("%06d", RANDOM.nextInt(1000000)));
        return StubServer.ok("验证码已发送");
    }

    static Object registerUser(StubServer s, StubServer.Request r) {
        if (s.find("users", "account", r.get("ucode")) != null) {
            return StubServer.fail("该手机号已注册");
        }
        if (!codeOk(s, r, true)) {
            return StubServer.fail("验证码错误");
        }
        JsonObject user = new JsonObject();
        user.addProperty("account_id", "u" + (2001 + s.array("users").size()));
        user.addProperty("account", r.get("ucode"));
        user.addProperty("password", password(r, "p"));
        user.addProperty("user_name", r.get("ucode"));
        user.addProperty("pwdcode", "1");
        s.array("users").add(user);
        return session(s, user, null);
    }

    static Object activate(StubServer s, StubServer.Request r, JsonObject user) {
        JsonObject company = s.find("companies", "corp", r.get("hcorp"));
        if (company == null || !StubServer.str(company, "owner").equals(StubServer.str(user, "account"))
                || member(company, id(user)) != null) {
            return StubServer.fail("该公司无需激活");
        }
        if (!StubServer.str(company, "acode").equals(r.get("acode"))) {
            return StubServer.fail("激活码错误，请向会计确认");
        }
        company.getAsJsonArray("members").add(admin(id(user)));
        return StubServer.ok("激活成功");
    }

    static Object addCompany(StubServer s, StubServer.Request r, JsonObject user) {
        String cname = r.get("cname").trim();
        if (cname.isEmpty()) {
            return StubServer.fail("请输入公司名称");
        }
        JsonObject company = s.find("companies", "cname", cname);
        if (company == null) {
            int n = s.array("companies").size() + 101;
            company = new JsonObject();
            company.addProperty("corp", "c" + n);
            company.addProperty("tcorp", "t" + n);
            company.addProperty("cname", cname);
            company.addProperty("isaccorp", "N");
            company.addProperty("isdemo", "N");
            company.addProperty("advertvos", "[]");
            company.add("members", new JsonArray());
            company.getAsJsonArray("members").add(admin(id(user)));
            s.array("companies").add(company);
            return session(s, user, company);
        }
        if (member(company, id(user)) != null) {
            return StubServer.fail("您已是该公司的成员");
        }
        if (!requested(company, id(user))) {
            if (!company.has("requests")) {
                company.add("requests", new JsonArray());
            }
            JsonObject request = new JsonObject();
            request.addProperty("account_id", id(user));
            company.getAsJsonArray("requests").add(request);
        }
        return StubServer.ok("已申请加入该公司，请等待管理员审核");
    }

    /** Answers a call made in a session, or rescode 201 when its token is unknown. */
    static Object inSession(StubServer s, StubServer.Request r, BiFunction<JsonObject, JsonObject, Object> call) {
        JsonObject session = s.session(r);
        if (session == null) {
            return StubServer.reply("201", "登录已过期，请重新登录");
        }
        return call.apply(s.find("users", "account_id", StubServer.str(session, "account_id")), session);
    }

    static JsonObject codes(StubServer s) {
        if (!s.state.has("smscodes")) {
            s.state.add("smscodes", new JsonObject());
        }
        return s.state.getAsJsonObject("smscodes");
    }

    /** Whether vcode is the code last sent to ucode; a code that passes is used up when use is set. */
    static boolean codeOk(StubServer s, StubServer.Request r, boolean use) {
        String code = StubServer.str(codes(s), r.get("ucode"));
        boolean ok = !code.isEmpty() && code.equals(r.get("vcode"));
        if (ok && use) {
            codes(s).remove(r.get("ucode"));
        }
        return ok;
    }

    static String password(StubServer.Request r, String param) {
        return new String(Base64.getMimeDecoder().decode(r.get(param)), StandardCharsets.UTF_8);
    }

    static String id(JsonObject user) {
        return StubServer.str(user, "account_id");
    }

    /** A company of the user as the lists show it and login (operate 202) takes it back. */
    static JsonObject row(JsonObject user, JsonObject company) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"corp", "tcorp", "cname", "accname"}) {
            item.addProperty(key, StubServer.str(company, key));
        }
        for (String key : new String[]{"account", "account_id", "user_name"}) {
            item.addProperty(key, StubServer.str(user, key));
        }
        return item;
    }

    static JsonObject admin(String accountId) {
        JsonObject m = new JsonObject();
        m.addProperty("account_id", accountId);
        m.addProperty("usergrade", "1");
        m.addProperty("isys", "1");
        m.addProperty("baccount", "Y");
        m.addProperty("bdata", "Y");
        return m;
    }

    static boolean requested(JsonObject company, String accountId) {
        if (company.has("requests")) {
            for (JsonElement e : company.getAsJsonArray("requests")) {
                if (accountId.equals(StubServer.str(e.getAsJsonObject(), "account_id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The companies whose members include the account. */
    static JsonArray companiesOf(StubServer s, String accountId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.array("companies")) {
            if (member(e.getAsJsonObject(), accountId) != null) {
                list.add(e);
            }
        }
        return list;
    }

    static JsonObject member(JsonObject company, String accountId) {
        if (!company.has("members")) {
            return null;
        }
        for (JsonElement e : company.getAsJsonArray("members")) {
            if (accountId.equals(StubServer.str(e.getAsJsonObject(), "account_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The session of the user in the company, or with no company yet when company is null. */
    static JsonObject session(StubServer s, JsonObject user, JsonObject company) {
        String accountId = id(user);
        JsonObject reply = StubServer.ok("登录成功");
        JsonArray cpvos = new JsonArray();
        for (JsonElement e : s.array("companies")) {
            JsonObject c = e.getAsJsonObject();
            if (StubServer.str(c, "owner").equals(StubServer.str(user, "account")) && member(c, accountId) == null) {
                JsonObject item = new JsonObject();
                item.addProperty("uname", StubServer.str(c, "cname"));
                item.addProperty("pk_gs", StubServer.str(c, "corp"));
                item.addProperty("p1", StubServer.str(c, "p1"));
                item.addProperty("fcorp", StubServer.str(c, "accname"));
                cpvos.add(item);
            }
        }
        if (company != null) {
            copy(company, reply);
        }
        copy(user, reply);
        if (company != null) {
            copy(member(company, accountId), reply);
        }
        reply.remove("password");
        reply.remove("members");
        reply.remove("owner");
        reply.remove("acode");
        reply.add("cpvos", cpvos);
        reply.addProperty("token", s.openSession(accountId, company == null ? "" : StubServer.str(company, "corp")));
        return reply;
    }

    private static void copy(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (e.getValue().isJsonPrimitive() || e.getValue().isJsonNull()) {
                to.add(e.getKey(), e.getValue());
            }
        }
    }
}
