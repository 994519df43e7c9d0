/*
 * Stand-in server (see StubServer): the company's orders (seed orders.json, key "orders"), each with
 * its state (0 未支付 1 已支付 2 已完成 3 已取消 4 已终止 5 申请退款 6 退款中 7 已退款 8 已确认), children
 * (the business items), bassess (是/否 evaluated) and progress records. All calls need a session and
 * see only the orders of the session's company.
 *   busihandlesvlt!doBusiAction.action operate 95   state ("" all, 0, 1, 2 with 8, 100 = 5..7), rows, page
 *                                                  (0-based) -> that page of orders
 *   busihandlesvlt!doBusiAction.action operate 951  pkid              -> the order, with ordertime
 *   busihandlesvlt!doBusiAction.action operate 952  orderid           -> its progress [{content, time}],
 *                                                                       the order's submission first
 *   busihandlesvlt!doBusiAction.action operate 901  orderid           -> deletes an unpaid order
 *   busihandlesvlt!doBusiAction.action operate 902  orderid           -> a completed order becomes 8
 *   busihandlesvlt!doBusiAction.action operate 903  orderid, evaluate ([{bpkid, score 1..5, content}],
 *                                                  one per item)     -> stored, bassess 是
 *   busihandlesvlt!doBusiAction.action operate 904  orderid, money (0 < money <= totalprice), reason
 *                                                                     -> a paid order becomes 5
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

public class OrderApi {
    private static final String ACTION = "busihandlesvlt!doBusiAction.action";

    static void register(StubServer s) {
        s.route(ACTION, "95", r -> withSession(s, r, corp -> list(s, r, corp)));
        s.route(ACTION, "951", r -> withOrder(s, r, "pkid", o -> StubServer.ok(o)));
        s.route(ACTION, "952", r -> withOrder(s, r, "orderid", o -> progress(o)));
        s.route(ACTION, "901", r -> withOrder(s, r, "orderid", o -> delete(s, o)));
        s.route(ACTION, "902", r -> withOrder(s, r, "orderid", o -> confirm(o)));
        s.route(ACTION, "903", r -> withOrder(s, r, "orderid", o -> evaluate(o, r)));
        s.route(ACTION, "904", r -> withOrder(s, r, "orderid", o -> refund(o, r)));
    }

    private static Object withSession(StubServer s, StubServer.Request r, Function<String, Object> then) {
        JsonObject session = s.session(r);
        return session == null ? StubServer.reply("201", "登录已失效，请重新登录") : then.apply(StubServer.str(session, "corp"));
    }

    /** The order of the session's company whose key field is the request's, or a refusal. */
    private static Object withOrder(StubServer s, StubServer.Request r, String key, Function<JsonObject, Object> then) {
        return withSession(s, r, corp -> {
            for (JsonElement e : s.array("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (corp.equals(StubServer.str(o, "corp")) && r.get(key).equals(StubServer.str(o, key))) {
                    return then.apply(o);
                }
            }
            return StubServer.fail("订单不存在");
        });
    }

    private static Object list(StubServer s, StubServer.Request r, String corp) {
        String state = r.get("state");
        List<String> states = state.equals("100") ? Arrays.asList("5", "6", "7")
                : state.equals("2") ? Arrays.asList("2", "8") : Arrays.asList(state);
        int rows = r.get("rows").isEmpty() ? 10 : Integer.parseInt(r.get("rows"));
        int from = (r.get("page").isEmpty() ? 0 : Integer.parseInt(r.get("page"))) * rows;
        JsonArray page = new JsonArray();
        int n = 0;
        for (JsonElement e : s.array("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (corp.equals(StubServer.str(o, "corp")) && (state.isEmpty() || states.contains(StubServer.str(o, "state")))
                    && n++ >= from && page.size() < rows) {
                page.add(o);
            }
        }
        return StubServer.ok(page);
    }

    private static Object progress(JsonObject o) {
        JsonArray list = new JsonArray();
        JsonObject submitted = new JsonObject();
        submitted.addProperty("content", "提交订单");
        submitted.addProperty("time", StubServer.str(o, "ordertime"));
        list.add(submitted);
        list.addAll(o.getAsJsonArray("progress"));
        return StubServer.ok(list);
    }

    private static Object delete(StubServer s, JsonObject o) {
        if (!inState(o, "0")) {
            return StubServer.fail("只有未支付的订单可以取消");
        }
        s.array("orders").remove(o);
        return StubServer.ok("订单已删除");
    }

    private static Object confirm(JsonObject o) {
        if (!inState(o, "2")) {
            return StubServer.fail("订单尚未完成");
        }
        o.addProperty("state", "8");
        record(o, "用户确认完成");
        return StubServer.ok("已确认完成");
    }

    private static Object evaluate(JsonObject o, StubServer.Request r) {
        if (!inState(o, "2", "8") || !"否".equals(StubServer.str(o, "bassess"))) {
            return StubServer.fail("该订单不能评价");
        }
        JsonArray evaluate;
        try {
            evaluate = new JsonParser().parse(r.get("evaluate")).getAsJsonArray();
        } catch (RuntimeException e) {
            return StubServer.fail("评价内容有误");
        }
        Set<String> items = new HashSet<>();
        for (JsonElement e : o.getAsJsonArray("children")) {
            items.add(StubServer.str(e.getAsJsonObject(), "bpkid"));
        }
        for (JsonElement e : evaluate) {
            JsonObject one = e.getAsJsonObject();
            int score = one.has("score") ? one.get("score").getAsInt() : 0;
            if (!items.remove(StubServer.str(one, "bpkid")) || score < 1 || score > 5) {
                return StubServer.fail("请为每项业务评分");
            }
        }
        if (!items.isEmpty()) {
            return StubServer.fail("请为每项业务评分");
        }
        o.add("evaluate", evaluate);
        o.addProperty("bassess", "是");
        record(o, "评价订单");
        return StubServer.ok("评价成功");
    }

    private static Object refund(JsonObject o, StubServer.Request r) {
        if (!inState(o, "1")) {
            return StubServer.fail("只有已支付的订单可以申请退款");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(r.get("money"));
        } catch (NumberFormatException e) {
            return StubServer.fail("请输入退款金额");
        }
        if (money.signum() <= 0 || money.compareTo(new BigDecimal(StubServer.str(o, "totalprice"))) > 0) {
            return StubServer.fail("退款金额不能超过实付金额");
        }
        JsonObject refund = new JsonObject();
        refund.addProperty("money", money.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        refund.addProperty("reason", r.get("reason"));
        o.add("refund", refund);
        o.addProperty("state", "5");
        record(o, "申请退款：" + StubServer.str(refund, "money") + "，原因：" + r.get("reason"));
        return StubServer.ok("退款申请已提交");
    }

    private static boolean inState(JsonObject o, String... states) {
        return Arrays.asList(states).contains(StubServer.str(o, "state"));
    }

    private static void record(JsonObject o, String content) {
        JsonObject one = new JsonObject();
        one.addProperty("content", content);
        one.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.getAsJsonArray("progress").add(one);
    }
}
