/*
 * Calls MyReceiver.onReceive directly with the application context and reads started services and
 * activities from the application's shadow. A wake action starts WakeNotifyService. An opened
 * notification leads to login while no account is stored, and to main, carrying the push extras,
 * once one is. WBShareActivity finishes right after setup.
 */
package com.callator.cwzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.callator.cwzx.activity.other.LoginWithAccountActivity;
import com.callator.cwzx.socketchat.service.WakeNotifyService;
import com.callator.cwzx.testing.TestServer;
import com.callator.cwzx.util.SPFUitl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        TestServer.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void wakeAlarmStartsTheNotifyService() {
        // No alarm is scheduled; the wake intent is delivered straight to the receiver.
        new MyReceiver().onReceive(app, new Intent(MyReceiver.GRAY_WAKE_ACTION));
        assertEquals(WakeNotifyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void openedNotificationGoesToMainOrLogin() {
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"1\"}");
        new MyReceiver().onReceive(app, opened);
        assertEquals(LoginWithAccountActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Storing an account is the only change between the two deliveries of the same intent, and
        // it moves the target from login to MainActivity.
        SPFUitl.saveStringData("account", "13800000001");
        new MyReceiver().onReceive(app, opened);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The extras JSON string is copied unchanged onto the intent for main.
        assertEquals("{\"type\":\"1\"}", main.getStringExtra(JPushInterface.EXTRA_EXTRA));
    }

    @Test
    public void weiboShareCallbackScreenRunsAndCloses() {
        assertTrue(Robolectric.buildActivity(WBShareActivity.class).setup().get().isFinishing());
    }
}
