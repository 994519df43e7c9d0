/*
 * Drives the order screens from the Mine tab through Robolectric against TestServer, as the
 * account whose company has twelve orders. setUp logs in with a direct HTTP request to the address
 * in the dzf.server system property and stores the reply through SaveCorpAllData, so MainActivity
 * starts with a session. start and open build MineOrderActivity from the intent a Mine-tab
 * shortcut starts. The helpers then find each pager tab's fragment, read its adapter's orders by
 * reflection, and render a row's or the detail screen's buttons as "|"-joined text, with "-" for a
 * hidden button. The tests cover paging, refresh, network failure, the cancel, confirm, refund,
 * evaluation and progress flows, and the buttons each order state shows.
 */
package com.callator.cwzx.activity.other.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.order.adapter.MineOrderAdapter;
import com.callator.cwzx.testing.TestServer;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.SaveCorpAllData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * The order screen opened by start(), which the helpers below read.
     */
    private MineOrderActivity orders;

    /** Logs 13800000001 (company c001, 12 orders) in through the stand-in and stores the session as login does. */
    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        // The login request goes straight to the server at the address in the dzf.server property,
        // skipping the login screen.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("dzf.server")
                + "/photo/app/login!doLogin.action").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("operate=203&ucode=13800000001&p=YWJjMTIz".getBytes("UTF-8"));
        }
        // With "\\A" as the delimiter, next() returns the whole body as one token, and the parsed
        // reply is stored as the login screen would store it.
        SaveCorpAllData.saveData(new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()));
    }

    /** The Mine tab's order shortcut opens the orders on its tab (open: and waits for that tab's list). */
    private void start(int shortcut) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Idling after the tab click lets the Mine page build before its shortcut is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(shortcut).performClick();
        // The shortcut's intent decides which tab the order screen opens on.
        orders = Robolectric.buildActivity(MineOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(int shortcut) {
        start(shortcut);
        // open() also waits until the opening tab's list has rows. start() alone returns before
        // any load, which the no-network test needs.
        TestServer.await(() -> list(tab()).getAdapter().getItemCount() > 0);
    }

    private int tab() {
        return ((ViewPager) orders.findViewById(R.id.orders_pager)).getCurrentItem();
    }

    private void select(int tab) {
        ((ViewPager) orders.findViewById(R.id.orders_pager)).setCurrentItem(tab);
        // Another tab's fragment loads when that tab is selected, so select() waits for its rows.
        TestServer.await(() -> list(tab).getAdapter().getItemCount() > 0);
    }

    private RecyclerView list(int tab) {
        // Pager fragments are found by the "android:switcher:<pager id>:<position>" tag that
        // FragmentPagerAdapter gives them; the result is null until that tab's fragment and its
        // view exist.
        Fragment f = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.orders_pager + ":" + tab);
        return f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.recycler_view);
    }

    /** The row of the order, laid out. */
    private View row(int tab, String orderid) {
        RecyclerView list = list(tab);
        // indexOf gives -1 for an order that is not in the list, and the view holder lookup then
        // fails.
        int i = orderids(list).indexOf(orderid);
        list.scrollToPosition(i);
        // Scrolling and idling lay the row out, so its view holder exists.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static List<String> orderids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        try {
            // The adapter keeps its orders in a private mDatas field, read here by reflection, and
            // any reflection failure becomes an IllegalStateException.
            java.lang.reflect.Field f = MineOrderAdapter.class.getDeclaredField("mDatas");
            f.setAccessible(true);
            for (Object o : (List<?>) f.get(list.getAdapter())) {
                ids.add(((OrderBean) o).getOrderid());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return ids;
    }

    private static String text(View parent, int id) {
        TextView view = (TextView) parent.findViewById(id);
        // GONE and INVISIBLE views both read as "-", so the joined string shows which buttons are
        // visible.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    private static String buttons(View row, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // For example, three buttons with only the first and third visible give "查看进度|-|取消订单".
            s.append(s.length() > 0 ? "|" : "").append(text(row, id));
        }
        return s.toString();
    }

    private static String rowButtons(View row) {
        return buttons(row, R.id.btn_order_one, R.id.btn_order_two, R.id.btn_order_three);
    }

    private void confirmDialog() {
        // The confirm dialog uses its own layout, so its confirm view is clicked rather than a
        // standard dialog button.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.uploadfile_confirm).performClick();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the next started activity has another class, before anything is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Sends down, two moves and up at x=100, 10 ms apart. Dragging from y=300 to 100 pulls the
        // list up for more rows, and from 10 to 400 pulls it down to refresh.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void listsLoadTheirStatePageByPageAndRefreshFromTheFirstPage() {
        open(R.id.tv_mine_wait_pay);
        // The wait-pay shortcut opens tab 1, which holds three unpaid orders.
        assertEquals(1, tab());
        assertEquals(Arrays.asList("DD2017030001", "DD2017030005", "DD2017030012"), orderids(list(1)));
        assertEquals("未支付", text(row(1, "DD2017030005"), R.id.tv_order_state));

        select(0);
        RecyclerView all = list(0);
        // The all tab's first page holds 10 of the 12 orders.
        assertEquals(10, all.getAdapter().getItemCount());
        // Scrolling to the last row before dragging up loads the second page, which brings the
        // count to 12 with no order repeated.
        all.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        drag(all, 300, 100);
        TestServer.await(() -> all.getAdapter().getItemCount() == 12);
        assertEquals("DD2017030012", orderids(all).get(11));
        assertEquals(12, orderids(all).stream().distinct().count());

        all.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Pulling down at the top reloads from the first page, so the count drops back to 10.
        drag(all, 10, 400);
        TestServer.await(() -> all.getAdapter().getItemCount() == 10);
        assertEquals("DD2017030001", orderids(all).get(0));
    }

    @Test
    public void aListWithoutNetworkShowsTheErrorAndReloads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the first load fails, so the list is hidden and the error text
        // shows in the second child of the loading view's first child.
        shadowOf(cm).setActiveNetworkInfo(null);
        start(R.id.tv_mine_completed);
        ViewGroup loading = (ViewGroup) list(3).getParent();
        assertEquals(View.GONE, list(3).getVisibility());
        assertEquals(orders.getString(R.string.views_net_error), ((TextView) ((ViewGroup) loading.getChildAt(0)).getChildAt(1)).getText());

        // Once the network is restored, a tap on that error view reloads the list.
        shadowOf(cm).setActiveNetworkInfo(online);
        loading.getChildAt(0).performClick();
        TestServer.await(() -> list(3).getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, list(3).getVisibility());
    }

    @Test
    public void aLoadMoreThatFailsOrIsRefusedEnds() {
        open(R.id.tv_mine_all_order);
        RecyclerView all = list(0);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A load more with no network also hides the list behind the error view.
        shadowOf(cm).setActiveNetworkInfo(null);
        all.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        drag(all, 300, 100);
        TestServer.await(() -> all.getVisibility() == View.GONE);

        shadowOf(cm).setActiveNetworkInfo(online);
        ((ViewGroup) all.getParent()).getChildAt(0).performClick();
        TestServer.await(() -> all.getVisibility() == View.VISIBLE);
        all.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        drag(all, 300, 100);
        TestServer.await(() -> all.getAdapter().getItemCount() == 12);

        all.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(all, 10, 400);
        TestServer.await(() -> all.getAdapter().getItemCount() == 10);
        // Records the bottom padding while no load more is running.
        int foot = all.getPaddingBottom();
        // A stale token makes the server refuse the next page; the page then shows the
        // expired-login toast and hides the list.
        SPFUitl.saveStringData("token", "stale");
        all.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        drag(all, 300, 100);
        TestServer.await(() -> all.getVisibility() == View.GONE);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("a refused load more ends its loading-more bar", foot, all.getPaddingBottom());
    }

    @Test
    public void rowsCancelAnUnpaidOrderAndConfirmACompletedOne() {
        open(R.id.tv_mine_wait_pay);
        View unpaid = row(1, "DD2017030001");
        assertEquals("查看进度|-|取消订单", rowButtons(unpaid));
        // The third button of an unpaid order cancels it after the dialog, and the order then
        // leaves the wait-pay list.
        unpaid.findViewById(R.id.btn_order_three).performClick();
        confirmDialog();
        TestServer.await(() -> "订单已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("DD2017030005", "DD2017030012"), orderids(list(1)));

        select(3);
        // Confirming a completed order changes its state to confirmed and swaps its buttons to
        // progress and evaluate.
        row(3, "DD2017030003").findViewById(R.id.btn_order_three).performClick();
        confirmDialog();
        TestServer.await(() -> "已确认完成".equals(ShadowToast.getTextOfLatestToast()));
        View confirmed = row(3, "DD2017030003");
        assertEquals("已确认", text(confirmed, R.id.tv_order_state));
        assertEquals("-|查看进度|去评价", rowButtons(confirmed));

        // The detail screen shows the same confirmed state.
        confirmed.findViewById(R.id.container_to_detail).performClick();
        OrderInfoActivity info = next(orders, OrderInfoActivity.class);
        TestServer.await(() -> info.dataShowLayout.getVisibility() == View.VISIBLE);
        assertEquals("已确认", info.yewuStateTv.getText().toString());
    }

    @Test
    public void detailShowsTheOrderWithTheButtonsOfItsState() {
        open(R.id.tv_mine_payed);
        row(2, "DD2017030006").findViewById(R.id.container_to_detail).performClick();
        OrderInfoActivity info = next(orders, OrderInfoActivity.class);
        TestServer.await(() -> info.dataShowLayout.getVisibility() == View.VISIBLE);
        assertEquals("已支付", info.yewuStateTv.getText().toString());
        assertEquals("北京诚信代账有限公司", info.kjgsNameTv.getText().toString());
        // This order has two business lines.
        assertEquals(2, info.yewuIncludeLayout.getChildCount());
        assertEquals("实付250.00", info.payMoneyTv.getText().toString());
        assertEquals("下单时间：2017-03-18 10:00:00", info.orderTimetv.getText().toString());
        assertEquals("订单编号：DD2017030006", info.orderNumbertv.getText().toString());
        // For a paid order, the detail's bottom bar hides the left button and offers progress and
        // refund.
        assertEquals("-|查看进度|申请退款", buttons(info.bottomBtnLayout, R.id.left_btn1, R.id.btn2, R.id.right_btn3));

        info.btn3.performClick();
        // The refund screen caps the amount at what was paid.
        assertEquals("最多可退250.00元", next(info, ApplyBackMoneyActivity.class).mTvBackmoneyMax.getText().toString());
        info.dhlxTv.performClick();
        // The contact line starts a dial intent whose data is a tel: URI.
        assertEquals("tel:010-62345678", shadowOf(info).getNextStartedActivity().getDataString());
    }

    @Test
    public void progressListsTheOrdersRecords() {
        open(R.id.tv_mine_completed);
        row(3, "DD2017030003").findViewById(R.id.btn_order_one).performClick();
        OrderProgressActivity progress = next(orders, OrderProgressActivity.class);
        TestServer.await(() -> progress.mRecyclerView.getAdapter().getItemCount() == 3);
        // Measuring and laying out the list lets it create view holders; with no layout,
        // findViewHolderForAdapterPosition returns null.
        progress.mRecyclerView.measure(0, 0);
        progress.mRecyclerView.layout(0, 0, 480, 800);
        View first = progress.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("提交订单", text(first, R.id.orders_progress_content));
        assertEquals("2017-03-24 10:00:00", text(first, R.id.orders_progress_time));
        // Records are listed from first to last, and the third is the closing one.
        assertEquals("业务已办结", text(progress.mRecyclerView.findViewHolderForAdapterPosition(2).itemView, R.id.orders_progress_content));
    }

    @Test
    public void evaluationNeedsEveryItemRatedAndMarksTheOrderEvaluated() {
        open(R.id.tv_mine_completed);
        row(3, "DD2017030003").findViewById(R.id.btn_order_two).performClick();
        OrderEvaluateActivity evaluate = next(orders, OrderEvaluateActivity.class);
        // There is one rating row for each business line of the order.
        assertEquals(2, evaluate.mLlContainerEvaluate.getChildCount());
        ((RatingBar) evaluate.mLlContainerEvaluate.getChildAt(0).findViewById(R.id.orders_evaluate_rating)).setRating(5);
        evaluate.rightBtn.performClick();
        // Saving with only one of the two items rated is refused.
        assertEquals("请为每项业务评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) evaluate.mLlContainerEvaluate.getChildAt(1).findViewById(R.id.orders_evaluate_rating)).setRating(3);
        ((TextView) evaluate.mLlContainerEvaluate.getChildAt(1).findViewById(R.id.orders_evaluate_content)).setText("办理及时");
        evaluate.rightBtn.performClick();
        TestServer.await(evaluate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        // After the evaluation the detail offers progress and confirm but no evaluate button,
        // which matches state "2" with bassess "是" below.
        row(3, "DD2017030003").findViewById(R.id.container_to_detail).performClick();
        OrderInfoActivity info = next(orders, OrderInfoActivity.class);
        TestServer.await(() -> info.dataShowLayout.getVisibility() == View.VISIBLE);
        assertEquals("查看进度|-|确认完成", buttons(info.bottomBtnLayout, R.id.left_btn1, R.id.btn2, R.id.right_btn3));
    }

    @Test
    public void refundIsCappedAtTheTotalAndEveryListShowsTheRequest() {
        open(R.id.tv_mine_wait_pay);
        select(2);
        row(2, "DD2017030002").findViewById(R.id.btn_order_three).performClick();
        ApplyBackMoneyActivity refund = next(orders, ApplyBackMoneyActivity.class);
        // The cap is this order's paid amount.
        assertEquals("最多可退1000.00元", refund.mTvBackmoneyMax.getText().toString());
        refund.mRightBtn.performClick();
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        refund.mEtBackMoney.setText("1000.01");
        // The submit path is called through onClick() directly, and 1000.01 is refused because it
        // is one cent over the cap.
        refund.onClick();
        assertEquals("退款金额不能超过实付金额1000.00元", ShadowToast.getTextOfLatestToast());

        refund.mEtBackMoney.setText("600");
        refund.mEtBackMoneyReason.setText("服务未开始");
        // The counter shows the reason's five characters against a limit of 200.
        assertEquals("5/200", refund.mTvNumCount.getText().toString());
        refund.onClick();
        TestServer.await(refund::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        // The order now shows the refund state in the paid tab and in the all tab, and it appears
        // in tab 4.
        assertEquals("退款申请", text(row(2, "DD2017030002"), R.id.tv_order_state));
        select(0);
        assertEquals("退款申请", text(row(0, "DD2017030002"), R.id.tv_order_state));
        select(4);
        assertTrue(orderids(list(4)).contains("DD2017030002"));
    }

    @Test
    public void rowButtonsFollowTheOrdersState() {
        open(R.id.tv_mine_all_order);
        // Each case gives a state, a bassess value and the expected visible buttons. For states
        // "2" and "8", the evaluate button shows only while bassess is "否".
        String[][] cases = {{"0", "否", "查看进度|-|取消订单"}, {"1", "否", "-|查看进度|申请退款"},
                {"2", "否", "查看进度|去评价|确认完成"}, {"2", "是", "查看进度|-|确认完成"}, {"3", "否", "-|-|-"},
                {"4", "否", "-|-|-"}, {"5", "否", "-|-|查看进度"}, {"6", "否", "-|-|查看进度"}, {"7", "否", "-|-|查看进度"},
                {"8", "否", "-|查看进度|去评价"}, {"8", "是", "-|查看进度|-"}};
        List<OrderBean> beans = new ArrayList<>();
        MineOrderAdapter adapter = new MineOrderAdapter(orders, beans);
        FrameLayout parent = new FrameLayout(orders);
        for (String[] c : cases) {
            OrderBean bean = new OrderBean();
            bean.setState(c[0]);
            bean.setBassess(c[1]);
            // Each case is inserted at index 0 and bound at position 0 into a new holder, so the
            // row is built from that bean alone and never from a recycled view.
            beans.add(0, bean);
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, 0);
            assertEquals("state " + c[0] + " " + c[1], c[2], rowButtons(holder.itemView));
        }
    }
}
