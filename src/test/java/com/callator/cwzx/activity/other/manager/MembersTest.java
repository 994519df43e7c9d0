/*
 * Exercises the company-member screens through Robolectric against TestServer, first logging in as
 * the admin or as a plain member through the real login screen. ManagerListPage is the hub. Its
 * adapter puts a search row and, for the admin, an invite row ahead of the members, who are
 * grouped under letters. Its rows lead to MemberInfo, ManagerSearchPage and the invite screens,
 * and several tests reload it through list() to read back what the server stored after a change.
 * Contacts registers a content provider under the contacts authority, so AddFromContactActivity
 * reads a fixed set of entries. Started intents are popped with next() and used to build the next
 * activity.
 */
package com.callator.cwzx.activity.other.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.LoginWithAccountActivity;
import com.callator.cwzx.dao.UserDao;
import com.callator.cwzx.testing.TestServer;
import com.callator.cwzx.view.QuickAlphabeticBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    @Before
    public void setUp() {
        // Each test starts from the same server data, since member changes here are stored on the
        // server.
        TestServer.reset();
    }

    /** Logs in through the login screen; 13800000001 is the admin of 北京云帆, 13800000003 a member. */
    private static void login(String account) {
        // The account's role decides which rows the member list shows, so each test logs in before
        // opening any screen.
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneEdit)).setText(account);
        ((EditText) login.findViewById(R.id.password_EditText)).setText("abc123");
        login.findViewById(R.id.loginBtn).performClick();
        TestServer.await(login::isFinishing);
        // Pops the intent the login screen starts on success, so it is not mistaken for one
        // started by the screen under test.
        next(login);
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one,
        // and null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String nextName(Activity activity) {
        Intent next = next(activity);
        // Gives the class name relative to the application package, or null when nothing was
        // started.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    private static ManagerListPage list(Intent intent) {
        ManagerListPage page = Robolectric.buildActivity(ManagerListPage.class, intent).setup().get();
        // The members arrive from the server after setup, so the page is returned only once
        // userDaoList has entries; for a company with no members this condition would stay false.
        TestServer.await(() -> !page.userDaoList.isEmpty());
        return page;
    }

    private static View row(ManagerListPage page, int position) {
        // Asks the adapter for a new view with no recycled view, so the row reflects the data as
        // it is now.
        return page.adapter.getView(position, null, page.remeberListView);
    }

    /**
     * A linear search by username that returns null when no member matches; the deletion check
     * relies on that null.
     */
    private static UserDao member(ManagerListPage page, String name) {
        for (UserDao user : page.userDaoList) {
            if (name.equals(user.getUsername())) {
                return user;
            }
        }
        return null;
    }

    private static void clickDialog(int button) {
        // Takes the most recently shown dialog, so each call must come right after the action that
        // opened it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idling runs the work the button posts, such as the request it sends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adminSeesSearchInviteAndMembersUnderLetters() {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.members_panel).performClick();
        ManagerListPage page = list(next(main));

        assertEquals("公司成员", page.titleTv.getText().toString());
        // The admin sees six rows: the search row at 0, the invite row at 1, and the four members
        // at 2 to 5.
        assertEquals(6, page.adapter.getCount());
        // Holds the expected name and letter header for each member row; null marks the last row,
        // whose header is hidden because it shares Z with the row above.
        String[][] rows = {{"李会计", "L"}, {"王出纳", "W"}, {"张老板 (管理员)", "Z"}, {"赵记账", null}};
        for (int i = 0; i < rows.length; i++) {
            View row = row(page, i + 2);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.name)).getText().toString());
            TextView head = row.findViewById(R.id.head_tv);
            assertEquals(rows[i][1] == null ? View.GONE : View.VISIBLE, head.getVisibility());
            if (rows[i][1] != null) {
                assertEquals(rows[i][1], head.getText().toString());
            }
        }
        // Row 4 is the logged-in admin's own row.
        row(page, 4).performClick();
        assertNull("the admin's own row opens nothing", next(page));
        // Row 3 opens MemberInfo with that member's UserDao as the "data" extra.
        row(page, 3).performClick();
        Intent info = next(page);
        assertEquals(MemberInfo.class.getName(), info.getComponent().getClassName());
        assertEquals("13800000003", info.<UserDao>getParcelableExtra("data").getTel());

        // The search panel hands all four members to the search page.
        row(page, 0).findViewById(R.id.item1_panel_).performClick();
        assertEquals(4, next(page).getParcelableArrayListExtra("data").size());
        View invite = row(page, 1);
        invite.findViewById(R.id.item2_addrember_panel).performClick();
        assertEquals(".activity.other.manager.AddRemberFirstPage", nextName(page));
        invite.findViewById(R.id.item2_addrequest_panel).performClick();
        assertEquals(".activity.other.manager.AddRequestListPage", nextName(page));
    }

    @Test
    public void memberGetsNoInviteRowAndSeesNoRights() {
        login("13800000003");
        ManagerListPage page = list(new Intent());
        // A member sees five rows, one fewer than the admin because the invite row is left out,
        // and row 1 reports view type 2.
        assertEquals(5, page.adapter.getCount());
        assertEquals(2, page.adapter.getItemViewType(1));
        row(page, 3).performClick();
        MemberInfo info = Robolectric.buildActivity(MemberInfo.class, next(page)).setup().get();
        // The rights panel is hidden when a non-admin views a member.
        assertEquals(View.GONE, info.MangerVisablePanel.getVisibility());
    }

    @Test
    public void pickerReturnsTheTappedMember() {
        login("13800000001");
        // With approve_flag 1 the page acts as a picker that lists only the four members, with no
        // search or invite row.
        ManagerListPage page = list(new Intent().putExtra("approve_flag", 1));
        assertEquals(4, page.adapter.getCount());
        row(page, 1).performClick();
        // In picker mode a tap sets RESULT_OK with the member as "data" and finishes, instead of
        // opening MemberInfo.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("王出纳", shadowOf(page).getResultIntent().<UserDao>getParcelableExtra("data").getUsername());
        assertTrue(page.isFinishing());
    }

    @Test
    public void searchFiltersNamesAndCloses() {
        login("13800000001");
        ManagerListPage list = list(new Intent());
        // A copy of the loaded members is the search page's input.
        ArrayList<UserDao> all = new ArrayList<>(list.userDaoList);
        ManagerSearchPage page = Robolectric.buildActivity(ManagerSearchPage.class,
                new Intent().putParcelableArrayListExtra("data", all)).setup().get();
        // Each text change filters again at once, and "会" matches one name.
        page.searchEdit.setText("会");
        assertEquals(1, page.searchListView.getAdapter().getCount());
        assertEquals("李会计", page.searchList.get(0).getUsername());
        page.searchEdit.setText("张老");
        View self = page.adapter.getView(0, null, page.searchListView);
        assertEquals("张老板 (管理员)", ((TextView) self.findViewById(R.id.name)).getText().toString());
        self.performClick();
        assertNull("the admin's own row opens nothing", next(page));
        // Emptying the field clears the results instead of listing everyone.
        page.searchEdit.setText("");
        assertEquals(0, page.searchList.size());
        page.finishTv.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void memberInfoSavesRightsManagerAndDeletes() {
        login("13800000001");
        UserDao wang = member(list(new Intent()), "王出纳");
        ActivityController<MemberInfo> controller =
                Robolectric.buildActivity(MemberInfo.class, new Intent().putExtra("data", wang)).setup();
        MemberInfo info = controller.get();
        // When the admin opens a non-admin member, the rights panel shows, with each switch set
        // from the member's stored rights.
        assertEquals(View.VISIBLE, info.MangerVisablePanel.getVisibility());
        assertTrue(info.fileUploadImageBtn.isChecked());
        assertTrue(!info.lookbaobiaoImageBtn.isChecked());
        // Setting the switches from stored data must not send a save, so no toast has appeared
        // yet.
        assertNull("showing the rights sends nothing", ShadowToast.getLatestToast());

        // Each switch change is saved at once, and the success toast is what the await watches
        // for.
        info.lookbaobiaoImageBtn.performClick();
        TestServer.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        info.setManagerBtn.performClick();
        // Declining the manager dialog leaves the switch unchecked.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(!info.setManagerBtn.isChecked());
        // Clearing the toasts makes the next await wait for a new success message instead of
        // matching the earlier one.
        ShadowToast.reset();
        info.setManagerBtn.performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        TestServer.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // A reloaded list shows what was stored: the report right as baccount "Y" and the manager
        // role as usergrade "1".
        UserDao saved = member(list(new Intent()), "王出纳");
        assertEquals("Y", saved.getBaccount());
        assertEquals("1", saved.getUsergrade());

        // Deletion needs confirming; afterwards the info screen finishes and the member no longer
        // appears in a reloaded list.
        info.deleteRemberTv.performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        TestServer.await(info::isFinishing);
        assertNull(member(list(new Intent()), "王出纳"));
    }

    @Test
    public void inviteHubSharesBySmsAndAddsByHandOrFromContacts() {
        login("13800000001");
        AddRemberFirstPage hub = Robolectric.buildActivity(AddRemberFirstPage.class).setup().get();
        hub.findViewById(R.id.members_share).performClick();
        // The share sheet is a popup window, and its grid lists a single target.
        GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gridView);
        assertEquals("no WeChat or QQ here: SMS only", 1, grid.getAdapter().getCount());
        // Choosing that target starts an SMS intent whose body names the company and ends with the
        // invite link.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        String sms = next(hub).getStringExtra("sms_body");
        assertTrue(sms, sms.contains("北京云帆商贸有限公司") && sms.endsWith("http://app.yunfan.example/html/invitation/invitation_index.html?lg1001"));

        hub.findViewById(R.id.members_by_hand).performClick();
        assertEquals(".activity.other.manager.AddRemberPage", nextName(hub));
        hub.findViewById(R.id.members_from_contacts).performClick();
        // The contact is picked for a result. Feeding the hub a RESULT_OK with a UserDao makes it
        // start the add-by-hand page, prefilled with that name and number.
        Intent pick = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(AddFromContactActivity.class.getName(), pick.getComponent().getClassName());
        UserDao contact = new UserDao();
        contact.setUsername("张三");
        contact.setTel("13800000011");
        shadowOf(hub).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", contact));
        AddRemberPage add = Robolectric.buildActivity(AddRemberPage.class, next(hub)).setup().get();
        assertEquals("张三", add.userNameEdit.getText().toString());
        assertEquals("13800000011", add.mobileEdit.getContent());
    }

    @Test
    public void addByHandRefusesBadInputAndAddsTheMember() {
        login("13800000001");
        AddRemberPage add = Robolectric.buildActivity(AddRemberPage.class).setup().get();
        // Checks run in order: the name first, then the number's format, and only then the server.
        add.mobileEdit.setText("13900000008");
        add.rightBtn.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        add.userNameEdit.setText("孙新");
        // Seven digits fail the number check, and the page stays open.
        add.mobileEdit.setText("1390000");
        add.rightBtn.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());

        // The server refuses a number that already belongs to a company member.
        add.mobileEdit.setText("13800000002");
        add.rightBtn.performClick();
        TestServer.await(() -> "该手机号已是公司成员".equals(ShadowToast.getTextOfLatestToast()));
        add.mobileEdit.setText("13900000008");
        // The upload right toggled here is stored as bdata "Y", while baccount stays "N".
        add.fileUploadImageButton.performClick();
        add.rightBtn.performClick();
        TestServer.await(add::isFinishing);
        UserDao sun = member(list(new Intent()), "孙新");
        assertEquals("Y", sun.getBdata());
        assertEquals("N", sun.getBaccount());
    }

    /** The device's contacts, as the contacts provider would hold them. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the same four rows for any query. The cursor's columns come from the caller's
         * projection, so addRow throws unless the projection has exactly two columns, name then
         * number. Some numbers contain spaces or dashes, which the page must strip.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : new String[][]{{"张三", "138 0000 0011"}, {"8号", "13900000014"},
                    {"李四", "139-0000-0013"}, {"alice", "13900000012"}}) {
                cursor.addRow(row);
            }
            return cursor;
        }
        /**
         * Writes are not supported: these return null or zero.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] args) { return 0; }
    }

    @Test
    public void contactsAreGroupedByLetterAndTheBarFindsTheirSection() {
        // Registering the provider under the contacts authority and granting READ_CONTACTS lets
        // the page query it during setup.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddFromContactActivity page = Robolectric.buildActivity(AddFromContactActivity.class).setup().get();
        String[] order = new String[4];
        for (int i = 0; i < 4; i++) {
            order[i] = page.contacts.get(i).getHeader() + page.contacts.get(i).getUsername();
        }
        // Contacts are sorted by header letter with "#" last, and a name that starts with a digit
        // goes under "#".
        assertEquals(Arrays.asList("Aalice", "L李四", "Z张三", "#8号"), Arrays.asList(order));
        // getPositionForSection gives the first row of a letter, or -1 when no contact has that
        // letter.
        assertEquals(2, page.adapter.getPositionForSection('Z'));
        assertEquals(3, page.adapter.getPositionForSection('#'));
        assertEquals(-1, page.adapter.getPositionForSection('B'));
        QuickAlphabeticBar bar = page.slideBar;
        // The bar's inner height is split into 27 equal slots. A touch at paddingTop plus 25.5
        // slot heights hits the middle of slot 25, which the bar maps to Z.
        float letter = (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / 27f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getPaddingTop() + letter * 25.5f, 0));
        assertEquals("Z", page.positionTv.getText().toString());
        assertEquals(View.VISIBLE, page.positionTv.getVisibility());
        // The touch shows the letter in the overlay and moves the list to row 2, the first Z
        // contact.
        assertEquals(2, page.contactListView.getSelectedItemPosition());

        page.adapter.getView(1, null, page.contactListView).performClick();
        // Row 1's number comes back with its dashes removed.
        assertEquals("13900000013", shadowOf(page).getResultIntent().<UserDao>getParcelableExtra("data").getTel());
        assertTrue(page.isFinishing());
    }

    @Test
    public void joinRequestIsApprovedOnceAndTheMemberJoins() {
        login("13800000001");
        ActivityController<AddRequestListPage> controller = Robolectric.buildActivity(AddRequestListPage.class).setup();
        AddRequestListPage page = controller.get();
        // Two requests load after setup.
        TestServer.await(() -> page.list.size() == 2);
        View pending = page.adapter.getView(0, null, page.requestListView);
        TextView status = pending.findViewById(R.id.addrequsetStatus);
        // A pending request shows "通过" as its action, and tapping it opens the approval screen for
        // that request.
        assertEquals("通过", status.getText().toString());
        status.performClick();
        Intent approve = next(page);
        assertEquals("r001", page.list.get(0).getId());

        AddRequestPage request = Robolectric.buildActivity(AddRequestPage.class, approve).setup().get();
        assertEquals("陈晓明", request.userNameTv.getText().toString());
        // The report right is toggled before passing, and the new member later shows baccount "Y".
        request.lookbaobiaoImageButton.performClick();
        request.passBtn.performClick();
        TestServer.await(request::isFinishing);
        assertEquals("已通过", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming reloads the request list, and the approved request then reports
        // status "2".
        controller.pause().resume();
        TestServer.await(() -> "2".equals(page.list.get(0).getStatues()));
        // Binds into the same recycled row view, so the status TextView held above is updated in
        // place.
        page.adapter.getView(0, pending, page.requestListView);
        assertEquals("已通过", status.getText().toString());
        status.performClick();
        // Tapping an approved request starts nothing.
        assertNull("an approved request opens nothing", next(page));
        assertEquals("Y", member(list(new Intent()), "陈晓明").getBaccount());
    }

    @Test
    public void headersAreFirstLettersAndSortAtToHash() {
        // header() returns the upper-case first letter of a Chinese name's pinyin or of a Latin
        // name, and "#" for a leading digit or an empty name.
        assertEquals("Z", ManagerListPage.header("张老板"));
        assertEquals("L", ManagerListPage.header("吕布"));
        assertEquals("A", ManagerListPage.header("alice"));
        assertEquals("#", ManagerListPage.header("8号"));
        assertEquals("#", ManagerListPage.header(""));
        ArrayList<UserDao> users = new ArrayList<>();
        for (String header : new String[]{"#", "Z", "A", "@", "B"}) {
            UserDao user = new UserDao();
            user.setHeader(header);
            users.add(user);
        }
        // PinyinComparator puts "@" before the letters and "#" after all of them, as the expected
        // "@ABZ#" shows.
        users.sort(new com.callator.cwzx.util.sort.PinyinComparator());
        StringBuilder sorted = new StringBuilder();
        for (UserDao user : users) {
            sorted.append(user.getHeader());
        }
        assertEquals("@ABZ#", sorted.toString());
        UserDao other = new UserDao();
        other.setHeader("#");
        // Two "#" headers compare equal.
        assertEquals("two # headers are equal", 0, new com.callator.cwzx.util.sort.PinyinComparator().compare(users.get(4), other));

        // a member whose header is lower case is drawn without a letter header
        UserDao lower = new UserDao();
        lower.setHeader("a");
        lower.setUsername("alice");
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        View row = new com.callator.cwzx.adapter.RemberManagerAdapter(activity, 2, new ArrayList<>(Arrays.asList(lower)), 0)
                .getView(2, null, new android.widget.FrameLayout(activity));
        assertEquals(View.GONE, row.findViewById(R.id.head_tv).getVisibility());
    }
}
