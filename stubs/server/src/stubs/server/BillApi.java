/*
 * Stand-in server (see StubServer): the bills (票据) a company uploads, their images and processing
 * records. Every call but the image needs a session; corp is the session's company.
 *   billsvlt!doBill.action operate 401  billdate, paymethod, mny, memo, remark, files (the images)
 *                                       -> groupkey of the new bill; with groupkey and keepimgs (the
 *                                       imagePaths kept, comma list) it re-uploads the caller's refused bill
 *   ... operate 402  period (yyyy-MM), [state] -> the bills uploaded that month [in that state]:
 *                                       groupkey, uploaddate, billdate, paymethod, mny, memo, state,
 *                                       statename, count (images), uname
 *   ... operate 403  period             -> [{state, statename, count}] for each state
 *   ... operate 404  groupkey           -> the bill with imgLists [{imagePath, imageState}], records
 *                                       (newest first: name, time, state, detail), isApprove (it waits
 *                                       for the caller's approval), isReupload (the caller's, refused)
 *   ... operate 405  groupkey, result Y|N, comment -> approves (the next approver, or state 1) or
 *                                       refuses (state 2, every image "Y")
 *   billsvlt!image.action  id           -> the image's bytes; imagePath is "billsvlt!image.action?id=..",
 *                                       under DZFConfig.PhotoURL
 * States: 0 待审批, 1 待处理, 2 已退回, 3 已入账 (set by the accountant; seeded). A bill waits for
 * approval when its company's setting (pjApprove: approve "Y", employees, boss, chuna) names its
 * uploader among the employees; the boss approves first, then the cashier. Upload needs the member's
 * upload right as CheckUtils.isUpLoadPower reads it. Image states: "N" as uploaded, "Y" refused, "RE"
 * kept through a re-upload.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;

public class BillApi {
    static final String ACTION = "billsvlt!doBill.action";
    static final String IMAGE = "billsvlt!image.action";
    static final String[] STATES = {"待审批", "待处理", "已退回", "已入账"};

    interface Handler {
        Object handle(StubServer s, StubServer.Request r, JsonObject me);
    }

    static void register(StubServer s) {
        route(s, "401", BillApi::upload);
        route(s, "402", BillApi::list);
        route(s, "403", BillApi::counts);
        route(s, "404", BillApi::detail);
        route(s, "405", BillApi::approve);
        s.route(IMAGE, null, r -> {
            JsonObject images = s.state.getAsJsonObject("billImages");
            return images.has(r.get("id"))
                    ? StubServer.file("image/jpeg", Base64.getDecoder().decode(images.get(r.get("id")).getAsString()))
                    : StubServer.fail("没有该图片");
        });
    }

    private static void route(StubServer s, String operate, Handler h) {
        s.route(ACTION, operate, r -> {
            JsonObject me = s.session(r);
            return me == null ? StubServer.reply("201", "登录已过期") : h.handle(s, r, me);
        });
    }

    static Object upload(StubServer s, StubServer.Request r, JsonObject me) {
        String corp = StubServer.str(me, "corp");
        String account = StubServer.str(me, "account_id");
        JsonObject member = LoginApi.member(s.find("companies", "corp", corp), account);
        if ("0".equals(StubServer.str(member, "usergrade")) && "1".equals(StubServer.str(member, "isys"))
                && "N".equals(StubServer.str(member, "bdata"))) {
            return StubServer.fail("您无上传单据的权限");
        }
        String groupkey = r.get("groupkey");
        JsonObject bill;
        JsonArray images = new JsonArray();
        if (groupkey.isEmpty()) {
            groupkey = "pj" + (s.array("bills").size() + 1);
            bill = new JsonObject();
            bill.addProperty("groupkey", groupkey);
            bill.addProperty("corp", corp);
            bill.addProperty("uploader", account);
            bill.addProperty("uname", userName(s, account));
            bill.addProperty("uploaddate", now());
            bill.add("records", new JsonArray());
        } else {
            bill = bill(s, corp, groupkey);
            if (bill == null || !isReupload(bill, account)) {
                return StubServer.fail("该票据不能重新上传");
            }
            List<String> keep = Arrays.asList(r.get("keepimgs").split(","));
            for (JsonElement e : bill.getAsJsonArray("imgLists")) {
                if (keep.contains(StubServer.str(e.getAsJsonObject(), "imagePath"))) {
                    e.getAsJsonObject().addProperty("imageState", "RE");
                    images.add(e);
                }
            }
        }
        if (images.size() + r.files.size() == 0) {
            return StubServer.fail("请添加票据图片");
        }
        JsonObject stored = s.state.getAsJsonObject("billImages");
        for (byte[] file : r.files.values()) {
            String id = groupkey + "_" + stored.size();
            stored.addProperty(id, Base64.getEncoder().encodeToString(file));
            JsonObject image = new JsonObject();
            image.addProperty("imagePath", IMAGE + "?id=" + id);
            image.addProperty("imageState", "N");
            images.add(image);
        }
        bill.add("imgLists", images);
        for (String key : new String[]{"billdate", "paymethod", "mny", "memo", "remark"}) {
            bill.addProperty(key, r.get(key));
        }
        bill.addProperty("state", approvers(s, bill).isEmpty() ? "1" : "0");
        bill.addProperty("step", 0);
        record(s, bill, account, r.get("groupkey").isEmpty() ? "上传票据" : "重新上传", "已上传",
                "共" + images.size() + "张图片");
        if (r.get("groupkey").isEmpty()) {
            s.array("bills").add(bill);
        }
        return StubServer.ok(groupkey);
    }

    static Object list(StubServer s, StubServer.Request r, JsonObject me) {
        JsonArray list = new JsonArray();
        for (JsonObject bill : bills(s, me, r.get("period"))) {
            if (r.get("state").isEmpty() || r.get("state").equals(StubServer.str(bill, "state"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"groupkey", "uploaddate", "billdate", "paymethod", "mny", "memo", "state", "uname"}) {
                    row.add(key, bill.get(key));
                }
                row.addProperty("statename", stateName(bill));
                row.addProperty("count", bill.getAsJsonArray("imgLists").size());
                list.add(row);
            }
        }
        return StubServer.ok(list);
    }

    static Object counts(StubServer s, StubServer.Request r, JsonObject me) {
        int[] counts = new int[STATES.length];
        for (JsonObject bill : bills(s, me, r.get("period"))) {
            counts[Integer.parseInt(StubServer.str(bill, "state"))]++;
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < STATES.length; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("state", String.valueOf(i));
            row.addProperty("statename", STATES[i]);
            row.addProperty("count", counts[i]);
            list.add(row);
        }
        return StubServer.ok(list);
    }

    static Object detail(StubServer s, StubServer.Request r, JsonObject me) {
        JsonObject bill = bill(s, StubServer.str(me, "corp"), r.get("groupkey"));
        if (bill == null) {
            return StubServer.fail("票据不存在");
        }
        JsonObject reply = bill.deepCopy();
        reply.addProperty("statename", stateName(bill));
        reply.addProperty("isApprove", isApprover(s, bill, StubServer.str(me, "account_id")));
        reply.addProperty("isReupload", isReupload(bill, StubServer.str(me, "account_id")));
        return StubServer.ok(reply);
    }

    static Object approve(StubServer s, StubServer.Request r, JsonObject me) {
        String account = StubServer.str(me, "account_id");
        JsonObject bill = bill(s, StubServer.str(me, "corp"), r.get("groupkey"));
        if (bill == null || !isApprover(s, bill, account)) {
            return StubServer.fail("您不是该票据当前的审批人");
        }
        boolean agree = "Y".equals(r.get("result"));
        if (agree) {
            int step = bill.get("step").getAsInt() + 1;
            bill.addProperty("step", step);
            if (step >= approvers(s, bill).size()) {
                bill.addProperty("state", "1");
            }
        } else if (r.get("comment").isEmpty()) {
            return StubServer.fail("请输入退回原因");
        } else {
            bill.addProperty("state", "2");
            for (JsonElement e : bill.getAsJsonArray("imgLists")) {
                e.getAsJsonObject().addProperty("imageState", "Y");
            }
        }
        record(s, bill, account, "审批", agree ? "同意" : "退回", r.get("comment"));
        return StubServer.ok(agree ? "已同意" : "已退回");
    }

    /** The approvers of the bill's company in order (boss, then cashier) when its uploader needs approval. */
    static List<String> approvers(StubServer s, JsonObject bill) {
        List<String> list = new ArrayList<>();
        JsonObject setting = s.find("pjApprove", "corp", StubServer.str(bill, "corp"));
        if (setting == null || !"Y".equals(StubServer.str(setting, "approve"))
                || !setting.getAsJsonArray("employees").contains(new JsonPrimitive(StubServer.str(bill, "uploader")))) {
            return list;
        }
        for (String role : new String[]{"boss", "chuna"}) {
            String approver = StubServer.str(setting, role);
            if (!approver.isEmpty() && !list.contains(approver)) {
                list.add(approver);
            }
        }
        return list;
    }

    static boolean isApprover(StubServer s, JsonObject bill, String account) {
        List<String> approvers = approvers(s, bill);
        int step = bill.get("step").getAsInt();
        return "0".equals(StubServer.str(bill, "state")) && step < approvers.size() && approvers.get(step).equals(account);
    }

    static boolean isReupload(JsonObject bill, String account) {
        return "2".equals(StubServer.str(bill, "state")) && account.equals(StubServer.str(bill, "uploader"));
    }

    static JsonObject bill(StubServer s, String corp, String groupkey) {
        JsonObject bill = s.find("bills", "groupkey", groupkey);
        return bill != null && corp.equals(StubServer.str(bill, "corp")) ? bill : null;
    }

    /** The session company's bills uploaded in period (yyyy-MM). */
    static List<JsonObject> bills(StubServer s, JsonObject me, String period) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (StubServer.str(bill, "corp").equals(StubServer.str(me, "corp"))
                    && StubServer.str(bill, "uploaddate").startsWith(period)) {
                list.add(bill);
            }
        }
        return list;
    }

    static String stateName(JsonObject bill) {
        return STATES[Integer.parseInt(StubServer.str(bill, "state"))];
    }

    static void record(StubServer s, JsonObject bill, String account, String name, String state, String comment) {
        JsonObject record = new JsonObject();
        record.addProperty("name", name);
        record.addProperty("time", now());
        record.addProperty("state", state);
        record.addProperty("detail", userName(s, account) + (comment.isEmpty() ? "" : "：" + comment));
        JsonArray records = new JsonArray();
        records.add(record);
        records.addAll(bill.getAsJsonArray("records"));
        bill.add("records", records);
    }

    static String userName(StubServer s, String account) {
        JsonObject user = s.find("users", "account_id", account);
        return user == null ? account : StubServer.str(user, "user_name");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
