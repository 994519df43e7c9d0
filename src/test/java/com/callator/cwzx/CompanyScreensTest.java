/*
 * Drives the company screens under Robolectric against TestServer, which setUp resets so each test
 * starts from the seeded state. Each test logs in through LoginScreensTest's helpers and moves on
 * with next(), which takes the activity the previous screen started. TestServer.await polls until
 * a server reply has changed the UI. After each step, the company name stored in SPFUitl shows
 * which company became current.
 */
package com.callator.cwzx;

import static com.callator.cwzx.activity.other.LoginScreensTest.awaitToast;
import static com.callator.cwzx.activity.other.LoginScreensTest.click;
import static com.callator.cwzx.activity.other.LoginScreensTest.login;
import static com.callator.cwzx.activity.other.LoginScreensTest.next;
import static com.callator.cwzx.activity.report.ReportScreensTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.callator.cwzx.activity.other.ActiveSelectCompanyActivity;
import com.callator.cwzx.activity.other.AddComapnyActivity;
import com.callator.cwzx.activity.other.LoginSelectCompanyActivity;
import com.callator.cwzx.activity.other.LoginWithAccountActivity;
import com.callator.cwzx.testing.TestServer;
import com.callator.cwzx.util.SPFUitl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Activating, adding and switching companies, through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CompanyScreensTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    /**
     * Builds a fresh row from the adapter rather than reading a laid-out child, so it works before
     * layout and reflects the adapter's current data on every call.
     */
    private static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Depth-first search for the first EditText under a view, returning null if there is none; it
     * finds the activation dialog's field without knowing its id.
     */
    private static EditText editIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText edit = editIn(((ViewGroup) view).getChildAt(i));
            if (edit != null) {
                return edit;
            }
        }
        return null;
    }

    /** Taps the company's row and types the code into the activation dialog; gives the code's field. */
    private static EditText activate(ListView list, String code) {
        click(row(list, 0));
        EditText edit = editIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        edit.setText(code);
        return edit;
    }

    /** Logs in the user the accountant set up a company for: login opens the activation screen. */
    private static ActiveSelectCompanyActivity activationScreen() {
        LoginWithAccountActivity login = login("13800000006", "abc123");
        // Login finishes only after the server answers; waiting for that lets next() find the
        // activation screen it started.
        TestServer.await(login::isFinishing);
        return next(login, ActiveSelectCompanyActivity.class);
    }

    /** Opens 公司管理 on the home grid. */
    private static AddComapnyActivity companyManagement(MainActivity main) {
        GridView grid = (GridView) main.findViewById(R.id.bottomGridView);
        // Position 6 is passed as both position and id, as a real tap on that cell would pass
        // them.
        grid.performItemClick(row(grid, 6), 6, 6);
        return next(main, AddComapnyActivity.class);
    }

    @Test
    public void aCompanyIsActivatedWithTheAccountantsCode() {
        ActiveSelectCompanyActivity active = activationScreen();
        ListView list = (ListView) active.findViewById(R.id.active_company_listView);
        assertEquals("广州恒信贸易有限公司", ((TextView) row(list, 0).findViewById(R.id.company_nameTv)).getText().toString());
        // The same field is reused: the wrong code must produce its error toast before the right
        // code is typed over it.
        EditText code = activate(list, "1357");
        awaitToast("激活码错误，请向会计确认");
        code.setText("2468");
        awaitToast("激活成功");
        // Activation hides the row's status marker, which a freshly built row reads from the
        // adapter's updated data.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.company_status).getVisibility());

        click(active.findViewById(R.id.tv_right));
        next(active, MainActivity.class);
        assertEquals("杭州青禾餐饮有限公司", SPFUitl.getStringData("cname", null));
    }

    @Test
    public void companyManagementJoinsActivatesSwitchesAndCreates() {
        ActiveSelectCompanyActivity active = activationScreen();
        click(active.findViewById(R.id.tv_right));
        AddComapnyActivity add = companyManagement(next(active, MainActivity.class));
        TextView name = (TextView) add.findViewById(R.id.create_company_Edit);
        View ok = add.findViewById(R.id.rightBtn);
        click(ok);
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        name.setText("北京云帆商贸有限公司");
        click(ok);
        // A name the server already knows becomes a join request awaiting review, while the
        // unknown name used further down creates a company and leaves usergrade at 1.
        awaitToast("已申请加入该公司，请等待管理员审核");

        activate((ListView) add.findViewById(R.id.active_company_listView), "2468");
        // ProgressDialog is an AlertDialog subclass, so the wait skips the progress dialog and
        // stops at the confirmation.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // Confirming switches to the activated company and closes company management, so cname
        // becomes that company.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        TestServer.await(add::isFinishing);
        assertEquals("广州恒信贸易有限公司", SPFUitl.getStringData("cname", null));

        AddComapnyActivity again = companyManagement(next(add, MainActivity.class));
        ((TextView) again.findViewById(R.id.create_company_Edit)).setText("深圳新创科技有限公司");
        click(again.findViewById(R.id.rightBtn));
        TestServer.await(again::isFinishing);
        next(again, MainActivity.class);
        assertEquals("深圳新创科技有限公司", SPFUitl.getStringData("cname", null));
        assertEquals("1", SPFUitl.getStringData("usergrade", null));
    }

    /** 13800000002 is also made a member of the accounting company c900, which the list offers but a switch refuses. */
    @Test
    public void theHomeTabSwitchesCompanyAndReloads() throws Exception {
        // Logs in as the accounting company's user through the raw API and uses its token for
        // operate=505. Both calls must finish before the app login, so that the company list
        // fetched later already holds the third entry.
        String token = new JSONObject(post("login!doLogin.action", "operate=202&ucode=13800000005&corp=c900")).getString("token");
        post("usersvlt!doAction.action", "operate=505&mobile=13800000002&token=" + token);
        LoginWithAccountActivity login = login("13800000002", "abc123");
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        LoginSelectCompanyActivity select = next(login, LoginSelectCompanyActivity.class);
        ListView companies = (ListView) select.findViewById(R.id.select_company_listView);
        companies.performItemClick(row(companies, 0), 0, 0);
        TestServer.await(select::isFinishing);
        MainActivity main = next(select, MainActivity.class);
        TextView companyName = (TextView) main.findViewById(R.id.index_company_name);
        assertEquals("北京云帆商贸有限公司", companyName.getText().toString());

        click(companyName);
        ListView list = (ListView) main.changeCompany.getContentView().findViewById(R.id.companyListView);
        // The switch popup sets its adapter only after the server replies, so the adapter is null
        // until then.
        TestServer.await(() -> list.getAdapter() != null);
        assertEquals(3, list.getCount());
        // Row 2 is the accounting company: the switch is refused and cname stays unchanged.
        click(row(list, 2));
        awaitToast("会计公司账号，不可以登录");
        assertEquals("北京云帆商贸有限公司", SPFUitl.getStringData("cname", null));
        click(row(list, 1));
        // Picking row 1 dismisses the popup once the switch completes; the home title and the Mine
        // tab label then both show the new company.
        TestServer.await(() -> !main.changeCompany.isShowing());
        assertEquals("上海启明科技有限公司", ((TextView) main.findViewById(R.id.index_company_name)).getText().toString());
        assertEquals("上海启明科技有限公司", ((TextView) main.findViewById(R.id.tv_mine_company)).getText().toString());
        assertFalse(SPFUitl.getStringData("token", "").isEmpty());
    }
}
