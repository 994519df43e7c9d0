/*
 * Exercises the agency screens, the cooperation request form and the three message lists of the
 * Mine tab against TestServer. Each test logs in by posting the login form straight to the server
 * over HTTP and saves the reply with SaveCorpAllData, as the app's login does. It then builds
 * MainActivity and opens later screens from the intents the previous screen started. Server-backed
 * lists are awaited until their adapter or count changes. Locally validated input is checked
 * through the latest toast with no wait.
 */
package com.callator.cwzx.activity.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.business.BusinessPartnerActivity;
import com.callator.cwzx.activity.msg.CompanyNoticeActivity;
import com.callator.cwzx.activity.msg.SystemNoticeActivity;
import com.callator.cwzx.activity.msg.WorkRemindActicity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class OrgAndMessagesTest {
    /**
     * Set by login() and read by every helper that opens screens from the home grids or the Mine
     * tab, so a test must log in first.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestServer.reset();
    }

    /** Logs in through the stand-in (form: the login call), stores the session as login does, opens the main screen. */
    private void login(String form) throws Exception {
        // The host comes from the dzf.server system property; setDoOutput makes the request a POST
        // that carries form as its body.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("dzf.server")
                + "/photo/app/login!doLogin.action").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // The \A delimiter makes the Scanner return the whole reply as one token, which is parsed
        // as JSON and saved as the session.
        SaveCorpAllData.saveData(new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void loginC001() throws Exception {
        // The user this form logs in already has an agency, ratings and messages seeded, which the
        // rating and message tests rely on.
        login("operate=203&ucode=13800000001&p=YWJjMTIz");
    }

    private static <T extends Activity> T open(Class<T> type, Activity from) {
        // Consumes the next started intent and fails if it names another activity; the screen is
        // built from that intent so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Idling runs work the click posted, such as dialog or list updates, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static void toast(String text) {
        // Polls until the latest toast matches, for toasts that only appear after a server reply.
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Kept so a test can pause and resume the same agency screen; after a resume the tests wait
     * for the selected-agency list to change.
     */
    private ActivityController<OrgMainActivity> orgMain;

    /** The home grid's 代账机构, waiting for the company's agency. */
    private OrgMainActivity orgMain() {
        // Bottom grid position 7 opens the agency screen, and the wait below holds until its
        // selected-agency list has an adapter.
        click((GridView) main.findViewById(R.id.bottomGridView), 7);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OrgMainActivity.class.getName(), intent.getComponent().getClassName());
        orgMain = Robolectric.buildActivity(OrgMainActivity.class, intent).setup();
        OrgMainActivity org = orgMain.get();
        TestServer.await(() -> org.orgSelectedListView.getAdapter() != null);
        return org;
    }

    @Test
    public void aCompanyWithoutAgencyChoosesOne() throws Exception {
        login("operate=202&ucode=13800000002&corp=c002");
        OrgMainActivity org = orgMain();
        // This company has no agency yet, so the empty panel shows and the rating button is
        // hidden.
        assertEquals(View.VISIBLE, org.default_noOrgPanel.getVisibility());
        assertEquals(View.GONE, org.evaluateDzjgBtn.getVisibility());

        org.select_orgBtn.performClick();
        OrgListActivity list = open(OrgListActivity.class, org);
        // Waiting for three rows makes sure the list has loaded before the count label is read.
        TestServer.await(() -> list.orgListView.getCount() == 3);
        assertEquals("共3家代账机构", list.orgCountsTv.getText().toString());
        list.rightTv.performClick();
        // Confirming with nothing selected only toasts; after row 1 is picked, confirming saves
        // the choice and closes the list.
        toast("请选择代账机构");
        click(list.orgListView, 1);
        list.rightTv.performClick();
        TestServer.await(list::isFinishing);

        // Once resumed, the agency screen lists the chosen agency and its phone is stored under
        // ftel.
        orgMain.pause().resume();
        TestServer.await(() -> org.orgSelectedListView.getCount() == 1);
        assertEquals(View.GONE, org.default_noOrgPanel.getVisibility());
        assertEquals("上海信达财务咨询有限公司", rowText(org.orgSelectedListView, 0, R.id.org_item_name));
        assertEquals("021-58881234", SPFUitl.getStringData("ftel", ""));
    }

    @Test
    public void theAgencyIsRatedOnBothEvaluateScreens() throws Exception {
        loginC001();
        OrgMainActivity org = orgMain();
        // The seeded ratings show as 4.8 before either screen adds one.
        assertEquals("评分 4.8", rowText(org.orgSelectedListView, 0, R.id.org_item_score));

        click(org.orgSelectedListView, 0);
        OrgEvaluateActivity once = open(OrgEvaluateActivity.class, org);
        assertEquals("北京诚信代账有限公司", once.titleTv.getText().toString());
        // Without a rating the single evaluation toasts at once; the rating of 2 with one checkbox
        // is then submitted.
        once.rightBtn.performClick();
        assertEquals("请评分", ShadowToast.getTextOfLatestToast());
        once.orgEvaluateRatingBar.setRating(2);
        once.checkBox2.setChecked(true);
        once.rightBtn.performClick();
        toast("评价成功");

        org.evaluateDzjgBtn.performClick();
        OrgEvaluateNewActivity monthly = open(OrgEvaluateNewActivity.class, org);
        monthly.orgRatingBar1.setRating(5);
        // The monthly screen needs all four bars rated, so one rated bar only gives a toast.
        monthly.rightBtn.performClick();
        assertEquals("请为每项评分", ShadowToast.getTextOfLatestToast());
        for (RatingBar bar : new RatingBar[]{monthly.orgRatingBar2, monthly.orgRatingBar3, monthly.orgRatingBar4}) {
            bar.setRating(5);
        }
        monthly.evaluateGridview.setItemChecked(1, true);
        monthly.rightBtn.performClick();
        toast("评价成功");
        assertTrue(monthly.isFinishing());

        // (5 + 4.5 + 2 + 5) / 4 from the seeded two and these two
        orgMain.pause().resume();
        // The mean 16.5 / 4 = 4.125 is shown with one decimal as 4.1.
        TestServer.await(() -> "评分 4.1".equals(rowText(org.orgSelectedListView, 0, R.id.org_item_score)));
    }

    @Test
    public void ratingListenersShowTheirOptions() {
        // Needs no server, because the listeners react to setRating alone. Options show at 3 or
        // lower and hide at 4. Coming down from a hidden state clears the checked boxes, while
        // moving within the low range keeps them.
        OrgEvaluateActivity once = Robolectric.buildActivity(OrgEvaluateActivity.class).setup().get();
        assertEquals(View.GONE, once.bad_evaluateLayout.getVisibility());
        once.orgEvaluateRatingBar.setRating(3);
        assertEquals(View.VISIBLE, once.bad_evaluateLayout.getVisibility());
        once.checkBox1.setChecked(true);
        once.orgEvaluateRatingBar.setRating(2);
        assertTrue("kept coming down from 3", once.checkBox1.isChecked());
        once.orgEvaluateRatingBar.setRating(4);
        assertEquals(View.GONE, once.bad_evaluateLayout.getVisibility());
        once.orgEvaluateRatingBar.setRating(1);
        assertEquals(View.VISIBLE, once.bad_evaluateLayout.getVisibility());
        assertTrue("cleared coming down from 4", !once.checkBox1.isChecked());

        OrgEvaluateNewActivity monthly = Robolectric.buildActivity(OrgEvaluateNewActivity.class).setup().get();
        assertEquals(View.GONE, monthly.evaluateGridview.getVisibility());
        monthly.orgRatingBar3.setRating(1);
        assertEquals(View.VISIBLE, monthly.evaluateGridview.getVisibility());
    }

    @Test
    public void aCooperationRequestNeedsCategoryPhoneAndMessage() throws Exception {
        loginC001();
        click((GridView) main.findViewById(R.id.indexGridView), 1);
        BusinessPartnerActivity partner = open(BusinessPartnerActivity.class, main);
        partner.findViewById(R.id.rightBtn).performClick();
        // The form checks category, phone and message in that order with a toast for each, so each
        // field is filled only after the previous toast is confirmed.
        assertEquals("请选择合作业务", ShadowToast.getTextOfLatestToast());

        partner.findViewById(R.id.tv_business_category).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The category dialog allows several choices; items 0 and 2 are joined with 、 into the
        // category field.
        click(dialog.getListView(), 0);
        click(dialog.getListView(), 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("工商注册、税务筹划", text(partner, R.id.tv_business_category));
        partner.findViewById(R.id.rightBtn).performClick();
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) partner.findViewById(R.id.et_business_number)).setText("13911112222");
        partner.findViewById(R.id.rightBtn).performClick();
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
        ((EditText) partner.findViewById(R.id.et_business_msg)).setText("想了解商标注册");

        // The add button starts an album picker for a result. The test answers it with a temp copy
        // of a seeded image under the select_result key, so the seed file is never touched.
        partner.findViewById(R.id.ib_business_add).performClick();
        Intent album = shadowOf(partner).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("card", ".png");
        Files.copy(new File("stubs/server/seed/photo/logo/f001.png").toPath(), picture.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        shadowOf(partner).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // After one picture is picked, the placeholder hides and the grid reports two items, one
        // more than the pictures picked.
        assertEquals(View.GONE, partner.findViewById(R.id.ll_add_pre).getVisibility());
        assertEquals(2, ((GridView) partner.findViewById(R.id.gv_add_after)).getCount());

        partner.findViewById(R.id.rightBtn).performClick();
        toast("提交成功，我们会尽快与您联系");
        assertTrue(partner.isFinishing());
    }

    /** The Mine tab's message row opens its screen, which waits for its list. */
    private <T extends Activity> T messages(int row, Class<T> type, int list) throws Exception {
        // Each message test logs in anew and opens its row on the Mine tab; the list id lets the
        // wait target that screen's own list.
        loginC001();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
        T screen = open(type, main);
        TestServer.await(() -> ((ListView) screen.findViewById(list)).getAdapter() != null);
        return screen;
    }

    @Test
    public void companyNoticesNewestFirst() throws Exception {
        CompanyNoticeActivity notices = messages(R.id.msg_company_notice_row, CompanyNoticeActivity.class, R.id.lv_msg_company_notice);
        ListView list = (ListView) notices.findViewById(R.id.lv_msg_company_notice);
        // Both seeded company notices are listed, newest first.
        assertEquals(2, list.getCount());
        assertEquals("李会计", rowText(list, 0, R.id.tv_msg_company_name));
        assertEquals("本月起报销单据请于每月25日前上传，逾期顺延到下月处理。", rowText(list, 1, R.id.tv_msg_company_content));
    }

    @Test
    public void systemNoticesReachEveryCompany() throws Exception {
        SystemNoticeActivity notices = messages(R.id.msg_system_notice_row, SystemNoticeActivity.class, R.id.lv_msg_system_notice);
        ListView list = (ListView) notices.findViewById(R.id.lv_msg_system_notice);
        assertEquals(2, list.getCount());
        assertEquals("系统升级通知", rowText(list, 0, R.id.msg_system_title));
        assertEquals("2018年3月8日 18:00", rowText(list, 0, R.id.msg_system_time));
    }

    @Test
    public void workRemindersFilteredByCategory() throws Exception {
        WorkRemindActicity reminders = messages(R.id.msg_work_remind_row, WorkRemindActicity.class, R.id.lv_msg_work_remind);
        ListView list = (ListView) reminders.findViewById(R.id.lv_msg_work_remind);
        assertEquals(2, list.getCount());
        assertEquals("业务进度", rowText(list, 0, R.id.tv_iwr_category));

        reminders.findViewById(R.id.titleIv).performClick();
        assertEquals(View.VISIBLE, reminders.findViewById(R.id.view_gray_bg).getVisibility());
        // The category popup is not in the activity's view tree, so it is reached through the
        // application shadow's latest popup window.
        ListView kinds = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.type_listview);
        // Picking row 2 closes the popup and the gray backdrop, retitles the screen and filters
        // the same list down to one reminder.
        click(kinds, 2);
        assertEquals(View.GONE, reminders.findViewById(R.id.view_gray_bg).getVisibility());
        assertEquals("群发消息", text(reminders, R.id.titleTextView));
        assertEquals(1, list.getCount());
        assertEquals("个人所得税汇算请于3月31日前提交资料。", rowText(list, 0, R.id.tv_iwr_content));
    }
}
