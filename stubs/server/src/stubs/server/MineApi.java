/*
 * Stand-in server (see StubServer): colleague contacts, bill-approval settings, feedback, the business
 * licence and the Baiwang account link (the Mine tab's screens). The tree names no call for them; the
 * app's screens use these. Every call needs a session (token); approval settings need an admin.
 *   usersvlt!doAction.action operate 661       -> the company's other members under section titles
 *                                                 ({title} 管理员 / 员工, then {name, hxaccountname,
 *                                                 hximaccountid, photopath} each)
 *                            operate 662  content -> stores the feedback ("feedbacks"); refused if empty
 *                            operate 663  a file (multipart) -> stores it as the company's licence;
 *                                                 resmsg: its path under DZFConfig.PhotoURL (permitpath)
 *                            operate 664  baccount, p (Base64) -> links the company to that Baiwang account
 *                                                 ("baiwang_accounts", seed mine.json, taxno = the
 *                                                 company's soccre); stored in "baiwang_links"
 *   billsvlt!doBill.action   operate 421       -> the company's approval setting (BillApi's pjApprove):
 *                                                 {approve, employees [{userid, username, photopath}],
 *                                                 boss {..} or {}, chuna {..} or {}}
 *                            operate 422  approve Y/N, employees (userids, comma), boss, chuna -> saves
 *                                                 it; each person must be a member of the company
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class MineApi {
    static void register(StubServer s) {
        s.route(MemberApi.ACTION, "661", MemberApi.call(s, false, (c, me, r) -> StubServer.ok(contacts(s, c, me))));
        s.route(MemberApi.ACTION, "662", MemberApi.call(s, false, (c, me, r) -> {
            if (r.get("content").trim().isEmpty()) {
                return StubServer.fail("请输入反馈内容");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("corp", StubServer.str(c, "corp"));
            feedback.addProperty("account_id", me);
            feedback.addProperty("content", r.get("content"));
            feedback.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            s.array("feedbacks").add(feedback);
            return StubServer.ok("提交成功，感谢您的反馈");
        }));
        s.route(MemberApi.ACTION, "663", MemberApi.call(s, false, (c, me, r) -> {
            if (r.files.isEmpty()) {
                return StubServer.fail("请选择图片");
            }
            Map.Entry<String, byte[]> file = r.files.entrySet().iterator().next();
            String name = r.fileNames.getOrDefault(file.getKey(), "permit.jpg");
            String path = s.savePhoto("permit", name, file.getValue());
            c.addProperty("permitpath", path);
            return StubServer.ok(path);
        }));
        s.route(MemberApi.ACTION, "664", MemberApi.call(s, false, (c, me, r) -> {
            JsonObject account = s.find("baiwang_accounts", "account", r.get("baccount"));
            if (account == null || !LoginApi.password(r, "p").equals(StubServer.str(account, "password"))) {
                return StubServer.fail("百望账号或密码错误");
            }
            if (!StubServer.str(account, "taxno").equals(StubServer.str(c, "soccre"))) {
                return StubServer.fail("该百望账号不属于本公司");
            }
            JsonObject link = s.find("baiwang_links", "corp", StubServer.str(c, "corp"));
            if (link == null) {
                link = new JsonObject();
                link.addProperty("corp", StubServer.str(c, "corp"));
                s.array("baiwang_links").add(link);
            }
            link.addProperty("account", r.get("baccount"));
            return StubServer.ok("关联成功");
        }));
        s.route(BillApi.ACTION, "421", MemberApi.call(s, true, (c, me, r) -> {
            JsonObject setting = setting(s, c);
            JsonObject reply = new JsonObject();
            reply.addProperty("approve", StubServer.str(setting, "approve"));
            JsonArray employees = new JsonArray();
            for (JsonElement id : setting.getAsJsonArray("employees")) {
                employees.add(person(s, id.getAsString()));
            }
            reply.add("employees", employees);
            reply.add("boss", person(s, StubServer.str(setting, "boss")));
            reply.add("chuna", person(s, StubServer.str(setting, "chuna")));
            return StubServer.ok(reply);
        }));
        s.route(BillApi.ACTION, "422", MemberApi.call(s, true, (c, me, r) -> {
            JsonArray employees = new JsonArray();
            for (String id : r.get("employees").split(",")) {
                if (!id.isEmpty()) {
                    employees.add(new JsonPrimitive(id));
                }
            }
            for (JsonElement id : employees) {
                if (LoginApi.member(c, id.getAsString()) == null) {
                    return StubServer.fail("审批人员须是公司成员");
                }
            }
            for (String role : new String[]{"boss", "chuna"}) {
                if (!r.get(role).isEmpty() && LoginApi.member(c, r.get(role)) == null) {
                    return StubServer.fail("审批人员须是公司成员");
                }
            }
            JsonObject setting = setting(s, c);
            setting.addProperty("approve", "Y".equals(r.get("approve")) ? "Y" : "N");
            setting.add("employees", employees);
            setting.addProperty("boss", r.get("boss"));
            setting.addProperty("chuna", r.get("chuna"));
            return StubServer.ok("保存成功");
        }));
    }

    /** The company's pjApprove entry, made (approval off, nobody) when it has none. */
    static JsonObject setting(StubServer s, JsonObject company) {
        JsonObject setting = s.find("pjApprove", "corp", StubServer.str(company, "corp"));
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("corp", StubServer.str(company, "corp"));
            setting.addProperty("approve", "N");
            setting.add("employees", new JsonArray());
            s.array("pjApprove").add(setting);
        }
        return setting;
    }

    /** {userid, username, photopath} of the user, or {} for no one. */
    static JsonObject person(StubServer s, String accountId) {
        JsonObject person = new JsonObject();
        JsonObject user = s.find("users", "account_id", accountId);
        if (user != null) {
            person.addProperty("userid", accountId);
            person.addProperty("username", StubServer.str(user, "user_name"));
            person.addProperty("photopath", StubServer.str(user, "photopath"));
        }
        return person;
    }

    /** The other members, admins first, each group under its title row. */
    static JsonArray contacts(StubServer s, JsonObject company, String me) {
        JsonArray list = new JsonArray();
        for (String grade : new String[]{"1", "0"}) {
            JsonObject title = new JsonObject();
            title.addProperty("title", "1".equals(grade) ? "管理员" : "员工");
            list.add(title);
            for (JsonElement e : company.getAsJsonArray("members")) {
                String id = StubServer.str(e.getAsJsonObject(), "account_id");
                JsonObject user = s.find("users", "account_id", id);
                if (user != null && !id.equals(me) && grade.equals(StubServer.str(e.getAsJsonObject(), "usergrade"))) {
                    JsonObject contact = new JsonObject();
                    contact.addProperty("name", StubServer.str(user, "user_name"));
                    contact.addProperty("hxaccountname", StubServer.str(user, "user_name"));
                    contact.addProperty("hximaccountid", id);
                    contact.addProperty("photopath", StubServer.str(user, "photopath"));
                    list.add(contact);
                }
            }
            if (list.get(list.size() - 1) == title) {
                list.remove(title);
            }
        }
        return list;
    }
}
