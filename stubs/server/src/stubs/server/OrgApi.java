/*
 * Stand-in server (see StubServer): accounting agencies (代账机构, seed orgs.json key "orgs": pk_svorg,
 * fname, ftel, addr, logo), the company's agency (the company's pk_svorg, fname, ftel and accname in
 * login.json, as login hands them to SaveCorpAllData), evaluations of agencies ("org_evaluations") and
 * business cooperation requests ("cooperations"). The tree names no call for these; the app's screens use
 * (OrgMainActivity.URL), each in a session, for the session's company:
 *   busihandlesvlt!doBusiAction.action operate 1001  -> the company's agency with its score, or "" when none
 *   ... operate 1002  -> every agency with its score, chosen Y for the company's
 *   ... operate 1003  pk_svorg -> makes it the company's agency; answers the agency
 *   ... operate 1004  score (1..5), reasons, content -> evaluates the company's agency
 *   ... operate 1005  period (yyyy-MM), score1..score4 (1..5), tags, content -> the agency's service in that
 *                     month (a second evaluation of the month replaces the first)
 *   ... operate 1006  categories, phone, msg, file0.. (pictures) -> stores a cooperation request
 * score: the mean of the agency's evaluations (a monthly one counts as the mean of its four), one decimal,
 * "" when it has none. Choosing an agency and a cooperation request add a work reminder (MessageApi).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class OrgApi {
    static final String ACTION = "busihandlesvlt!doBusiAction.action";

    interface Handler {
        Object handle(StubServer.Request r, JsonObject me, JsonObject company);
    }

    static void register(StubServer s) {
        route(s, "1001", (r, me, c) -> {
            JsonObject org = s.find("orgs", "pk_svorg", StubServer.str(c, "pk_svorg"));
            return StubServer.ok(org == null ? "" : scored(s, org));
        });
        route(s, "1002", (r, me, c) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("orgs")) {
                JsonObject org = scored(s, e.getAsJsonObject());
                org.addProperty("chosen", StubServer.str(org, "pk_svorg").equals(StubServer.str(c, "pk_svorg")) ? "Y" : "N");
                list.add(org);
            }
            return StubServer.ok(list);
        });
        route(s, "1003", (r, me, c) -> {
            JsonObject org = s.find("orgs", "pk_svorg", r.get("pk_svorg"));
            if (org == null) {
                return StubServer.fail("代账机构不存在");
            }
            String name = StubServer.str(org, "fname");
            c.addProperty("pk_svorg", r.get("pk_svorg"));
            c.addProperty("fname", name);
            c.addProperty("accname", name);
            c.addProperty("ftel", StubServer.str(org, "ftel"));
            MessageApi.remind(s, StubServer.str(c, "corp"), name, "已选择" + name + "为贵公司的代账机构");
            return StubServer.ok(scored(s, org));
        });
        route(s, "1004", (r, me, c) -> evaluate(s, c, r, "1", new String[]{"score"}));
        route(s, "1005", (r, me, c) -> r.get("period").matches("\\d{4}-\\d{2}")
                ? evaluate(s, c, r, "2", new String[]{"score1", "score2", "score3", "score4"})
                : StubServer.fail("请选择评价月份"));
        route(s, "1006", (r, me, c) -> cooperate(s, r, me, c));
    }

    private static void route(StubServer s, String operate, Handler h) {
        s.route(ACTION, operate, r -> {
            JsonObject me = s.session(r);
            return me == null ? StubServer.reply("201", "登录已过期")
                    : h.handle(r, me, s.find("companies", "corp", StubServer.str(me, "corp")));
        });
    }

    /** A copy of the agency with its score. */
    private static JsonObject scored(StubServer s, JsonObject org) {
        JsonObject copy = org.deepCopy();
        double sum = 0;
        int n = 0;
        for (JsonElement e : s.array("org_evaluations")) {
            JsonObject ev = e.getAsJsonObject();
            if (StubServer.str(ev, "pk_svorg").equals(StubServer.str(org, "pk_svorg"))) {
                sum += mean(ev.has("score") ? new int[]{ev.get("score").getAsInt()} : ints(ev.getAsJsonArray("scores")));
                n++;
            }
        }
        copy.addProperty("score", n == 0 ? "" : String.format("%.1f", sum / n));
        return copy;
    }

    private static int[] ints(JsonArray a) {
        int[] v = new int[a.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = a.get(i).getAsInt();
        }
        return v;
    }

    private static double mean(int[] v) {
        double sum = 0;
        for (int x : v) {
            sum += x;
        }
        return sum / v.length;
    }

    private static Object evaluate(StubServer s, JsonObject c, StubServer.Request r, String type, String[] fields) {
        String org = StubServer.str(c, "pk_svorg");
        if (org.isEmpty()) {
            return StubServer.fail("请先选择代账机构");
        }
        JsonArray scores = new JsonArray();
        for (String f : fields) {
            int score;
            try {
                score = Integer.parseInt(r.get(f));
            } catch (NumberFormatException e) {
                score = 0;
            }
            if (score < 1 || score > 5) {
                return StubServer.fail(fields.length == 1 ? "请评分" : "请为每项评分");
            }
            scores.add(score);
        }
        JsonObject ev = new JsonObject();
        ev.addProperty("corp", StubServer.str(c, "corp"));
        ev.addProperty("pk_svorg", org);
        ev.addProperty("type", type);
        if (fields.length == 1) {
            ev.add("score", scores.get(0));
            ev.addProperty("reasons", r.get("reasons"));
        } else {
            ev.addProperty("period", r.get("period"));
            ev.add("scores", scores);
            ev.addProperty("tags", r.get("tags"));
            JsonArray all = s.array("org_evaluations");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject old = all.get(i).getAsJsonObject();
                if (type.equals(StubServer.str(old, "type")) && StubServer.str(ev, "corp").equals(StubServer.str(old, "corp"))
                        && org.equals(StubServer.str(old, "pk_svorg")) && r.get("period").equals(StubServer.str(old, "period"))) {
                    all.remove(i);
                }
            }
        }
        ev.addProperty("content", r.get("content"));
        ev.addProperty("time", MessageApi.now());
        s.array("org_evaluations").add(ev);
        return StubServer.ok("评价成功");
    }

    private static Object cooperate(StubServer s, StubServer.Request r, JsonObject me, JsonObject c) {
        if (r.get("categories").isEmpty() || r.get("phone").isEmpty() || r.get("msg").isEmpty()) {
            return StubServer.fail("请填写合作业务、联系电话和留言");
        }
        JsonObject one = new JsonObject();
        one.addProperty("corp", StubServer.str(c, "corp"));
        one.addProperty("account_id", StubServer.str(me, "account_id"));
        for (String f : new String[]{"categories", "phone", "msg"}) {
            one.addProperty(f, r.get(f));
        }
        JsonArray pictures = new JsonArray();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            pictures.add(s.savePhoto("cooperation", r.fileNames.get(f.getKey()), f.getValue()));
        }
        one.add("pictures", pictures);
        one.addProperty("time", MessageApi.now());
        s.array("cooperations").add(one);
        MessageApi.remind(s, StubServer.str(c, "corp"), "业务合作", "业务合作申请已提交：" + r.get("categories"));
        return StubServer.ok("提交成功，我们会尽快与您联系");
    }
}
