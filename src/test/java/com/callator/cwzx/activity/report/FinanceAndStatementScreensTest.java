/*
 * Checks the finance-analysis, cash-flow, profit-statement and tax-confirmation screens against
 * the figures the test server derives from its seed, plus one adapter bound directly. Screens are
 * opened and settled through a ReportScreensTest instance, whose request counter tracks progress
 * dialogs across the steps of one test. Charts are read by drawing them on a recording canvas,
 * which needs the LEGACY graphics mode set on the class. Many figures match other report tests,
 * for example the 3,550.00 March operating profit and the 225,524.00 of monetary funds.
 */
package com.callator.cwzx.activity.report;

import static com.callator.cwzx.activity.report.ReportScreensTest.open;
import static com.callator.cwzx.activity.report.ReportScreensTest.page;
import static com.callator.cwzx.activity.report.ReportScreensTest.post;
import static com.callator.cwzx.activity.report.ReportScreensTest.row;
import static com.callator.cwzx.activity.report.ReportScreensTest.session;
import static com.callator.cwzx.activity.report.ReportScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.callator.cwzx.R;
import com.callator.cwzx.adapter.DayReportAdapter;
import com.callator.cwzx.testing.TestServer;
import com.callator.cwzx.util.SPFUitl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 财务分析、资金流水、利润表、确认税款, with what the stand-in computes from seed/reports.json. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class FinanceAndStatementScreensTest {
    /**
     * A separate instance is needed because settle, pick and tab are instance methods that share
     * the requests counter; each test gets a fresh counter at zero.
     */
    private final ReportScreensTest screens = new ReportScreensTest();

    @Before
    public void setUp() {
        TestServer.reset();
    }

    /** Lets the chart's animation finish and draws it on a canvas that records what is drawn. */
    private static ShadowCanvas draw(View chart) {
        // Two seconds of main-looper time let the chart's animation reach its end, so the recorded
        // values are final. The bitmap takes the view's laid-out size, and createBitmap throws if
        // the width or height is zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        // Under LEGACY graphics mode, the shadow canvas keeps a history of draw calls, and the
        // tests read that history instead of pixels.
        return shadowOf(canvas);
    }

    private static List<String> texts(ShadowCanvas canvas) {
        // The drawn strings are collected in drawing order, so a check with containsAll ignores
        // their order.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            texts.add(canvas.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    /**
     * Works like ReportScreensTest.pick but sets only the year picker. It settles afterwards, so
     * confirming must send a request.
     */
    private void pickYear(View page, int year) {
        page.findViewById(R.id.rl_report_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.year)).setValue(year);
        dialog.findViewById(R.id.include_dialog_confirm).performClick();
        screens.settle();
    }

    @Test
    public void financeAnalysisDrawsTheSpendingOfAMonthAndTheProfitsOfAYear() throws Exception {
        session("13800000001", "c001");
        Activity finance = open(R.id.indexGridView, "财务分析");
        screens.settle();
        View spending = page(finance, 0);
        screens.pick(spending, 2023, 12);
        // December 2023 has no data and shows the empty layout; April 2024 has data and hides it.
        assertEquals(View.VISIBLE, spending.findViewById(R.id.report_nodataLayout).getVisibility());

        screens.pick(spending, 2024, 4);
        assertEquals(View.GONE, spending.findViewById(R.id.report_nodataLayout).getVisibility());
        // The pie percentages give 24,000.00 + 8,000.00 + 1,974.00 = 33,974.00. For the taxes row,
        // 1,974.00 / 33,974.00 ≈ 0.0581, which is the 5.81% shown.
        assertEquals("33,974.00", text(spending, R.id.allzhichuTv));
        ListView items = (ListView) spending.findViewById(R.id.zcbz_listView);
        assertEquals(3, items.getAdapter().getCount()); // 销售费用 and 财务费用 are 0.00
        View taxes = row(items, 2);
        assertEquals("税费", text(taxes, R.id.zcbz_item_titletv));
        assertEquals("5.81%", text(taxes, R.id.zcbz_item_percentagetv));
        assertEquals("1,974.00", text(taxes, R.id.zcbz_item_moneytv));
        ImageView icon = (ImageView) taxes.findViewById(R.id.zcbz_item_icon);
        assertEquals(R.mipmap.zcbz_item_4, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ShadowCanvas pie = draw(spending.findViewById(R.id.bar_char));
        List<Integer> slices = new ArrayList<>();
        // Each slice is drawn as a path, so the path paints give the slice colours in drawing
        // order, the same order as the percentage labels.
        for (int i = 0; i < pie.getPathPaintHistoryCount(); i++) {
            slices.add(pie.getDrawnPathPaint(i).getColor());
        }
        assertEquals(Arrays.asList(Color.rgb(123, 136, 203), Color.rgb(245, 207, 87), Color.rgb(255, 122, 67)), slices);
        assertEquals(Arrays.asList("70.64%", "23.55%", "5.81%"), texts(pie));

        screens.tab(finance, 1);
        View profits = page(finance, 1);
        pickYear(profits, 2024);
        assertEquals("(元)", text(profits, R.id.barchar_dw));
        ShadowCanvas bars = draw(profits.findViewById(R.id.bar_char));
        List<Integer> colors = new ArrayList<>();
        // Each monthly bar is drawn as a rectangle: there are twelve, eleven blue and one red.
        for (int i = 0; i < bars.getRectPaintHistoryCount(); i++) {
            colors.add(bars.getDrawnRect(i).paint.getColor());
        }
        assertEquals(12, colors.size());
        assertEquals(Color.rgb(255, 83, 109), (int) colors.get(1)); // February's loss
        assertEquals(11, colors.stream().filter(c -> c == Color.rgb(112, 155, 255)).count());
        // Besides the month-axis ends 1 and 12, the drawn values include -2000.00 and 3550.00.
        // 3550.00 equals the March operating profit in the profit-statement test.
        assertTrue(texts(bars).containsAll(Arrays.asList("1", "12", "-2000.00", "3550.00", "8000.00")));
    }

    @Test
    public void profitGrowthOfLargeProfitsIsInTenThousandYuan() throws Exception {
        session("13800000002", "c002");
        Activity finance = open(R.id.indexGridView, "财务分析");
        screens.settle();
        screens.tab(finance, 1);
        View profits = page(finance, 1);
        pickYear(profits, 2024);
        // For this company the unit switches to 万元, so 8.50 and -1.50 stand for 85,000 and -15,000
        // yuan.
        assertEquals("(万元)", text(profits, R.id.barchar_dw));
        assertTrue(texts(draw(profits.findViewById(R.id.bar_char))).containsAll(Arrays.asList("8.50", "-1.50")));
    }

    @Test
    public void cashFlowOfAMonthByCounterAccountOneGroupOpenAtATime() throws Exception {
        session("13800000001", "c001");
        Activity money = open(R.id.indexGridView, "资金流水");
        screens.settle();
        // This screen has no pager, so its decor view serves as the page passed to pick.
        View screen = money.getWindow().getDecorView();
        screens.pick(screen, 2024, 3);
        assertEquals("2024-03", text(screen, R.id.tv_report_time));
        assertEquals("北京云帆商贸有限公司", text(screen, R.id.tv_report_name));
        ExpandableListView lines = (ExpandableListView) money.findViewById(R.id.elv_money_report);
        ExpandableListAdapter adapter = lines.getExpandableListAdapter();
        assertEquals(5, adapter.getGroupCount());
        View in = adapter.getGroupView(0, false, null, lines);
        assertEquals("现金流入", text(in, R.id.tv_group_content));
        assertEquals("47174.00", text(in, R.id.tv_group_month_money));
        assertEquals("67774.00", text(in, R.id.tv_group_year_money));
        // Groups with children show an arrow; the net group has none and shows it INVISIBLE
        // instead of GONE.
        assertEquals(View.VISIBLE, in.findViewById(R.id.iv_group_arrow).getVisibility());
        View sales = adapter.getChildView(0, 2, false, null, lines);
        assertEquals("主营业务收入", text(sales, R.id.tv_child_content));
        assertEquals("30000.00", text(sales, R.id.tv_month_money));
        assertEquals("50000.00", text(sales, R.id.tv_year_money));
        View net = adapter.getGroupView(2, false, null, lines);
        assertEquals("17924.00", text(net, R.id.tv_group_month_money));
        assertEquals(View.INVISIBLE, net.findViewById(R.id.iv_group_arrow).getVisibility());
        // The year figure of group 4, 225,524.00, equals the monetary funds of the balance sheet
        // for the same month.
        assertEquals("225524.00", text(adapter.getGroupView(4, false, null, lines), R.id.tv_group_year_money));

        lines.performItemClick(null, 0, 0);
        assertTrue(lines.isGroupExpanded(0));
        // Group 0 is expanded at this point, so group 1's flat position lies after group 0's
        // children and must be computed. Opening group 1 closes group 0.
        lines.performItemClick(null, lines.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 0);
        assertTrue(lines.isGroupExpanded(1));
        assertFalse(lines.isGroupExpanded(0));

        screens.pick(screen, 2023, 5);
        // A month without data shows a toast and the empty layout instead of the list.
        assertEquals("未获取到数据", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.report_nodataLayout).getVisibility());
    }

    @Test
    public void profitStatementOfAMonthAndItsYear() throws Exception {
        session("13800000001", "c001");
        Activity profit = open(R.id.indexGridView, "利润表");
        screens.settle();
        screens.pick(profit.getWindow().getDecorView(), 2024, 3);
        ExpandableListView lines = (ExpandableListView) profit.findViewById(R.id.elv_profit_report);
        ExpandableListAdapter adapter = lines.getExpandableListAdapter();
        assertEquals(6, adapter.getGroupCount());
        View operating = adapter.getGroupView(3, false, null, lines);
        assertEquals("二、营业利润", text(operating, R.id.tv_group_content));
        assertEquals("3550.00", text(operating, R.id.tv_group_month_money));
        // Year to date is 1,550.00 against 3,550.00 for March, so January and February together
        // come to -2,000.00, the value drawn in the profit chart.
        assertEquals("1550.00", text(operating, R.id.tv_group_year_money));
        View admin = adapter.getChildView(2, 0, false, null, lines);
        assertEquals("管理费用", text(admin, R.id.tv_child_content));
        // Child 0 of group 2 shows only its year figure here, 25,200.00.
        assertEquals("25200.00", text(admin, R.id.tv_child_year_money));
        assertEquals("2662.50", text(adapter.getGroupView(5, false, null, lines), R.id.tv_group_month_money));
    }

    @Test
    public void taxReturnsAreConfirmedOrRefusedOnceDecidedElsewhere() throws Exception {
        session("13800000001", "c001");
        Activity audit = open(R.id.indexGridView, "确认税款");
        screens.settle();
        ListView returns = (ListView) audit.findViewById(R.id.lv_bssh);
        // Row 0 is a pending quarterly return, and row 2 is a yearly return that is already
        // decided.
        assertEquals(3, returns.getAdapter().getCount());
        View quarter = row(returns, 0);
        assertEquals("北京诚信代账有限公司", text(quarter, R.id.tv_item_report_company));
        assertEquals("2024年第一季度企业所得税 387.50元", text(quarter, R.id.tv_item_report_content));
        assertEquals("2024年4月12日 10:00", text(quarter, R.id.tv_item_report_time));
        ImageView icon = (ImageView) quarter.findViewById(R.id.iv_item_report_category);
        assertEquals(R.mipmap.report_audit_jidu, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A pending return shows the confirm buttons and no status text. A decided return shows
        // its status and hides the buttons.
        assertEquals(View.GONE, quarter.findViewById(R.id.tv_current_status).getVisibility());
        View year = row(returns, 2);
        assertEquals("已确定", text(year, R.id.tv_current_status));
        assertEquals(View.GONE, year.findViewById(R.id.ll_item_report_btn).getVisibility());

        quarter.findViewById(R.id.btn_item_report_ok).performClick();
        // The row is rebuilt from the adapter on each poll, so the await sees the confirmed status
        // once the list data changes.
        TestServer.await(() -> "已确定".equals(text(row(returns, 0), R.id.tv_current_status)));
        assertEquals(View.GONE, row(returns, 0).findViewById(R.id.ll_item_report_btn).getVisibility());

        post("usersvlt!doAction.action", "operate=308&vbillstatus=11&pk_taxreport=tr101&pk_taxreportent=tre101&token="
                + SPFUitl.getStringData("token", "")); // cancelled on another device
        row(returns, 1).findViewById(R.id.btn_item_report_ok).performClick();
        TestServer.await(() -> "该申报已取消".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, row 1 keeps its buttons. Its new status appears only after the screen
        // is reopened.
        assertEquals(View.VISIBLE, row(returns, 1).findViewById(R.id.ll_item_report_btn).getVisibility());

        ListView again = (ListView) open(R.id.indexGridView, "确认税款").findViewById(R.id.lv_bssh);
        screens.settle();
        // The reopened screen reads both decisions back from the server.
        assertEquals("已确定", text(row(again, 0), R.id.tv_current_status));
        assertEquals("已取消", text(row(again, 1), R.id.tv_current_status));
    }

    @Test
    public void dayReportAdapterBindsADay() {
        Map<String, String> day = new HashMap<>();
        day.put("date", "2024-03-05");
        day.put("djsl", "3");
        day.put("pzsl", "2");
        day.put("xjhz", "收  100,支   50");
        day.put("xjye", "8000.00");
        day.put("yhhz", "46350.00,0.00");
        // xjhz holds income and expense split at the comma, and the runs of spaces in each half
        // are shown as one. yhhz is split the same way, and its second part, 0.00, fills the
        // bank-out field.
        day.put("yhye", "245950.00");
        View row = new DayReportAdapter(new ArrayList<>(Arrays.asList(day)))
                .getView(0, null, new ListView(RuntimeEnvironment.getApplication()));
        assertEquals("2024-03-05", text(row, R.id.rb_time));
        assertEquals("上传单据：3", text(row, R.id.rb_scdj));
        assertEquals("收 100", text(row, R.id.tv_rb_xj_add));
        assertEquals("支 50", text(row, R.id.tv_rb_xj_min));
        assertEquals("0.00", text(row, R.id.tv_rb_yh_min));
        assertEquals("会计凭证：2", text(row, R.id.rb_kjpz));
        // The balance line takes yhye, not xjye.
        assertEquals("今日余额：245950.00", text(row, R.id.rb_jzye2));
    }
}
