/*
 * Stand-in server (see StubServer): reports computed from a company's books.
 *   reportsvlt!doReport.action operate 0    period (yyyy-MM)             -> per day with vouchers or documents:
 *                                            date, djsl, pzsl, xjhz/yhhz "in,out", xjye/yhye
 *                              operate 1    period                       -> [documents, balances, income, taxes]
 *                              operate 15   beginperiod, endperiod       -> per month a tax line, then an income line
 *                              operate 6..9 beginperiod, endperiod, kmsx -> ledger rows of the accounts of class kmsx
 *                                            (0 assets, 1 liabilities, 3 equity, 4 cost, 5 profit and loss)
 *                              operate 2    period                       -> {zcresmsg, fzresmsg}: balance-sheet trees
 *                                            with month-end qmmny and start-of-year ncmny
 * Every call needs the token of a member of corp with report rights (the rule of CheckUtils.isHashPower).
 * The books are seed/reports.json "ledgers": the chart of accounts, the balance-sheet lines and, per
 * company, its first month with opening balances, vouchers (amount > 0 debit, < 0 credit) and the
 * documents uploaded per day. A month before a company's first month (or a company without books) has
 * no data: operates 0, 1 and 15 answer rescode 1 with an empty message, the others empty lists.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class ReportApi {
    static final String ACTION = "reportsvlt!doReport.action";
    static final String CASH = "1001", BANK = "1002", MAIN_INCOME = "5001", OTHER_INCOME = "5051";

    static void register(StubServer s) {
        s.route(ACTION, "0", r -> withBooks(s, r, b -> dayReport(b, YearMonth.parse(r.get("period")))));
        s.route(ACTION, "1", r -> withBooks(s, r, b -> monthReport(b, YearMonth.parse(r.get("period")))));
        s.route(ACTION, "15", r -> withBooks(s, r, b -> taxReport(b, YearMonth.parse(r.get("beginperiod")),
                YearMonth.parse(r.get("endperiod")))));
        for (String operate : new String[]{"6", "7", "8", "9"}) {
            s.route(ACTION, operate, r -> withBooks(s, r, b -> ledger(b, r.get("kmsx"),
                    YearMonth.parse(r.get("beginperiod")), YearMonth.parse(r.get("endperiod")))));
        }
        s.route(ACTION, "2", r -> withBooks(s, r, b -> balanceSheet(b, YearMonth.parse(r.get("period")))));
    }

    /** Checks the session and the report right, then answers from the books of the request's corp. */
    static Object withBooks(StubServer s, StubServer.Request r, Function<Books, Object> answer) {
        JsonObject session = s.session(r);
        if (session == null) {
            return StubServer.reply("201", "登录已失效，请重新登录");
        }
        JsonObject company = s.find("companies", "corp", r.get("corp"));
        JsonObject member = company == null ? null : LoginApi.member(company, StubServer.str(session, "account_id"));
        if (member == null || !("0".equals(StubServer.str(member, "isys")) || "1".equals(StubServer.str(member, "usergrade"))
                || "Y".equals(StubServer.str(member, "baccount")))) {
            return StubServer.fail("您无查看报表的权限,请联系管理员开通");
        }
        return answer.apply(new Books(s.state.getAsJsonObject("ledgers"), r.get("corp")));
    }

    static JsonObject ok(JsonElement resmsg) {
        JsonObject o = new JsonObject();
        o.addProperty("rescode", "0");
        o.add("resmsg", resmsg);
        return o;
    }

    static Object dayReport(Books b, YearMonth month) {
        TreeSet<String> days = new TreeSet<>(b.uploads.keySet());
        for (JsonElement v : b.vouchers) {
            days.add(StubServer.str(v.getAsJsonObject(), "d"));
        }
        JsonArray rows = new JsonArray();
        for (String day : days.subSet(month.atDay(1).toString(), month.plusMonths(1).atDay(1).toString())) {
            String next = LocalDate.parse(day).plusDays(1).toString();
            JsonObject row = new JsonObject();
            row.addProperty("date", day);
            row.addProperty("djsl", String.valueOf(b.uploads(day, next)));
            row.addProperty("pzsl", String.valueOf(b.voucherCount(day, next)));
            long[] cash = b.moves(CASH, day, next), bank = b.moves(BANK, day, next);
            row.addProperty("xjhz", money(cash[0]) + "," + money(cash[1]));
            row.addProperty("xjye", money(b.balance(CASH, next)));
            row.addProperty("yhhz", money(bank[0]) + "," + money(bank[1]));
            row.addProperty("yhye", money(b.balance(BANK, next)));
            rows.add(row);
        }
        return rows.size() == 0 ? StubServer.fail("") : ok(rows);
    }

    static Object monthReport(Books b, YearMonth month) {
        if (month.isBefore(b.begin)) {
            return StubServer.fail("");
        }
        String from = month.atDay(1).toString(), to = month.plusMonths(1).atDay(1).toString();
        int vouchers = b.voucherCount(from, to), uploads = b.uploads(from, to);
        JsonObject docs = new JsonObject();
        docs.addProperty("djpz", String.valueOf(vouchers + uploads));
        docs.addProperty("kjpz", String.valueOf(vouchers));
        docs.addProperty("scdj", String.valueOf(uploads));

        long assets = 0, debts = 0;
        for (String code : b.accounts.keySet()) {
            if ("0".equals(b.kmsx(code))) {
                assets += b.balance(code, to);
            } else if ("1".equals(b.kmsx(code))) {
                debts -= b.balance(code, to);
            }
        }
        long[] cash = b.moves(CASH, from, to), bank = b.moves(BANK, from, to);
        JsonObject sheet = new JsonObject();
        sheet.addProperty("zcze", money(assets));
        sheet.addProperty("fzze", money(debts));
        sheet.addProperty("jzc", money(assets - debts));
        sheet.addProperty("zcfz", assets == 0 ? "0.00%" : String.format("%.2f%%", debts * 100.0 / assets));
        sheet.addProperty("xj", money(cash[0]) + " " + money(cash[1]));
        sheet.addProperty("xjye", money(b.balance(CASH, to)));
        sheet.addProperty("yh", money(bank[0]) + " " + money(bank[1]));
        sheet.addProperty("yhye", money(b.balance(BANK, to)));

        long income = 0, spending = 0, fees = 0, costs = 0;
        for (String code : b.accounts.keySet()) {
            if (!"5".equals(b.kmsx(code))) {
                continue;
            }
            long[] m = b.moves(code, from, to);
            if (b.creditSide(code)) {
                income += m[1] - m[0];
            } else {
                spending += m[0] - m[1];
                fees += code.startsWith("56") ? m[0] - m[1] : 0;
                costs += code.startsWith("54") ? m[0] - m[1] : 0;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("bysr", money(income));
        result.addProperty("byzc", money(spending));
        result.addProperty("gxfy", money(fees));
        result.addProperty("jycg", money(income - costs));
        result.addProperty("lrze", money(income - spending));

        long vat = pct(income, 3), profit = income - spending;
        long[] extra = {pct(vat, 7), pct(vat, 3), pct(vat, 2), pct(Math.max(profit, 0), 25)};
        JsonObject taxes = new JsonObject();
        taxes.addProperty("zzs", money(vat));
        taxes.addProperty("yys", money(0));
        taxes.addProperty("cjs", money(extra[0]));
        taxes.addProperty("jyfj", money(extra[1]));
        taxes.addProperty("dfjyfj", money(extra[2]));
        taxes.addProperty("qysds", money(extra[3]));
        taxes.addProperty("jjsj", money(vat + extra[0] + extra[1] + extra[2] + extra[3]));

        JsonArray reply = new JsonArray();
        reply.add(docs);
        reply.add(sheet);
        reply.add(result);
        reply.add(taxes);
        return ok(reply);
    }

    /** Small-scale taxpayer: VAT 3% of income; city tax 7%, education 3% and local education 2% of the VAT. */
    static Object taxReport(Books b, YearMonth begin, YearMonth end) {
        JsonArray lines = new JsonArray();
        for (YearMonth m = begin.isBefore(b.begin) ? b.begin : begin; !m.isAfter(end); m = m.plusMonths(1)) {
            String from = m.atDay(1).toString(), to = m.plusMonths(1).atDay(1).toString();
            long[] main = b.moves(MAIN_INCOME, from, to), other = b.moves(OTHER_INCOME, from, to);
            long zysr = main[1] - main[0], qtywsr = other[1] - other[0];
            long vat = pct(zysr + qtywsr, 3), city = pct(vat, 7), study = pct(vat, 3), local = pct(vat, 2);
            JsonObject tax = new JsonObject();
            tax.addProperty("period", m.toString());
            tax.addProperty("zztax", money(vat));
            tax.addProperty("busitax", money(0));
            tax.addProperty("spendtax", money(0));
            tax.addProperty("csmaintax", money(city));
            tax.addProperty("studytax", money(study));
            tax.addProperty("partstudytax", money(local));
            tax.addProperty("taxsum", money(vat + city + study + local));
            JsonObject in = new JsonObject();
            in.addProperty("period", m.toString());
            in.addProperty("zysr", money(zysr));
            in.addProperty("qtywsr", money(qtywsr));
            in.addProperty("insum", money(zysr + qtywsr));
            lines.add(tax);
            lines.add(in);
        }
        return lines.size() == 0 ? StubServer.fail("") : ok(lines);
    }

    /** Per account of the class: 期初余额, each voucher line, 本期合计; balances in the account's own direction. */
    static Object ledger(Books b, String kmsx, YearMonth begin, YearMonth end) {
        begin = begin.isBefore(b.begin) ? b.begin : begin;
        String from = begin.atDay(1).toString(), to = end.plusMonths(1).atDay(1).toString();
        String last = end.atEndOfMonth().toString();
        JsonArray rows = new JsonArray();
        for (String code : b.accounts.keySet()) {
            if (!kmsx.equals(b.kmsx(code)) || end.isBefore(begin)) {
                continue;
            }
            int sign = b.creditSide(code) ? -1 : 1;
            long opening = sign * b.balance(code, from);
            long[] sums = {opening, 0, 0};
            JsonArray lines = new JsonArray();
            b.lines(code, from, to, (v, amount) -> {
                sums[0] += sign * amount;
                sums[amount > 0 ? 1 : 2] += Math.abs(amount);
                lines.add(ledgerRow(b, code, StubServer.str(v, "d"), StubServer.str(v, "zy"),
                        amount > 0 ? money(amount) : "", amount < 0 ? money(-amount) : "", sums[0]));
            });
            if (lines.size() == 0 && opening == 0) {
                continue;
            }
            rows.add(ledgerRow(b, code, from, "期初余额", "", "", opening));
            rows.addAll(lines);
            rows.add(ledgerRow(b, code, last, "本期合计", money(sums[1]), money(sums[2]), sums[0]));
        }
        return ok(rows);
    }

    static JsonObject ledgerRow(Books b, String code, String date, String zy, String jf, String df, long balance) {
        String side = b.creditSide(code) ? "贷" : "借";
        JsonObject row = new JsonObject();
        row.addProperty("rq", date);
        row.addProperty("km", code + " " + b.name(code));
        row.addProperty("zy", zy);
        row.addProperty("fx", balance == 0 ? "平" : balance > 0 ? side : "借".equals(side) ? "贷" : "借");
        row.addProperty("jfmny", jf);
        row.addProperty("dfmny", df);
        row.addProperty("ye", money(Math.abs(balance)));
        return row;
    }

    static Object balanceSheet(Books b, YearMonth month) {
        JsonObject sheet = new JsonObject();
        JsonObject lines = b.ledgers.getAsJsonObject("sheet");
        for (String side : new String[]{"zc", "fz"}) {
            JsonArray groups = new JsonArray();
            if (!month.isBefore(b.begin)) {
                String end = month.plusMonths(1).atDay(1).toString(), yearStart = month.getYear() + "-01-01";
                JsonObject total = sheetNode(b, lines.getAsJsonObject(side), "fz".equals(side) ? -1 : 1, end, yearStart);
                groups = total.getAsJsonArray("children");
                total.remove("children");
                groups.add(total);
            }
            sheet.add(side + "resmsg", groups);
        }
        return ok(sheet);
    }

    /** A line with its sub-lines ("c") or accounts ("a"), summed; sign turns debit balances to the line's side. */
    static JsonObject sheetNode(Books b, JsonObject line, int sign, String end, String yearStart) {
        long qm = 0, nc = 0;
        JsonObject node = new JsonObject();
        node.addProperty("projectname", StubServer.str(line, "n"));
        if (line.has("c")) {
            JsonArray children = new JsonArray();
            for (JsonElement c : line.getAsJsonArray("c")) {
                JsonObject child = sheetNode(b, c.getAsJsonObject(), sign, end, yearStart);
                qm += cents(child.get("qmmny"));
                nc += cents(child.get("ncmny"));
                children.add(child);
            }
            node.add("children", children);
        } else {
            for (JsonElement code : line.getAsJsonArray("a")) {
                qm += sign * b.balance(code.getAsString(), end);
                nc += sign * b.balance(code.getAsString(), yearStart);
            }
        }
        node.addProperty("qmmny", money(qm));
        node.addProperty("ncmny", money(nc));
        return node;
    }

    static long pct(long cents, int percent) {
        return Math.round(cents * percent / 100.0);
    }

    static long cents(JsonElement amount) {
        return amount.getAsBigDecimal().movePointRight(2).longValueExact();
    }

    static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** One company's books; a company without books has none in any month. */
    static class Books {
        final JsonObject ledgers;
        final Map<String, JsonElement> accounts = new TreeMap<>();
        final YearMonth begin;
        final JsonObject opening;
        final JsonArray vouchers;
        final Map<String, JsonElement> uploads = new TreeMap<>();

        Books(JsonObject ledgers, String corp) {
            this.ledgers = ledgers;
            for (JsonElement a : ledgers.getAsJsonArray("accounts")) {
                accounts.put(StubServer.str(a.getAsJsonObject(), "code"), a);
            }
            JsonObject books = ledgers.getAsJsonObject("corps").getAsJsonObject(corp);
            if (books == null) {
                books = new JsonObject();
                books.addProperty("begin", "9999-12");
            }
            begin = YearMonth.parse(StubServer.str(books, "begin"));
            opening = books.has("opening") ? books.getAsJsonObject("opening") : new JsonObject();
            vouchers = books.has("vouchers") ? books.getAsJsonArray("vouchers") : new JsonArray();
            if (books.has("uploads")) {
                for (Map.Entry<String, JsonElement> e : books.getAsJsonObject("uploads").entrySet()) {
                    uploads.put(e.getKey(), e.getValue());
                }
            }
        }

        String name(String code) {
            return StubServer.str(accounts.get(code).getAsJsonObject(), "name");
        }

        String kmsx(String code) {
            return StubServer.str(accounts.get(code).getAsJsonObject(), "kmsx");
        }

        boolean creditSide(String code) {
            return "贷".equals(StubServer.str(accounts.get(code).getAsJsonObject(), "dir"));
        }

        /** Debit minus credit before the date: the opening balance (from the first month on) and the vouchers. */
        long balance(String code, String before) {
            long balance = before.compareTo(begin.atDay(1).toString()) >= 0 && opening.has(code) ? cents(opening.get(code)) : 0;
            long[] m = moves(code, "", before);
            return balance + m[0] - m[1];
        }

        /** {debit, credit} of the account from the date to before the other date. */
        long[] moves(String code, String from, String to) {
            long[] m = new long[2];
            lines(code, from, to, (v, amount) -> m[amount > 0 ? 0 : 1] += Math.abs(amount));
            return m;
        }

        /** Each voucher line of the account dated from the date to before the other date, in date order. */
        void lines(String code, String from, String to, BiConsumer<JsonObject, Long> line) {
            for (JsonElement e : vouchers) {
                JsonObject v = e.getAsJsonObject();
                String date = StubServer.str(v, "d");
                for (JsonElement l : v.getAsJsonArray("l")) {
                    if (date.compareTo(from) >= 0 && date.compareTo(to) < 0 && code.equals(l.getAsJsonArray().get(0).getAsString())) {
                        line.accept(v, cents(l.getAsJsonArray().get(1)));
                    }
                }
            }
        }

        int voucherCount(String from, String to) {
            int n = 0;
            for (JsonElement e : vouchers) {
                String date = StubServer.str(e.getAsJsonObject(), "d");
                n += date.compareTo(from) >= 0 && date.compareTo(to) < 0 ? 1 : 0;
            }
            return n;
        }

        int uploads(String from, String to) {
            int n = 0;
            for (Map.Entry<String, JsonElement> e : uploads.entrySet()) {
                n += e.getKey().compareTo(from) >= 0 && e.getKey().compareTo(to) < 0 ? e.getValue().getAsInt() : 0;
            }
            return n;
        }
    }
}
