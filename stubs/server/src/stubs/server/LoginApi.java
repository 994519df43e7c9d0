/*
 * Stand-in server (see StubServer): login and the session a login opens.
 *   login!doLogin.action operate 203  ucode, p (Base64 password)   -> the session (one company), or
 *                                     rescode 203 with the list of the user's companies (several)
 *   login!doLogin.action operate 202  corp, ucode, account_id ...   -> the session in that company
 * A session reply holds the company's, the user's and the membership's fields at the top level, as
 * SaveCorpAllData.saveData reads them, plus a new token.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

public class LoginApi {
    static void register(StubServer s) {
        s.route("login!doLogin.action", "203", r -> loginWithPassword(s, r));
        s.route("login!doLogin.action", "202", r -> loginIntoCompany(s, r));
    }

    static Object loginWithPassword(StubServer s, StubServer.Request r) {
        JsonObject user = s.find("users", "account", r.get("ucode"));
        if (user == null) {
            return StubServer.fail("账号不存在");
        }
        String password = new String(Base64.getMimeDecoder().decode(r.get("p")), StandardCharsets.UTF_8);
        if (!password.equals(StubServer.str(user, "password"))) {
            return StubServer.fail("密码错误");
        }
        JsonArray companies = companiesOf(s, StubServer.str(user, "account_id"));
        if (companies.size() == 0) {
            return StubServer.fail("该账号未加入任何公司");
        }
        if (companies.size() > 1) {
            JsonArray list = new JsonArray();
            for (JsonElement e : companies) {
                JsonObject c = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String key : new String[]{"corp", "tcorp", "cname", "accname"}) {
                    item.addProperty(key, StubServer.str(c, key));
                }
                item.addProperty("account", StubServer.str(user, "account"));
                item.addProperty("account_id", StubServer.str(user, "account_id"));
                item.addProperty("user_name", StubServer.str(user, "user_name"));
                list.add(item);
            }
            return StubServer.reply("203", list);
        }
        return session(s, user, companies.get(0).getAsJsonObject());
    }

    static Object loginIntoCompany(StubServer s, StubServer.Request r) {
        JsonObject user = s.find("users", "account", r.get("ucode"));
        JsonObject company = s.find("companies", "corp", r.get("corp"));
        if (user == null || company == null || member(company, StubServer.str(user, "account_id")) == null) {
            return StubServer.fail("无法登录该公司");
        }
        return session(s, user, company);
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

    static JsonObject session(StubServer s, JsonObject user, JsonObject company) {
        String accountId = StubServer.str(user, "account_id");
        JsonObject reply = StubServer.ok("登录成功");
        copy(company, reply);
        copy(user, reply);
        copy(member(company, accountId), reply);
        reply.remove("password");
        reply.remove("members");
        reply.addProperty("token", s.openSession(accountId, StubServer.str(company, "corp")));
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
