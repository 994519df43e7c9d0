/*
 * Drives the company-information screens through Robolectric against TestServer, after a real
 * login in setUp so each screen's requests carry the session token. One test follows the Mine tab
 * into the info screen, checks its fields against the session data, swipes its paper strip, and
 * opens the rename and address screens from it. The other tests build the rename, taxpayer-type,
 * industry and address screens directly. Each of those checks that an empty or unchanged choice is
 * refused, and that a saved choice finishes the screen and is written to SPFUitl.
 */
package com.callator.cwzx.activity.other.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.callator.cwzx.activity.other.LoginScreensTest.awaitToast;
import static com.callator.cwzx.activity.other.LoginScreensTest.click;
import static com.callator.cwzx.activity.other.LoginScreensTest.next;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.LoginWithAccountActivity;
import com.callator.cwzx.testing.TestServer;
import com.callator.cwzx.util.SPFUitl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseTest {

    @Before
    public void setUp() {
        // Resetting before the login keeps renames and saves made by an earlier test out of this
        // test's data.
        TestServer.reset();
        login("13800000001");
    }

    /** Logs in on the login screen, so the screens' calls carry a live token. */
    public static void login(String phone) {
        // setup() runs create, start and resume, so the login screen's views exist before they are
        // filled; every account here uses the same password.
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneEdit)).setText(phone);
        ((EditText) login.findViewById(R.id.password_EditText)).setText("abc123");
        login.findViewById(R.id.loginBtn).performClick();
        // The login screen finishes only after a successful reply, so its finishing state is the
        // condition handed to TestServer.await.
        TestServer.await(login::isFinishing);
    }

    private static void clickRow(AdapterView<?> list, int position) {
        // Builds a fresh row view and passes the position as both position and id, which is what a
        // tap on that row delivers to the item-click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabOpensTheCompanyInfoWithItsPaperStrip() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.mine_company_panel));
        EnterpriseActivity info = next(main, EnterpriseActivity.class);

        // These fields come from the company data stored at login.
        assertEquals("北京云帆商贸有限公司", info.enterpriseNameTv.getText().toString());
        assertEquals("91110105MA01ABCD1X", info.corp_info_tv_code.getText().toString());
        assertEquals("张老板", info.corp_info_tv_ceo.getText().toString());
        assertEquals("批发和零售业", info.corp_info_tv_industry.getText().toString());
        assertEquals("小规模纳税人", info.corp_info_tv_type.getText().toString());
        assertEquals("北京市朝阳区", info.corp_info_tv_address.getText().toString());
        ViewPager pager = info.mViewPager;
        assertEquals(3, pager.getAdapter().getCount());

        // a swipe on the strip's margin moves the pager
        View panel = info.findViewById(R.id.company_papers_panel);
        // The pager is given a 600-pixel width before the swipe, since with no layout its width is
        // zero and no drag distance could turn a page.
        pager.layout(0, 0, 600, 400);
        long t = SystemClock.uptimeMillis();
        float[] xs = {500, 400, 300, 200, 100};
        for (int i = 0; i < xs.length; i++) {
            // The first of the five points is ACTION_DOWN, the last is ACTION_UP and the three
            // between are ACTION_MOVE, so x runs 500, 400, 300, 200, 100 in 20 ms steps: a
            // 400-pixel swipe to the left.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The events go to the panel's own touch listener rather than to the pager, and each
            // one must be consumed (true) for the swipe to count.
            assertTrue(shadowOf(panel).getOnTouchListener().onTouch(panel, MotionEvent.obtain(t, t + i * 20, action, xs[i], 100, 0)));
        }
        // Idling the main looper lets the pager finish settling before its current page is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pager.getCurrentItem() > 0);

        click(info.modifyEnterpriseNameBtn);
        next(info, ModifyEnterpriseActivity.class);
        click(info.corp_info_tv_address);
        next(info, ChooseAddressActivity.class);
    }

    @Test
    public void renameIsOfferedOnlyForANewNameAndRefusedForATakenOne() {
        ModifyEnterpriseActivity modify = Robolectric.buildActivity(ModifyEnterpriseActivity.class).setup().get();
        assertEquals("北京云帆商贸有限公司", modify.enterpriseNameEdit.getText().toString());
        // The save button stays disabled while the field still holds the current name.
        assertFalse(modify.modifyEnterpriseBtn.isEnabled());
        modify.enterpriseNameEdit.setText("上海启明科技有限公司");
        assertTrue(modify.modifyEnterpriseBtn.isEnabled());
        // A different name both enables the button and turns its text to bule_color.
        assertEquals(modify.getResources().getColor(R.color.bule_color), modify.modifyEnterpriseBtn.getCurrentTextColor());

        // The server refuses a name that is already taken: the toast appears and the screen stays
        // open, so the user can edit again.
        click(modify.modifyEnterpriseBtn);
        awaitToast("该企业名称已存在");
        assertFalse(modify.isFinishing());

        // Typing the current name back disables the button again.
        modify.enterpriseNameEdit.setText("北京云帆商贸有限公司");
        assertFalse(modify.modifyEnterpriseBtn.isEnabled());
        modify.enterpriseNameEdit.setText("北京云帆科技有限公司");
        click(modify.modifyEnterpriseBtn);
        TestServer.await(modify::isFinishing);
        assertEquals("北京云帆科技有限公司", SPFUitl.getStringData("cname", ""));
    }

    @Test
    public void typeKeepsOneRowCheckedAndSavesIt() {
        // oldPosition is static, so a value left by an earlier instance survives; building the
        // screen must replace it with the stored type's row, which here is 0.
        ModifyCorpTypeActivity.oldPosition = 1; // left by an earlier visit
        ModifyCorpTypeActivity type = Robolectric.buildActivity(ModifyCorpTypeActivity.class).setup().get();
        assertEquals(0, ModifyCorpTypeActivity.oldPosition);
        // Tapping the same row twice leaves it checked instead of toggling it off, and the former
        // row's flag drops to "N", so only one row holds "Y".
        clickRow(type.corpTypeListView, 1);
        clickRow(type.corpTypeListView, 1);
        assertEquals("N", type.lists.get(0).get("flag"));
        assertEquals("Y", type.lists.get(1).get("flag"));
        // A newly built row view for position 1 shows the check mark, so the adapter draws it from
        // the row's flag.
        View check = type.adapter.getView(1, null, type.corpTypeListView).findViewById(R.id.company_choice_check);
        assertEquals(View.VISIBLE, check.getVisibility());

        click(type.saveBtn);
        TestServer.await(type::isFinishing);
        assertEquals("一般纳税人", SPFUitl.getStringData("chargedept", ""));
    }

    @Test
    public void industryWithNoStoredChoiceStartsUncheckedAndSaves() {
        // With an empty stored industry no row matches, so oldPos is -1 and saving is refused with
        // a prompt.
        SPFUitl.saveStringData("idustry", "");
        ModifyCorpINdustryActivity industry = Robolectric.buildActivity(ModifyCorpINdustryActivity.class).setup().get();
        assertEquals(-1, ModifyCorpINdustryActivity.oldPos);
        click(industry.saveBtn);
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());

        // Choosing row 8 and then row 2 clears row 8's flag and leaves value holding row 2's name,
        // which is the one saved.
        clickRow(industry.corpIndustryListView, 8);
        clickRow(industry.corpIndustryListView, 2);
        assertEquals("N", industry.lists.get(8).get("flag"));
        assertEquals("制造业", industry.value);
        click(industry.saveBtn);
        TestServer.await(industry::isFinishing);
        assertEquals("制造业", SPFUitl.getStringData("idustry", ""));
    }

    @Test
    public void addressDrillsProvinceCityDistrictAndSaves() {
        ChooseAddressActivity address = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        // The list starts at province level.
        assertEquals("北京市", address.areas.get(0).getCityname());
        // Committing before a province, a city and a district have all been chosen is refused.
        click(address.commitBtn);
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());

        // Each tap drills one level down in the same list view. The province tap shows the area
        // panel with the second marker hidden, and the city tap shows that marker and replaces the
        // rows with the city's nine districts.
        clickRow(address.cityArealistView, 4); // 广东省
        assertEquals(View.VISIBLE, address.areaPanel.getVisibility());
        assertEquals(View.GONE, address.choose_address_iv_o.getVisibility());
        clickRow(address.cityArealistView, 1); // 深圳市
        assertEquals(View.VISIBLE, address.choose_address_iv_o.getVisibility());
        assertEquals(9, address.cityArealistView.getCount());
        clickRow(address.cityArealistView, 2); // 南山区
        // The three labels join into the same string that commit later saves under "address".
        assertEquals("广东省深圳市南山区", text(address, R.id.main_province) + text(address, R.id.main_city)
                + text(address, R.id.main_area));
        assertEquals(View.VISIBLE, address.choose_address_iv_t.getVisibility());

        click(address.commitBtn);
        TestServer.await(address::isFinishing);
        assertEquals("广东省深圳市南山区", SPFUitl.getStringData("address", ""));
    }
}
