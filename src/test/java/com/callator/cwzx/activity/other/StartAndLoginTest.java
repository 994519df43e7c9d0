/*
 * Covers the launcher splash routing, the intro pager, account login and its refusals, the
 * password eye toggle, and handling of an expired-token reply. The launch intent comes from the
 * package manager, as a home-screen tap would. Tests find out which screen was started through
 * nextStarted, which consumes the next intent the activity recorded. The login helper taps without
 * idling the main looper, and outcomes are awaited through TestServer.await.
 */
package com.callator.cwzx.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.base.SuperActivity;
import com.callator.cwzx.testing.TestServer;
import com.callator.cwzx.util.SPFUitl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @Before
    public void setUp() {
        // Resets TestServer before every test; the routing test relies on each run starting with
        // no stored account.
        TestServer.reset();
    }

    private static Intent launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher entry, so the intent carries the action and category the
        // system would add.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static String nextStarted(Activity activity) {
        // Consumes the recorded intent; if nothing was started, it throws NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherRoutesFirstRunThenLoginThenMain() {
        // Create alone is enough for the splash to pick and start its next screen; the first
        // launch goes to the intro.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class, launch()).create().get();
        assertEquals(ShowNewInfoActivity.class.getName(), nextStarted(first));
        assertTrue(first.isFinishing());

        // The same launch now leads to login, so the first run must have stored that the intro was
        // shown.
        assertEquals(LoginWithAccountActivity.class.getName(),
                nextStarted(Robolectric.buildActivity(SplashActivity.class, launch()).create().get()));

        // With an account stored, the splash goes straight to MainActivity.
        SPFUitl.saveStringData("account", "13800000003");
        assertEquals(MainActivity.class.getName(),
                nextStarted(Robolectric.buildActivity(SplashActivity.class, launch()).create().get()));
        // The tologin extra sends the user to login even when an account is stored.
        Intent expired = launch().putExtra("tologin", "yes");
        assertEquals(LoginWithAccountActivity.class.getName(),
                nextStarted(Robolectric.buildActivity(SplashActivity.class, expired).create().get()));
    }

    @Test
    public void introShowsTheButtonOnTheLastPageAndOpensLogin() {
        ShowNewInfoActivity intro = Robolectric.buildActivity(ShowNewInfoActivity.class).setup().get();
        ViewPager pager = (ViewPager) intro.findViewById(R.id.new_info_pager);
        assertEquals(View.GONE, intro.tonextBtn.getVisibility());
        // Jumping to the last page shows the button.
        pager.setCurrentItem(intro.list.size() - 1);
        assertEquals(View.VISIBLE, intro.tonextBtn.getVisibility());
        // The page dots are hidden on the last page.
        assertEquals(View.GONE, intro.llPoint.getVisibility());
        intro.tonextBtn.performClick();
        assertEquals(LoginWithAccountActivity.class.getName(), nextStarted(intro));
        assertTrue(intro.isFinishing());
    }

    private LoginWithAccountActivity login(String phone, String password) {
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        login.mobileEdit.setText(phone);
        login.passwordEdit.setText(password);
        // Unlike LoginScreensTest.login, this taps without idling the main looper.
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    @Test
    public void loginStoresTheSessionAndOpensTheMainScreen() {
        LoginWithAccountActivity login = login("13800000003", "abc123");
        TestServer.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(login));
        assertEquals("13800000003", SPFUitl.getStringData("account", null));
        assertEquals("北京云帆商贸有限公司", SPFUitl.getStringData("cname", null));
        assertTrue(SPFUitl.getStringData("token", "").length() > 0);
    }

    @Test
    public void loginRefusals() {
        // A wrong password is refused by the server with a toast.
        login("13800000003", "wrong1");
        TestServer.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        login("13800000005", "abc123");
        TestServer.await(() -> "会计公司账号，不可以登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refused account leaves no account stored.
        assertNull(SPFUitl.getStringData("account", null));

        // Clears recorded dialogs so the null check below only sees the two invalid attempts.
        ShadowDialog.reset();
        LoginWithAccountActivity empty = login("", "abc123");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Five digits fail the phone format check.
        login("12345", "abc123");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull("no request was sent", ShadowDialog.getLatestDialog());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void eyeShowsAndHidesThePassword() {
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        EditText password = login.passwordEdit;
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Tapping the eye panel removes the password masking.
        login.findViewById(R.id.eyeOPertaPanel).performClick();
        assertTrue(!(password.getTransformationMethod() instanceof PasswordTransformationMethod));
    }

    @Test
    public void expiredTokenRelaunchesToLogin() {
        SuperActivity activity = Robolectric.buildActivity(SuperActivity.class).create().get();
        // rescode 201 makes the screen relaunch the splash with tologin set to yes, which the
        // launcher test shows leads to login.
        activity.parseResult("{\"rescode\":\"201\",\"resmsg\":\"token失效\"}".getBytes());
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
        assertEquals("yes", relaunch.getStringExtra("tologin"));
    }
}
