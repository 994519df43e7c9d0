/*
 * Covers the report screens reached from the home grid, and provides the shared helpers
 * FinanceAndStatementScreensTest imports. session logs in by posting the login form itself and
 * stores the reply. open clicks a grid label and builds the screen that click starts. settle waits
 * until every request sent since the last call has been answered, counting progress dialogs in the
 * requests field. pick, tab and pickYear all end in settle, so each must trigger a request.
 * Figures recur across screens: 361,524.00 total assets, 3,550.00 profit, 7,624.00 cash.
 */
package com.callator.cwzx.activity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.testing.TestServer;
import com.callator.cwzx.util.SaveCorpAllData;
import com.callator.cwzx.view.dragview.ChannelItem;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The report screens of the home grid, with the figures the stand-in computes from seed/reports.json. */
@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
    /**
     * Holds the number of progress dialogs seen at the last settle. It starts at zero for each
     * test instance, and settle waits for the count to rise past it.
     */
    private long requests;

    @Before
    public void setUp() {
        TestServer.reset();
    }

    /** Stores the session of the account in the company, as login does. */
    static void session(String account, String corp) throws Exception {
        // The login reply is parsed as JSON, so a non-JSON reply fails here before anything is
        // stored.
        SaveCorpAllData.saveData(new JSONObject(post("login!doLogin.action", "operate=202&ucode=" + account + "&corp=" + corp)));
    }

    /** Posts the form to the stand-in as the app would, and returns the reply. */
    public static String post(String action, String form) throws Exception {
        // The host comes from the system property dzf.server, so it must be set before the first
        // post. setDoOutput turns the request into a POST carrying the UTF-8 form.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("dzf.server")
                + "/photo/app/" + action).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException for an error status, so a refused post fails the
        // test instead of returning text.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Clicks the label in a home grid and starts the screen it opens. */
    static Activity open(int grid, String label) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView view = (GridView) main.findViewById(grid);
        // Every item whose label matches is clicked. If none matches, nothing starts, next is
        // null, and the getComponent call throws.
        for (int i = 0; i < view.getCount(); i++) {
            if (label.equals(((ChannelItem) view.getAdapter().getItem(i)).getName())) {
                view.performItemClick(view.getAdapter().getView(i, null, view), i, i);
            }
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> screen = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        // Idling runs the work the screen posted during setup before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the app until the requests sent since the last call (each shows a progress dialog) are answered. */
    void settle() {
        // Example: after one request the count is 1. The next settle needs a second progress
        // dialog to have been shown and none to still be showing. Calling it after a step that
        // sends nothing, the first condition never becomes true.
        TestServer.await(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count() > requests
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        requests = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count();
    }

    static View page(Activity host, int position) {
        ViewPager pager = (ViewPager) host.findViewById(R.id.vp_report);
        // The pager adapter gives each position's fragment, which lets the tests read pages that
        // are not selected, such as all three in the no-rights test.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    void tab(Activity host, int position) {
        ((TabLayout) host.findViewById(R.id.tl_report_tabs)).getTabAt(position).select();
        settle();
    }

    /** Picks year and month(s) in the page's period dialog. */
    void pick(View page, int year, int... months) {
        page.findViewById(R.id.rl_report_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.year)).setValue(year);
        ((NumberPicker) dialog.findViewById(R.id.startMonth)).setValue(months[0]);
        if (months.length > 1) {
            ((NumberPicker) dialog.findViewById(R.id.endMonth)).setValue(months[1]);
        }
        dialog.findViewById(R.id.include_dialog_confirm).performClick();
        settle();
    }

    static String text(View view, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        // A fresh row is built with no recycled view, so it shows the adapter's current data, not
        // a row already on screen.
        return adapter.getView(position, null, list);
    }

    @Test
    public void bossViewShowsDaysMonthAndTaxesOfThePickedPeriod() throws Exception {
        session("13800000001", "c001");
        Activity boss = open(R.id.indexGridView, "老板看账");
        settle();
        View day = page(boss, 0);
        // Before a period is picked, the day page shows its empty text along with a toast.
        assertEquals("暂无日报信息", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, day.findViewById(R.id.tv_report_empty).getVisibility());

        pick(day, 2024, 3, 3);
        ListView days = (ListView) day.findViewById(R.id.lv_report_day);
        assertEquals(View.VISIBLE, days.getVisibility());
        // One row comes before the six day rows, so position 1 is the first day, the 5th.
        assertEquals(1 + 6, days.getAdapter().getCount());
        View fifth = row(days, 1);
        assertEquals("05", text(fifth, R.id.rb_time));
        assertEquals("上传单据: 3张", text(fifth, R.id.rb_scdj));
        assertEquals("46350.00", text(fifth, R.id.tv_rb_yh_add));
        assertEquals("245950.00", text(fifth, R.id.rb_jzye2));

        tab(boss, 1);
        View month = page(boss, 1);
        assertEquals("2024-03", text(month, R.id.tv_report_time));
        // 361,524.00 equals the balance-sheet total for March 2024, and 3,550.00 equals the
        // operating profit of the profit statement.
        assertEquals("361524.00", text(month, R.id.tv_yb_zcze));
        assertEquals("824.00", text(month, R.id.tv_yb_xj_add));
        assertEquals("1200.00", text(month, R.id.tv_yb_xj_min));
        assertEquals("3550.00", text(month, R.id.tv_yb_lrze));
        assertEquals("924.00", text(month, R.id.tv_yb_zzs));

        tab(boss, 2);
        View taxes = page(boss, 2);
        pick(taxes, 2024, 2, 3);
        assertEquals("2024-02至03", text(taxes, R.id.tv_report_time));
        ExpandableListView groups = (ExpandableListView) taxes.findViewById(R.id.elv_ns_report);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        assertEquals(4, adapter.getGroupCount());
        // Group 0 is expanded on arrival. Its 504.00 includes the 450.00 of its child 0.
        assertTrue(groups.isGroupExpanded(0));
        assertEquals("504.00", text(adapter.getGroupView(0, true, null, groups), R.id.tv_ns_group_money));
        assertEquals("450.00", text(adapter.getChildView(0, 0, false, null, groups), R.id.tv_ns_child_money));
        View income = adapter.getGroupView(1, false, null, groups);
        assertEquals("收入合计", text(income, R.id.tv_ns_group_content));
        assertEquals("15000.00", text(income, R.id.tv_ns_group_money));
        // Group 2 is dated 2024-03, the end of the picked range.
        assertEquals("2024-03", text(adapter.getGroupView(2, false, null, groups), R.id.tv_ns_group_time));
    }

    @Test
    public void bossViewWithoutReportRightsAsksNothing() throws Exception {
        session("13800000003", "c001");
        // No settle follows: this account lacks report rights, so no request is sent, which the
        // empty list of shown dialogs confirms.
        Activity boss = open(R.id.bottomGridView, "老板看账");
        assertEquals("您无查看报表的权限,请联系管理员开通", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, page(boss, i).findViewById(R.id.tv_report_empty).getVisibility());
        }
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void ledgerDetailKeepsThePeriodAcrossTabs() throws Exception {
        session("13800000001", "c001");
        Activity mx = open(R.id.indexGridView, "明细账");
        settle();
        View assets = page(mx, 0);
        pick(assets, 2024, 3, 3);
        assertEquals("2024年03月~03月", text(assets, R.id.time_selectBtn));
        ListView rows = (ListView) assets.findViewById(R.id.zcListview);
        // As on the day page, position 0 is not an entry; the entries start at 1.
        assertEquals(1 + 19, rows.getAdapter().getCount());
        View opening = row(rows, 1);
        assertEquals("2024-03-01", text(opening, R.id.item_data_tv));
        assertEquals("1001 库存现金", text(opening, R.id.km_item_tv));
        assertEquals("8000.00", text(opening, R.id.ye_item_tv));
        View sameDay = row(rows, 3);
        // A row on the same date as the one above hides its date layout. Its balance, 7,624.00,
        // equals the cash the balance sheet leaves after bank deposits.
        assertEquals(View.GONE, sameDay.findViewById(R.id.km_dateLayout).getVisibility());
        assertEquals("824.00", text(sameDay, R.id.jf_item_tv));
        assertEquals("7624.00", text(sameDay, R.id.ye_item_tv));

        tab(mx, 1);
        View debts = page(mx, 1);
        // The debts page shows the assets page's period after the tab switch.
        assertEquals("2024年03月~03月", text(debts, R.id.time_selectBtn));
        View payable = row((ListView) debts.findViewById(R.id.zcListview), 1);
        assertEquals("2202 应付账款", text(payable, R.id.km_item_tv));
        assertEquals("贷", text(payable, R.id.fx_item_tv));
        assertEquals("55000.00", text(payable, R.id.ye_item_tv));

        tab(mx, 3);
        // Page 3 has no entries for this period and shows the empty layout.
        assertEquals(View.VISIBLE, page(mx, 3).findViewById(R.id.report_nodataLayout).getVisibility());
    }

    @Test
    public void balanceSheetOfThePickedMonthAndOfAMonthWithoutBooks() throws Exception {
        session("13800000001", "c001");
        Activity sheet = open(R.id.indexGridView, "资产负债");
        settle();
        View assets = page(sheet, 0);
        // With a single month, only startMonth is set, and the button shows just 2024-03.
        pick(assets, 2024, 3);
        assertEquals("2024-03", text(assets, R.id.time_selectBtn));
        ExpandableListView list = (ExpandableListView) assets.findViewById(R.id.zcListview);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(3, adapter.getGroupCount());
        View current = adapter.getGroupView(0, false, null, list);
        assertEquals("流动资产", text(current, R.id.tv_group_content));
        assertEquals("311524.00", text(current, R.id.tv_group_month_money));
        assertEquals("315000.00", text(current, R.id.tv_group_year_money));
        View total = adapter.getGroupView(2, false, null, list);
        assertEquals("361524.00", text(total, R.id.tv_group_month_money));
        assertEquals(View.INVISIBLE, total.findViewById(R.id.iv_group_arrow).getVisibility());
        // Child 0 of group 0 is itself an expandable list with its own adapter, so the monetary
        // funds open a second level.
        ExpandableListView money = (ExpandableListView) adapter.getChildView(0, 0, false, null, list);
        ExpandableListAdapter nested = money.getExpandableListAdapter();
        assertEquals("225524.00", text(nested.getGroupView(0, false, null, money), R.id.tv_child_group_month_money));
        View bank = nested.getChildView(0, 1, true, null, money);
        assertEquals("银行存款", text(bank, R.id.tv_child_content));
        // 225,524.00 − 217,900.00 = 7,624.00, the cash balance the ledger test reaches.
        assertEquals("217900.00", text(bank, R.id.tv_child_month_money));

        tab(sheet, 1);
        View debts = page(sheet, 1);
        assertEquals("2024-03", text(debts, R.id.time_selectBtn));
        ExpandableListView right = (ExpandableListView) debts.findViewById(R.id.zcListview);
        assertEquals("36974.00", text(right.getExpandableListAdapter().getGroupView(0, false, null, right), R.id.tv_group_month_money));

        pick(debts, 2023, 12);
        // December 2023 has no books, so the page shows a toast and the empty layout.
        assertEquals("未获取到数据", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, debts.findViewById(R.id.report_nodataLayout).getVisibility());
    }
}
