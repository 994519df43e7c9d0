/*
 * Stand-in server (see StubServer): changes to the session's company and to the session's user
 * (company info and settings screens). The tree names no call for them; the app sends these
 * (http.UserAction, usersvlt!doAction.action with token):
 *   operate 601  cname | chargedept | idustry | province + city + area  -> changes those fields of the
 *                session's company; refused when empty, or when cname is another company's name
 *   operate 602  uname                        -> changes the user's name
 *   operate 603  file (multipart picture)      -> stores it as the user's head photo (photopath)
 *   operate 604  ucode, vcode                 -> changes the user's phone (account) to ucode, with the
 *                SMS code sent to it (LoginApi operate 204, stype 2); refused when it is taken
 * Each answers as a login does (LoginApi.session): the company's, the user's and the membership's
 * fields at the top level, which the app stores with SaveCorpAllData.saveCorpData. Companies and
 * users are those of seed login.json.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.function.BiFunction;

public class CompanyApi {
    static final String ACTION = "usersvlt!doAction.action";
    private static final String[] COMPANY_FIELDS = {"cname", "chargedept", "idustry"};

    static void register(StubServer s) {
        s.route(ACTION, "601", r -> call(s, r, (user, company) -> changeCompany(s, r, user, company)));
        s.route(ACTION, "602", r -> call(s, r, (user, company) -> {
            if (r.get("uname").trim().isEmpty()) {
                return StubServer.fail("请输入姓名");
            }
            user.addProperty("user_name", r.get("uname").trim());
            return changed(s, user, company);
        }));
        s.route(ACTION, "603", r -> call(s, r, (user, company) -> {
            byte[] picture = r.files.get("file");
            if (picture == null || picture.length == 0) {
                return StubServer.fail("请选择图片");
            }
            user.addProperty("photopath", s.savePhoto("head", r.fileNames.get("file"), picture));
            return changed(s, user, company);
        }));
        s.route(ACTION, "604", r -> call(s, r, (user, company) -> {
            if (s.find("users", "account", r.get("ucode")) != null) {
                return StubServer.fail("该手机号已注册");
            }
            if (!LoginApi.codeOk(s, r, true)) {
                return StubServer.fail("验证码错误");
            }
            user.addProperty("account", r.get("ucode"));
            return changed(s, user, company);
        }));
    }

    /** Answers with the session's user and company (LoginApi.inSession: rescode 201 for an unknown token). */
    private static Object call(StubServer s, StubServer.Request r, BiFunction<JsonObject, JsonObject, Object> handler) {
        return LoginApi.inSession(s, r, (user, session) ->
                handler.apply(user, s.find("companies", "corp", StubServer.str(session, "corp"))));
    }

    private static Object changeCompany(StubServer s, StubServer.Request r, JsonObject user, JsonObject company) {
        JsonObject changes = new JsonObject();
        for (String field : COMPANY_FIELDS) {
            if (r.params.containsKey(field)) {
                changes.addProperty(field, r.get(field).trim());
            }
        }
        if (r.params.containsKey("province")) {
            for (String field : new String[]{"province", "city", "area"}) {
                changes.addProperty(field, r.get(field).trim());
            }
        }
        if (changes.size() == 0) {
            return StubServer.fail("没有要修改的内容");
        }
        for (String field : changes.keySet()) {
            if (StubServer.str(changes, field).isEmpty()) {
                return StubServer.fail("内容不能为空");
            }
        }
        JsonObject named = s.find("companies", "cname", StubServer.str(changes, "cname"));
        if (named != null && named != company) {
            return StubServer.fail("该企业名称已存在");
        }
        for (String field : changes.keySet()) {
            company.add(field, changes.get(field));
        }
        return changed(s, user, company);
    }

    private static JsonObject changed(StubServer s, JsonObject user, JsonObject company) {
        JsonObject reply = LoginApi.session(s, user, company);
        reply.addProperty("resmsg", "修改成功");
        return reply;
    }
}
