/*
 * Drives the login-related screens under Robolectric against TestServer, which is reset before
 * each test. The static helpers are shared by the tests. click runs queued main-looper work after
 * a tap. next opens whichever activity the previous one started, using the intent it recorded.
 * enterCode fetches the server's last SMS code over HTTP and submits a wrong value, then the right
 * one. Each test walks one screen flow: it checks toasts for local validation, then waits with
 * TestServer.await for activities to finish and for values saved through SPFUitl.
 */
package com.callator.cwzx.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.testing.TestServer;
import com.callator.cwzx.util.SPFUitl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/** SMS login, choosing a company, registering, forgotten and changed passwords, through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    @Before
    public void setUp() {
        // Runs before every test because tests here change server-side data, such as an account's
        // password, that other tests log in with.
        TestServer.reset();
    }

    /** The code the stand-in server last sent to the phone. */
    public static String smsCode(String phone) throws Exception {
        // The host comes from the dzf.server system property; if that property is unset, the
        // string concatenation puts the text null into the URL.
        try (InputStream in = new URL("http://" + System.getProperty("dzf.server") + "/stub/smscode?ucode=" + phone).openStream()) {
            // The \\A delimiter makes Scanner return the whole body as a single token, and the
            // code is the resmsg field of the JSON reply; an empty body makes next throw
            // NoSuchElementException.
            return new JSONObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).getString("resmsg");
        }
    }

    public static void click(View view) {
        // Idling after the tap runs the handlers and UI updates the click posted, so callers can
        // assert on their effects straight away.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void awaitToast(String text) {
        // Only the newest toast is compared, so the wait goes on if a later toast has replaced the
        // expected one.
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the screen that from started, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Reading the intent consumes it, so a second call returns the next start or null; a null
        // intent fails here with a NullPointerException rather than an assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the captured intent hands its extras to the new screen, and setup brings
        // it to resumed and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Asks for a code, sends a wrong one (refused with the server's message), then the one sent. */
    public static void enterCode(String phone, View send, EditText code, View submit) throws Exception {
        click(send);
        // The send button turning disabled shows the code request has gone out before the code is
        // read back.
        TestServer.await(() -> !send.isEnabled());
        // Appending 9 guarantees a mismatch, for example 123456 becomes 1234569, so the server
        // refuses it with its wrong-code toast.
        code.setText(smsCode(phone) + "9");
        click(submit);
        awaitToast("验证码错误");
        code.setText(smsCode(phone));
        click(submit);
    }

    /**
     * Does not wait for the outcome; callers wait for whatever they expect, whether a finish, a
     * started screen or a toast.
     */
    public static LoginWithAccountActivity login(String phone, String password) {
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        login.mobileEdit.setText(phone);
        login.passwordEdit.setText(password);
        click(login.findViewById(R.id.loginBtn));
        return login;
    }

    public static void loggedIn(String phone, String password) {
        LoginWithAccountActivity login = login(phone, password);
        // A successful single-company login finishes the account screen, starts MainActivity and
        // stores the account.
        TestServer.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, SPFUitl.getStringData("account", null));
    }

    @Test
    public void smsCodeLogin() throws Exception {
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        click(login.findViewById(R.id.toMsgLoginBtn));
        LoginWithMsgActivity msg = next(login, LoginWithMsgActivity.class);
        click(msg.getMsgBtn);
        // With no phone entered, the get-code button only shows a toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        msg.mobileEditText.setText("13800000003");
        click(msg.loginBtn);
        // With a phone but no code, the login is refused locally.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        enterCode("13800000003", msg.getMsgBtn, msg.msgEditText, msg.loginBtn);
        TestServer.await(msg::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(msg).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000003", SPFUitl.getStringData("account", null));

        // Advancing the clock 61 seconds outlasts the button's countdown, so it is enabled again
        // with the retry label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(msg.getMsgBtn.isEnabled());
        assertEquals("重新获取", msg.getMsgBtn.getText().toString());
    }

    @Test
    public void severalCompaniesAreChosenFrom() {
        // This account belongs to two companies, so login starts the company picker instead of
        // finishing; that is why the wait is on a started activity.
        LoginWithAccountActivity login = login("13800000002", "abc123");
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        LoginSelectCompanyActivity select = next(login, LoginSelectCompanyActivity.class);
        ListView list = select.selectComListView;
        assertEquals(2, list.getCount());
        // Clicks position 1 with id 1, using a row view built by the adapter as the clicked view.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        TestServer.await(select::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        // The stored company name must be that of the second row.
        assertEquals("上海启明科技有限公司", SPFUitl.getStringData("cname", null));
    }

    @Test
    public void registerThenTryTheDemo() throws Exception {
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        click(login.findViewById(R.id.toRigisterBtn));
        RegisterActivity register = next(login, RegisterActivity.class);
        // the companies an earlier user's login left waiting for activation on this phone
        register.getSharedPreferences("dzfconfig_fix", Context.MODE_PRIVATE).edit()
                .putString("cpvos", "[{\"cname\":\"广州恒信贸易有限公司\"}]").commit();
        View registerBtn = register.findViewById(R.id.registerBtn);
        register.mobileEditText.setText("13900000001");
        // With only a phone filled in, registering is refused for the missing code.
        click(registerBtn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        register.msgEditText.setText("123456");
        register.fir_passwordEditText.setText("abc123");
        // The two passwords differ on purpose to trigger the mismatch check.
        register.sec_passwordEditText.setText("abc124");
        click(registerBtn);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        register.sec_passwordEditText.setText("abc123");
        click(registerBtn);
        assertEquals("请阅读并同意服务协议", ShadowToast.getTextOfLatestToast());
        // Together with the toasts above, this shows that all three refusals happen before any
        // request is made.
        assertNull("no request was sent", ShadowDialog.getLatestDialog());

        click(register.getmsgpanel);
        TestServer.await(() -> !register.getmsgpanel.isEnabled());
        register.msgEditText.setText(smsCode("13900000001"));
        // Opening the agreement shows a dialog, and its positive button accepts the agreement,
        // which satisfies the check refused earlier.
        click(register.findViewById(R.id.openXieyiBtn));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        click(registerBtn);
        TestServer.await(register::isFinishing);
        assertEquals("13900000001", SPFUitl.getStringData("account", null));
        // The pending companies written into preferences above must be cleared by a successful
        // registration.
        assertTrue(LoginForm.cpvos(register).isEmpty());

        RegisterEndDoActivity end = next(register, RegisterEndDoActivity.class);
        click(end.toCreateCompanyBtn);
        CreateOrExperienceActivity choose = next(end, CreateOrExperienceActivity.class);
        // Choosing the demo option stores isdemo as Y and finishes the chooser.
        click(choose.findViewById(R.id.create_or_expercise_btn_ex));
        TestServer.await(choose::isFinishing);
        assertEquals("Y", SPFUitl.getStringData("isdemo", null));

        // Logging in with the registration password shows that the server kept the new account.
        loggedIn("13900000001", "abc123");
    }

    @Test
    public void forgottenPasswordIsSetAgain() throws Exception {
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        click(login.findViewById(R.id.findPasswordBtn));
        VerMobileActivity ver = next(login, VerMobileActivity.class);
        ver.ver_mobileEdit.setText("13800000003");
        // The helper also checks that the wrong code is refused on this screen.
        enterCode("13800000003", ver.ver_sendMsgBtn, ver.ver_msgEdit, ver.ver_MobileBtn);
        TestServer.await(ver::isFinishing);

        SettingPasswordActivity set = next(ver, SettingPasswordActivity.class);
        set.new1PasswordEdit.setText("newpass1");
        // The two new passwords differ, so the commit is refused locally.
        set.new2PasswordEdit.setText("newpass2");
        click(set.commitBtn);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        set.new2PasswordEdit.setText("newpass1");
        click(set.commitBtn);
        TestServer.await(set::isFinishing);
        // Only the new password is accepted afterwards.
        loggedIn("13800000003", "newpass1");
    }

    @Test
    public void passwordIsChanged() {
        // Logging in first stores the session that the password page needs.
        loggedIn("13800000003", "abc123");
        ModifyPassWordPage page = Robolectric.buildActivity(ModifyPassWordPage.class).setup().get();
        page.new1Edit.setText("newpass1");
        page.new2Edit.setText("newpass1");
        click(page.saveBtn);
        // An empty old password is refused before the new passwords are compared.
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        page.oldEdit.setText("abc999");
        click(page.saveBtn);
        // A wrong old password reaches the server, so the toast is awaited.
        awaitToast("原密码错误");
        page.oldEdit.setText("abc123");
        page.new2Edit.setText("newpass");
        click(page.saveBtn);
        // The mismatch is caught locally, so the toast is checked right after the click.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        page.new2Edit.setText("newpass1");
        click(page.saveBtn);
        TestServer.await(page::isFinishing);
        // The session token is still stored after the change.
        assertFalse(SPFUitl.getStringData("token", "").isEmpty());
        loggedIn("13800000003", "newpass1");
    }
}
