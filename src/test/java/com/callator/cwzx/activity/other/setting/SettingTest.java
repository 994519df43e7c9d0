/*
 * Robolectric tests that drive the settings area end to end: the Wi-Fi-only switch and the push
 * toggle, the account safety screens, changing the phone number, editing the profile, the version
 * and about pages, and logout. Every test first calls TestServer.reset(), and four of them reach
 * the settings screen through setting(), which saves a logged-in account and walks there from the
 * main activity. The other two log in with the login helper and build their screen directly.
 * Navigation and waiting go through the helpers click, next, awaitToast and enterCode from
 * LoginScreensTest and login from EnterpriseTest.
 */
package com.callator.cwzx.activity.other.setting;

import static com.callator.cwzx.activity.other.LoginScreensTest.awaitToast;
import static com.callator.cwzx.activity.other.LoginScreensTest.click;
import static com.callator.cwzx.activity.other.LoginScreensTest.enterCode;
import static com.callator.cwzx.activity.other.LoginScreensTest.next;
import static com.callator.cwzx.activity.other.enterprise.EnterpriseTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.ModifyPassWordPage;
import com.callator.cwzx.activity.other.SplashActivity;
import com.callator.cwzx.activity.other.VerMobileActivity;
import com.callator.cwzx.activity.piaoju.upload.UploadPJActivity;
import com.callator.cwzx.db.MySQLiteOpenHelper;
import com.callator.cwzx.db.NormalDBUtils;
import com.callator.cwzx.testing.TestServer;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.SaveCorpAllData;
import com.callator.cwzx.util.album.MultiImageSelectorActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    /**
     * Runs after every test and resumes push on the application context, since the notification
     * test stops push through JPushInterface.
     */
    @After
    public void pushBackOn() {
        JPushInterface.resumePush(RuntimeEnvironment.getApplication());
    }

    /**
     * Saves account 13800000001 with pwdcode "1" as the logged-in data before MainActivity is
     * built, then taps the mine tab and the settings panel; next() returns the Setting screen that
     * the last tap started.
     */
    private static Setting setting() throws Exception {
        SaveCorpAllData.saveData(new JSONObject("{\"account\":\"13800000001\",\"pwdcode\":\"1\"}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_mine));
        click(main.findViewById(R.id.mine_setting_panel));
        return next(main, Setting.class);
    }

    @Test
    public void mineTabSettingsKeepWifiOnlyAndTurnPushOff() throws Exception {
        Setting setting = setting();
        CompoundButton wifi = (CompoundButton) setting.findViewById(R.id.settings_wifi_btn);
        // The switch starts unchecked; tapping it stores isOnlyWifi as true in the shared
        // preferences that the upload screen reads.
        assertFalse(wifi.isChecked());
        click(wifi);
        assertTrue(SPFUitl.getSharedPreferences().getBoolean("isOnlyWifi", false));
        // a bill waiting to be uploaded is kept back on the phone network
        ContentValues bill = new ContentValues();
        bill.put("cname", "");
        bill.put("operate_phone", "13800000001");
        bill.put("zipPath", "bill.png");
        // The waiting row carries the same operate_phone as the saved account, so the upload
        // screen has a bill to send when its right button is tapped.
        new NormalDBUtils(setting).insert(MySQLiteOpenHelper.UPLOADFAIL, bill);
        UploadPJActivity upload = Robolectric.buildActivity(UploadPJActivity.class).setup().get();
        click(upload.findViewById(R.id.rightBtn));
        assertEquals("已设置仅在Wi-Fi下上传图片，请连接Wi-Fi后上传", ShadowToast.getTextOfLatestToast());

        click(setting.findViewById(R.id.settings_notification_row));
        NotificationSetActivity notification = next(setting, NotificationSetActivity.class);
        // Push starts switched on; one tap stops JPush, and a newly built NotificationSetActivity
        // shows the toggle off, so the screen reads its state from JPush and not from the earlier
        // instance.
        assertTrue(notification.notificationToogleBtn.isChecked());
        click(notification.notificationToogleBtn);
        assertTrue(JPushInterface.isPushStopped(notification));
        assertFalse(Robolectric.buildActivity(NotificationSetActivity.class).setup().get().notificationToogleBtn.isChecked());
    }

    @Test
    public void accountSafetyShowsThePhoneAndOpensPasswordAndPhoneScreens() throws Exception {
        Setting setting = setting();
        click(setting.findViewById(R.id.settings_account_safe_row));
        AccountSafePage safe = next(setting, AccountSafePage.class);
        // With pwdcode "1" the page shows the saved phone and the label 修改, and the password row
        // opens ModifyPassWordPage.
        assertEquals("13800000001", safe.mobileTv.getText().toString());
        assertEquals("修改", safe.setOrModifyTv.getText().toString());
        click(safe.findViewById(R.id.settings_password_row));
        next(safe, ModifyPassWordPage.class);

        // pwdcode "0" is read by a newly built page: its label becomes 设置 and the same row opens
        // VerMobileActivity instead, to verify the phone first.
        SPFUitl.saveStringData("pwdcode", "0");
        AccountSafePage noPassword = Robolectric.buildActivity(AccountSafePage.class).setup().get();
        assertEquals("设置", noPassword.setOrModifyTv.getText().toString());
        click(noPassword.findViewById(R.id.settings_password_row));
        next(noPassword, VerMobileActivity.class);

        // Goes back to the first page, built before pwdcode changed, to follow the mobile row
        // through NowMobilePage to ChangeMobilePage.
        click(safe.findViewById(R.id.settings_mobile_row));
        NowMobilePage now = next(safe, NowMobilePage.class);
        assertEquals("13800000001", now.mobileNumTv.getText().toString());
        click(now.findViewById(R.id.chageMobileBtn));
        next(now, ChangeMobilePage.class);
    }

    @Test
    public void phoneChangesToAFreeNumberWithTheCodeSentToIt() throws Exception {
        login("13800000001");
        ChangeMobilePage change = Robolectric.buildActivity(ChangeMobilePage.class).setup().get();
        // 13800000002 is already registered on the test server, so asking for a code is refused
        // with the 该手机号已注册 toast.
        change.changeMobileEdit.setContent("13800000002");
        click(change.getCodeBtn);
        awaitToast("该手机号已注册");

        change.changeMobileEdit.setContent("13900000009");
        // enterCode asks for the code sent to the free number, enters it and confirms; once the
        // page finishes, the saved account is the new number.
        enterCode("13900000009", change.getCodeBtn, change.msgCodeEdit, change.confirmBtn);
        TestServer.await(change::isFinishing);
        assertEquals("13900000009", SPFUitl.getStringData("account", ""));
    }

    @Test
    public void profileSavesANewNameOnlyAndUploadsAHeadPhoto() throws Exception {
        login("13800000001");
        EditUserInfoPage page = Robolectric.buildActivity(EditUserInfoPage.class).setup().get();
        assertEquals("13800000001", page.userMObileTv.getText().toString());
        // Save stays disabled until the name field is edited; typing a name turns it on.
        assertFalse(page.rightBtn.isEnabled());
        page.userNameEdit.setText("张总");
        assertTrue(page.rightBtn.isEnabled());

        // A small temp file named *.png stands in for the picture the album returns.
        File picture = File.createTempFile("head", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        click(page.userHeadPic);
        // Tapping the head picture starts MultiImageSelectorActivity for a result, and the intent
        // must carry MODE_SINGLE in select_count_mode; the default of 1 only applies when the
        // extra is absent.
        Intent album = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(MultiImageSelectorActivity.MODE_SINGLE, album.getIntExtra("select_count_mode", 1));
        // Delivers the album result as the album does, with the temp file's path as the single
        // select_result entry.
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath()))));
        // The upload is done when photourl ends with "-" plus the file name; the page stays open
        // afterwards, so the photo is saved without saving the name.
        TestServer.await(() -> SPFUitl.getStringData("photourl", "").endsWith("-" + picture.getName()));
        assertFalse(page.isFinishing());

        // Save sends the new name, the page finishes, and user_name holds it.
        click(page.rightBtn);
        TestServer.await(page::isFinishing);
        assertEquals("张总", SPFUitl.getStringData("user_name", ""));
    }

    @Test
    public void functionShowsTheVersionAndAboutShowsTheWebPageWithItsTitle() throws Exception {
        Setting setting = setting();
        click(setting.findViewById(R.id.settings_function_row));
        assertEquals("V3.2.2", next(setting, FunctionShowActivity.class).versionTv.getText().toString());

        click(setting.findViewById(R.id.settings_about_row));
        BarShowActivity web = next(setting, BarShowActivity.class);
        WebView view = (WebView) web.findViewById(R.id.settings_web_view);
        // The about page loads the URL from the settings_about_url resource. The chrome client's
        // title callback is then fired by hand, as a loaded page would fire it, and the title ends
        // up in titleTv.
        assertEquals(setting.getString(R.string.settings_about_url), shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "关于我们");
        assertEquals("关于我们", web.titleTv.getText().toString());
    }

    @Test
    public void logoutClosesTheChatClearsTheSessionAndShowsLogin() throws Exception {
        Setting setting = setting();
        // One tap sends the close_websocket_connect broadcast, clears the saved account, starts
        // SplashActivity with tologin=yes and finishes the settings screen.
        click(setting.findViewById(R.id.settings_logout_row));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "close_websocket_connect".equals(i.getAction())));
        assertEquals("", SPFUitl.getStringData("account", ""));
        Intent relaunch = shadowOf(setting).getNextStartedActivity();
        assertEquals("yes", relaunch.getStringExtra("tologin"));
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }
}
