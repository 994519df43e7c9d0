/*
 * Stand-in server (see StubServer): scanned invoices (发票). The invoices it knows, as the tax office's
 * records would hold them, are seeded under "invoices" (seed/invoices.json) with their lines
 * {mc, ggxh, dw, sl, dj, slv}; each line's amount je = sl × dj and tax se = je × slv, and the invoice's
 * fpjes (amount without tax) and money (with tax) are their sums. Submitted invoices are kept per
 * company under "scanInvoices". Both calls need a session.
 *   billsvlt!doBill.action operate 406  fpCode, fpnum, kpdate (yyyy-MM-dd), fpjes -> checks a scanned
 *                 invoice: the invoice {id, fpCode, fpnum, kpdate, kperName, buyerName, buyTypeName,
 *                 fpjes, money, memo, detailStrs (JSON text of the lines with je, se, slv "16%")}; a code
 *                 and number it doesn't know, or a date or amount that differs, is refused
 *   ... operate 407  id, endtypeName, commit -> stores the invoice for the session's company; refused
 *                 without an end type or when the company has already submitted it
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class InvoiceApi {
    static void register(StubServer s) {
        s.route(BillApi.ACTION, "406", r -> s.session(r) == null ? StubServer.reply("201", "登录已过期") : check(s, r));
        s.route(BillApi.ACTION, "407", r -> s.session(r) == null ? StubServer.reply("201", "登录已过期") : submit(s, r, s.session(r)));
    }

    static Object check(StubServer s, StubServer.Request r) {
        JsonObject known = null;
        for (JsonElement e : s.array("invoices")) {
            JsonObject o = e.getAsJsonObject();
            if (StubServer.str(o, "fpCode").equals(r.get("fpCode")) && StubServer.str(o, "fpnum").equals(r.get("fpnum"))) {
                known = o;
                break;
            }
        }
        if (known == null) {
            return StubServer.fail("查无此发票，请核对发票代码和号码");
        }
        JsonObject invoice = invoice(known);
        if (!StubServer.str(invoice, "kpdate").equals(r.get("kpdate"))
                || !r.get("fpjes").matches("\\d+(\\.\\d+)?")
                || new BigDecimal(r.get("fpjes")).compareTo(invoice.get("fpjes").getAsBigDecimal()) != 0) {
            return StubServer.fail("发票信息与查验结果不一致");
        }
        return StubServer.ok(invoice);
    }

    /** The invoice as the check answers it, its amounts computed from its lines. */
    static JsonObject invoice(JsonObject known) {
        JsonObject invoice = known.deepCopy();
        JsonArray lines = (JsonArray) invoice.remove("lines");
        BigDecimal fpjes = BigDecimal.ZERO.setScale(2);
        BigDecimal taxes = BigDecimal.ZERO.setScale(2);
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            BigDecimal rate = new BigDecimal(StubServer.str(line, "slv"));
            BigDecimal je = new BigDecimal(StubServer.str(line, "sl")).multiply(new BigDecimal(StubServer.str(line, "dj")))
                    .setScale(2, RoundingMode.HALF_UP);
            BigDecimal se = je.multiply(rate).setScale(2, RoundingMode.HALF_UP);
            line.addProperty("je", je.toPlainString());
            line.addProperty("se", se.toPlainString());
            line.addProperty("slv", rate.movePointRight(2).stripTrailingZeros().toPlainString() + "%");
            fpjes = fpjes.add(je);
            taxes = taxes.add(se);
        }
        invoice.addProperty("fpjes", fpjes.toPlainString());
        invoice.addProperty("money", fpjes.add(taxes).toPlainString());
        invoice.addProperty("detailStrs", lines.toString());
        return invoice;
    }

    static Object submit(StubServer s, StubServer.Request r, JsonObject me) {
        JsonObject known = s.find("invoices", "id", r.get("id"));
        if (known == null) {
            return StubServer.fail("查无此发票");
        }
        if (r.get("endtypeName").isEmpty()) {
            return StubServer.fail("请选择结转类型");
        }
        String corp = StubServer.str(me, "corp");
        for (JsonElement e : s.array("scanInvoices")) {
            JsonObject o = e.getAsJsonObject();
            if (StubServer.str(o, "corp").equals(corp) && StubServer.str(o, "id").equals(r.get("id"))) {
                return StubServer.fail("该发票已上传，请勿重复上传");
            }
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("corp", corp);
        stored.addProperty("id", r.get("id"));
        stored.addProperty("uploader", StubServer.str(me, "account_id"));
        stored.addProperty("uploaddate", BillApi.now());
        stored.addProperty("endtypeName", r.get("endtypeName"));
        stored.addProperty("commit", r.get("commit"));
        s.array("scanInvoices").add(stored);
        return StubServer.ok("发票已上传，结转为" + r.get("endtypeName"));
    }
}
