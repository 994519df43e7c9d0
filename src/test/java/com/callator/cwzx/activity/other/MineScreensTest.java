/*
 * Exercises screens reached from the Mine tab. Each test logs in through BillsTest.login, builds
 * MainActivity, taps the tab and then a row, and opens the started activity from its recorded
 * intent. The tests cover the contacts list with its section titles and search, approval settings
 * whose member picker results are delivered by hand, feedback, replacing a licence picture with a
 * PNG written to the cache directory, and the account-linking screens that lead back to
 * MainActivity. Server replies are awaited with TestServer.await, while purely local refusals are
 * asserted straight after the tap.
 */
package com.callator.cwzx.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.callator.cwzx.socketchat.activity.ChatActivity;
import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.manager.ManagerListPage;
import com.callator.cwzx.activity.piaoju.BillsTest;
import com.callator.cwzx.baiwang.login.ConnectAccountActivity;
import com.callator.cwzx.baiwang.login.ShuiKongInfoActivity;
import com.callator.cwzx.dao.UserDao;
import com.callator.cwzx.testing.TestServer;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.album.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    /**
     * These bytes are written to disk in the licence test and returned as the album's choice.
     */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGklEQVR42mOYv+PCf0oww6gBowaMGjBcDAAA9+wmLiqnqh8AAAAASUVORK5CYII=");

    @Before
    public void setUp() {
        // Resets TestServer before every test, because the approval and licence tests save data on
        // the server.
        TestServer.reset();
    }

    /** Logs in through the login screen (13800000001 is the admin of 北京云帆, 13800000003 a member). */
    private static void login(String account) {
        BillsTest.login(account);
        // the main screen login started, which tests here open themselves
        Activity any = Robolectric.buildActivity(Activity.class).get();
        // Robolectric keeps one started-activity queue for the whole application, so reading it
        // through any activity drains the starts that login made; later reads then see only starts
        // made by the tests.
        shadowOf(any).getNextStartedActivity();
        shadowOf(any).getNextStartedActivityForResult();
    }

    /** Taps a row of the Mine tab and opens the screen it starts. */
    private static <T extends Activity> T fromMineTab(int row, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the tab switch finish before the row is tapped.
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Starting an activity is recorded synchronously, so open can read it with no idle in
        // between.
        main.findViewById(row).performClick();
        return open(main, type);
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String text(View row, int id) {
        // The cast fails if id is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A tap after the main looper ran the post that re-enables ButterKnife's debounced clicks. */
    private static void click(View view) {
        // Unlike LoginScreensTest.click, this idles before the tap rather than after it.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static void toast(String text) {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void contactsListColleaguesUnderTitlesAndSearchByName() {
        login("13800000003");
        ContactListActivity list = fromMineTab(R.id.contacts_panel, ContactListActivity.class);
        // Waits for the contacts to arrive from the server before counting.
        TestServer.await(() -> list.adapter.getCount() > 0);
        ListView listView = (ListView) list.findViewById(R.id.contacts_listView);
        // Expected order: positions 0 and 2 are section titles with the arrow hidden, and the rest
        // are people.
        String[] rows = {"管理员", "张老板", "员工", "李会计", "赵记账"};
        assertEquals(rows.length, list.adapter.getCount());
        View recycled = null;
        for (int i = 0; i < rows.length; i++) {
            // Passing the previous row back as convertView exercises the adapter's recycling path;
            // after the loop it holds the last row.
            recycled = list.adapter.getView(i, recycled, listView);
            assertEquals(rows[i], text(recycled, R.id.item_contacts_tv_name));
            boolean title = i == 0 || i == 2;
            assertEquals(title ? View.GONE : View.VISIBLE, recycled.findViewById(R.id.rightarrow_).getVisibility());
        }
        // Clicking the last row starts a chat carrying that contact's name as friend_name.
        recycled.findViewById(R.id.item_contacts_linear).performClick();
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("赵记账", chat.getStringExtra("friend_name"));

        list.toSearchPage.performClick();
        ContactSearchActivity search = open(list, ContactSearchActivity.class);
        TestServer.await(() -> !search.contacts.isEmpty());
        search.searchEdit.setText("会");
        // Filtering follows the text change directly, and the single character matches exactly one
        // contact.
        assertEquals(1, search.contactListView.getAdapter().getCount());
        View found = search.contactListView.getAdapter().getView(0, null, search.contactListView);
        assertEquals("李会计", text(found, R.id.item_contacts_tv_name));
        search.searchEdit.setText("");
        // An empty query shows no contacts rather than all of them.
        assertEquals(0, search.contactListView.getAdapter().getCount());
        search.finishBtn.performClick();
        assertTrue(search.isFinishing());
    }

    /** Picks the member named name in the picker that page started for a result. */
    private static void pick(PjApproveActivity page, String name) {
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        // Flag 1 is what this page sends to the picker, and it is checked before the picker is
        // built.
        assertEquals(1, intent.getIntExtra("approve_flag", 0));
        ManagerListPage picker = Robolectric.buildActivity(ManagerListPage.class, intent).setup().get();
        ListView members = (ListView) picker.findViewById(R.id.remberListView);
        // Waits for the member list to load.
        TestServer.await(() -> members.getCount() > 0);
        for (int i = 0; i < members.getCount(); i++) {
            // Clicks every row whose username matches; the row's own click sets the picker's
            // result.
            if (name.equals(((UserDao) members.getAdapter().getItem(i)).getUsername())) {
                members.getAdapter().getView(i, null, members).performClick();
            }
        }
        // Robolectric does not deliver results between activities by itself, so the picker's
        // result code and intent are passed to the page by hand.
        shadowOf(page).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static String employees(PjApproveActivity page) {
        StringBuilder names = new StringBuilder();
        for (UserDao user : page.employees) {
            // A null entry is written as +, which the expected strings show after the names.
            names.append(user == null ? "+" : user.getUsername());
        }
        return names.toString();
    }

    @Test
    public void approvalSettingsArePickedSavedAndShownAgain() {
        login("13800000001");
        PjApproveActivity page = fromMineTab(R.id.pj_approve_panel, PjApproveActivity.class);
        // The toggle becomes checked once the saved settings have loaded.
        TestServer.await(() -> page.mApproveToggle.isChecked());
        assertEquals("王出纳+", employees(page));
        assertEquals("张老板", page.mTvApproveBoss.getText().toString());
        assertEquals("请选择", page.mTvApproveChuna.getText().toString());

        // The first tap at position 0 leaves no employee chosen, as the refusal toast after saving
        // shows; the second tap at position 0 starts the picker that pick answers.
        page.mGvApproveEmployee.performItemClick(null, 0, 0);
        page.mRightBtn.performClick();
        assertEquals("请选择需要审批的员工", ShadowToast.getTextOfLatestToast());
        page.mGvApproveEmployee.performItemClick(null, 0, 0);
        pick(page, "赵记账");
        page.mLlApproveChuna.performClick();
        pick(page, "李会计");
        page.mRightBtn.performClick();
        TestServer.await(page::isFinishing);

        // A fresh page instance reads the saved settings back from the server.
        PjApproveActivity again = Robolectric.buildActivity(PjApproveActivity.class).setup().get();
        TestServer.await(() -> again.employees.size() > 1);
        assertEquals("赵记账+", employees(again));
        assertEquals("李会计", again.mTvApproveChuna.getText().toString());
        assertEquals("张老板", again.mTvApproveBoss.getText().toString());
        // Clearing both fields directly makes the approver check fail without going through the
        // screen.
        again.boss = null;
        again.chuna = null;
        again.mRightBtn.performClick();
        assertEquals("请选择审批人", ShadowToast.getTextOfLatestToast());
        // With approval turned off, the employee section is hidden and saving succeeds with no
        // approvers set.
        again.mApproveToggle.setChecked(false);
        assertEquals(View.GONE, again.mLlEmployeeContainer.getVisibility());
        again.mRightBtn.performClick();
        TestServer.await(again::isFinishing);
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        login("13800000003");
        RebackPage page = fromMineTab(R.id.reback_panel, RebackPage.class);
        // Empty text is refused with a toast and the page stays open.
        click(page.rightBtn);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        page.rebackEditText.setText("希望增加发票提醒");
        click(page.rightBtn);
        toast("提交成功，感谢您的反馈");
        assertTrue(page.isFinishing());
    }

    /** The width of the picture Picasso put in view (its batched delivery waits on the clock). */
    private static int shownWidth(ImageView view) throws InterruptedException {
        // Makes at most 200 passes, each advancing the looper clock 50 ms and sleeping 10 ms of
        // real time so decoding on other threads can finish; if no bitmap arrives, the cast below
        // throws ClassCastException.
        for (int i = 0; i < 200 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void licenceIsShownAndReplacedFromTheAlbum() throws Exception {
        login("13800000001");
        // TubatuAdapter opens it with no extras when a licence is stored
        ShowBigImageActivity page = Robolectric.buildActivity(ShowBigImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowBigImageActivity.class)).setup().get();
        // The stored licence must be shown first, at a width of 160.
        assertEquals(160, shownWidth(page.bigView));

        page.changeBtn.performClick();
        // Without camera and storage permissions the change button only shows a toast and starts
        // nothing.
        assertEquals("没有相机或者读写权限，请到权限管理中打开相应权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.changeBtn.performClick();
        Intent album = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), album.getComponent().getClassName());
        File picture = new File(page.getCacheDir(), "permit.png");
        // Writes the picture to the cache directory and returns its path in select_result, the way
        // the album does.
        Files.write(picture.toPath(), PNG);
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        toast("上传成功");
        // The path saved for the new upload begins with permit/.
        assertTrue(SPFUitl.getStringData("permitpath", "").startsWith("permit/"));
        // The replaced picture is shown at a width of 16.
        assertEquals(16, shownWidth(page.bigView));
    }

    @Test
    public void baiwangAccountIsLinkedThenTheInfoPagesLeadHome() {
        login("13800000001");
        ConnectAccountActivity connect = fromMineTab(R.id.baiwang_panel, ConnectAccountActivity.class);
        View next = connect.findViewById(R.id.btn_next);
        EditText phone = (EditText) connect.findViewById(R.id.phoneEdit);
        EditText password = (EditText) connect.findViewById(R.id.password_EditText);
        click(next);
        // An empty account is refused locally.
        assertEquals("请输入百望账号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000001");
        password.setText("wrong");
        click(next);
        // A wrong password is refused by the server.
        toast("百望账号或密码错误");
        phone.setText("13800000002");
        password.setText("bw1234");
        click(next);
        // Valid credentials that belong to another company are refused too.
        toast("该百望账号不属于本公司");
        phone.setText("13800000001");
        click(next);
        // The linked account starts the info pages.
        toast("关联成功");

        ShuiKongInfoActivity info = open(connect, ShuiKongInfoActivity.class);
        ViewPager pager = (ViewPager) info.findViewById(R.id.vp_shuikong_info);
        // On the first page the next button moves the pager to page 1, and its label then changes
        // to the finish text.
        info.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("完成", ((TextView) info.findViewById(R.id.btn_next)).getText().toString());
        // On the last page the same button starts MainActivity.
        info.findViewById(R.id.btn_next).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
