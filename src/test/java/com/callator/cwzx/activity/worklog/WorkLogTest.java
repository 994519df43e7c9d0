/*
 * Robolectric tests that drive the work-log screens from the outside: the home grid opens the hub,
 * the hub's rows open the writing and list screens, the lists open a detail popup, the receiver
 * picker returns a choice, and the writing screen keeps drafts. Most tests log in first through
 * the real login screen, so later screens send their requests as a logged-in account. Each screen
 * is opened with an "fw" extra that picks its kind. The hub test shows that on the writing screen
 * "1" is the day form and "2" the week form, and on the list screen "1" is received logs and "2"
 * sent logs. setUp calls TestServer.reset() before every test, so each test starts from the same
 * server data.
 */
package com.callator.cwzx.activity.worklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.LoginWithAccountActivity;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkLogTest {

    @Before
    public void setUp() {
        // Runs before each test, so logs sent in one test, such as the one in
        // aSentReportIsListed..., cannot appear in another test's list counts.
        TestServer.reset();
    }

    /** Logs in on the login screen, so the screens' calls carry a live token. */
    private static void login(String phone) {
        // setup() runs the activity through create, start and resume, so findViewById finds
        // inflated views before text is typed into them.
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneEdit)).setText(phone);
        ((EditText) login.findViewById(R.id.password_EditText)).setText("abc123");
        login.findViewById(R.id.loginBtn).performClick();
        // The login screen finishing is taken as the sign that the login answer has arrived;
        // waiting for it keeps the caller from opening the next screen before the login is done.
        TestServer.await(login::isFinishing);
    }

    /** Checks the screen the tap on from started, and its extra fw. */
    private static Intent next(Activity from, Class<?> type, String fw) {
        // getNextStartedActivity removes the intent it returns, so in the hub loop each tap is
        // checked against its own intent rather than an earlier one; if nothing was started, the
        // call returns null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Passing null for fw asserts that no "fw" extra was set, as when the home grid opens the
        // hub.
        assertEquals(fw, intent.getStringExtra("fw"));
        return intent;
    }

    private static <T extends Activity> T open(Class<T> type, String fw) {
        // The intent is built here so that "fw" is already present when onCreate reads it; setup()
        // then leaves the screen resumed.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("fw", fw))
                .setup().get();
    }

    private static void tap(View view) {
        view.performClick();
        // Clicks can post work to the main looper; idling it runs that work before the caller's
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View clickRow(AdapterView<?> list, int position) {
        // A null convertView makes the adapter inflate a fresh row. The row is passed to
        // performItemClick so listeners that read the clicked view find real children, and it is
        // returned so tests can check views inside it, such as the check icon.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return row;
    }

    @Test
    public void homeGridOpensTheHubWhichOpensWritingAndBothLists() throws Exception {
        // Company data is saved before MainActivity is built, so the home screen has an account
        // and a company name when it is created.
        SaveCorpAllData.saveData(new JSONObject("{\"account\":\"13800000001\",\"cname\":\"北京云帆商贸有限公司\"}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Grid position 5 is expected to start the hub with no "fw" extra; next() fails otherwise.
        clickRow((GridView) main.findViewById(R.id.bottomGridView), 5);
        WorkLogMainActivity hub = Robolectric.buildActivity(WorkLogMainActivity.class,
                next(main, WorkLogMainActivity.class, null)).setup().get();
        // The three arrays run in parallel: tapping rows[i] must start screens[i] with extras[i].
        // Writing a day report gives "1" and a week report "2"; my-sent gives "2" and my-received
        // gives "1".
        int[] rows = {R.id.worklog_write_day, R.id.worklog_write_week, R.id.worklog_my_send, R.id.worklog_my_receive};
        Class<?>[] screens = {WorkLogCreateActivity.class, WorkLogCreateActivity.class, WorkLogListPage.class,
                WorkLogListPage.class};
        String[] extras = {"1", "2", "2", "1"};
        for (int i = 0; i < rows.length; i++) {
            tap(hub.findViewById(rows[i]));
            next(hub, screens[i], extras[i]);
        }
    }

    @Test
    public void receivedListShowsTheLogsTabsAndTheDetail() {
        login("13800000001");
        WorkLogListPage page = open(WorkLogListPage.class, "1");
        // The received list for this account is expected to hold exactly one log once the request
        // has answered.
        TestServer.await(() -> page.listView.getCount() == 1);
        View row = page.listView.getAdapter().getView(0, null, page.listView);
        assertEquals("李会计", ((TextView) row.findViewById(R.id.worklog_item_name)).getText().toString());

        // Clicking the row opens the detail as a PopupWindow, which Robolectric exposes through
        // getLatestPopupWindow.
        page.listView.performItemClick(row, 0, 0);
        PopupWindow detail = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(detail.isShowing());
        View content = detail.getContentView();
        assertEquals("整理11月凭证并装订", ((TextView) content.findViewById(R.id.worklog_finish_content_tv)).getText().toString());
        assertEquals("核对11月银行流水", ((TextView) content.findViewById(R.id.worklog_unfinish_content_tv)).getText().toString());
        // The receiver panel is hidden for a received log; for a sent log it is visible (see the
        // last assertion in aSentReportIsListed...).
        assertEquals(View.GONE, content.findViewById(R.id.mysend_worklog_revicerpanel).getVisibility());

        // The week tab reloads the list. The count falls to 0, and the empty-state image then
        // shows.
        tap(page.weekReportTv);
        TestServer.await(() -> page.listView.getCount() == 0);
        assertEquals(View.VISIBLE, page.worklogImage.getVisibility());
    }

    @Test
    public void receiversAreTheOtherMembersCheckedAndReturned() {
        login("13800000001");
        // "u1003" is passed in as already chosen, so the title starts at one person chosen before
        // any tap.
        SelectReceiverActivity select = Robolectric.buildActivity(SelectReceiverActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectReceiverActivity.class).putExtra("receiverid", "u1003"))
                .setup().get();
        // Three rows are expected: the members other than the logged-in account.
        TestServer.await(() -> select.receiverListView.getCount() == 3);
        assertEquals("已选择1人", select.titleTv.getText().toString());

        // Worked trace: the selection starts as {u1003}. Tapping row 0 adds u1002 (2 chosen),
        // tapping row 1 removes u1003 (1 chosen), so the result carries only u1002 and its name.
        ImageView check = (ImageView) clickRow(select.receiverListView, 0).findViewById(R.id.item_choose_receiver_iv_isCheck);
        assertEquals(R.drawable.check, shadowOf(check.getDrawable()).getCreatedFromResId());
        assertEquals("已选择2人", select.titleTv.getText().toString());
        // the one chosen before is unchosen again, and leaves the selection
        clickRow(select.receiverListView, 1);
        assertEquals("已选择1人", select.titleTv.getText().toString());

        // The right button returns RESULT_OK with the chosen names in "receiver" and the ids in
        // "receiverid".
        tap(select.rightBtn);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("李会计", shadowOf(select).getResultIntent().getStringExtra("receiver"));
        assertEquals("u1002", shadowOf(select).getResultIntent().getStringExtra("receiverid"));
    }

    @Test
    public void aSentReportIsListedForItsSenderAndRefusedWithoutTextOrReceiver() {
        login("13800000001");
        WorkLogCreateActivity create = open(WorkLogCreateActivity.class, "1");
        // The checks run in a fixed order: an empty finished-work box is refused first, and only
        // after it is filled is a missing receiver reported.
        tap(create.commitBtn);
        assertEquals("请填写今日完成工作", ShadowToast.getTextOfLatestToast());
        create.topEditText.setText("报税");
        tap(create.commitBtn);
        assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());

        tap(create.workLogRevicerTv);
        // The same intent is used both to build the picker and in receiveResult, so the result is
        // matched to the request the writing screen made.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        SelectReceiverActivity select = Robolectric.buildActivity(SelectReceiverActivity.class, pick).setup().get();
        TestServer.await(() -> select.receiverListView.getCount() == 3);
        clickRow(select.receiverListView, 0);
        tap(select.rightBtn);
        // Robolectric does not pass a result between two separately built activities, so the
        // picker's result code and intent are delivered to the writing screen by hand.
        shadowOf(create).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("李会计", create.receiverGridView.getAdapter().getItem(0));

        tap(create.commitBtn);
        // A successful send finishes the writing screen; the wait ends only once the server has
        // answered.
        TestServer.await(create::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        // The sent list ("2") must now show the new log, named by its receiver, with the typed
        // text in the popup.
        WorkLogListPage sent = open(WorkLogListPage.class, "2");
        TestServer.await(() -> sent.listView.getCount() == 1);
        View row = clickRow(sent.listView, 0);
        assertEquals("李会计", ((TextView) row.findViewById(R.id.worklog_item_name)).getText().toString());
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("报税", ((TextView) content.findViewById(R.id.worklog_finish_content_tv)).getText().toString());
        assertEquals(View.VISIBLE, content.findViewById(R.id.mysend_worklog_revicerpanel).getVisibility());
    }

    @Test
    public void editingGrowsTheBoxAndItsCompleteButtonSavesADraft() {
        login("13800000001");
        WorkLogCreateActivity create = open(WorkLogCreateActivity.class, "1");
        // Focusing the middle box enlarges it to 1700 and shows its complete button. Tapping
        // complete shrinks it to 130, hides the button again and writes a draft-saved time.
        create.midleEditText.requestFocus();
        assertEquals(1700, create.midleEditText.getLayoutParams().height);
        assertEquals(View.VISIBLE, create.midleEditComplte.getVisibility());
        create.midleEditText.setText("对账");
        tap(create.midleEditComplte);
        assertEquals(130, create.midleEditText.getLayoutParams().height);
        assertEquals(View.GONE, create.midleEditComplte.getVisibility());
        assertTrue(create.saveTimetv.getText().toString().startsWith("草稿保存于 "));
    }

    @Test
    public void draftIsKeptPerTypeCompanyAndAccountUntilSentOrEmptied() {
        login("13800000001");
        // The controller is kept so the test can call pause(); pausing is what stores the typed
        // text as a draft.
        ActivityController<WorkLogCreateActivity> leaving = Robolectric.buildActivity(WorkLogCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkLogCreateActivity.class).putExtra("fw", "1")).setup();
        leaving.get().topEditText.setText("做账");
        leaving.pause();

        // Drafts are keyed by form type and company. The day draft "做账" comes back for fw "1", the
        // week form ("2") stays empty, and changing the saved "cname" hides the draft until the
        // old value is restored.
        assertEquals("做账", open(WorkLogCreateActivity.class, "1").topEditText.getText().toString());
        assertEquals("", open(WorkLogCreateActivity.class, "2").topEditText.getText().toString());
        String cname = SPFUitl.getStringData("cname", "");
        SPFUitl.saveStringData("cname", "上海启明科技有限公司");
        assertEquals("", open(WorkLogCreateActivity.class, "1").topEditText.getText().toString());
        // Restoring cname keeps the later opens in this test reading the same draft key as the
        // first one.
        SPFUitl.saveStringData("cname", cname);

        WorkLogCreateActivity again = open(WorkLogCreateActivity.class, "1");
        // Text made only of a space counts as empty. Completing it clears the save time and
        // removes the stored draft, so the next day form opens empty.
        again.topEditText.setText(" ");
        tap(again.topEditCompleteTv);
        assertEquals("", again.saveTimetv.getText().toString());
        assertEquals("", open(WorkLogCreateActivity.class, "1").topEditText.getText().toString());
    }
}
