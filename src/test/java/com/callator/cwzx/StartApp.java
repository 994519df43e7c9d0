/*
 * Runs as a tool rather than a set of assertions. It resets TestServer, builds the activity the
 * launcher intent names and follows any screen that starts another and finishes. When
 * start.account is set, it presses through the intro, submits the login form and opens whatever
 * login started. The final screen's class name and visible texts are printed, and its decor view
 * is rendered into a PNG with native graphics.
 */
package com.callator.cwzx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callator.cwzx.activity.other.LoginWithAccountActivity;
import com.callator.cwzx.activity.other.ShowNewInfoActivity;
import com.callator.cwzx.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): starts the stand-in server, runs the app from the manifest's launcher
 * as a new user, prints the visible texts of the screen it shows and writes target/start.png.
 * With -Dstart.account=... -Dstart.password=... it goes on through the intro and logs in.
 * Run with: mvn -q test -Dtest=StartApp (it is not one of the tests).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.reset();
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String account = System.getProperty("start.account");
        // The intro step runs only when an account is given and the launcher landed on the intro;
        // otherwise the output shows the first screen.
        if (account != null && screen instanceof ShowNewInfoActivity) {
            ((ShowNewInfoActivity) screen).findViewById(R.id.tonextBtn).performClick();
            screen = open(shadowOf(screen).getNextStartedActivity());
        }
        if (account != null && screen instanceof LoginWithAccountActivity) {
            LoginWithAccountActivity login = (LoginWithAccountActivity) screen;
            ((TextView) login.findViewById(R.id.phoneEdit)).setText(account);
            ((TextView) login.findViewById(R.id.password_EditText)).setText(System.getProperty("start.password", ""));
            // A missing start.password was typed as empty text, so the form is still submitted.
            login.findViewById(R.id.loginBtn).performClick();
            // Waits for either outcome of the login request: the screen finishing or a started
            // activity.
            TestServer.await(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null);
            screen = open(shadowOf(login).getNextStartedActivity());
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getName());
        printTexts(root);
        // The bitmap takes the decor's current size, which comes from the layout pass that setup()
        // runs.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: target/start.png");
    }

    /** Opens the screen intent names, following screens that only route on to another. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; its class is loaded by name and must be an
        // Activity subclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Intent next = shadowOf(activity).peekNextStartedActivity();
        // A screen counts as routing when it finishes during setup and has started another.
        // Peeking first leaves the intent in place for a screen that stays, and only a routing
        // screen's intent is consumed and opened in turn.
        return activity.isFinishing() && next != null ? open(shadowOf(activity).getNextStartedActivity()) : activity;
    }

    private static void printTexts(View view) {
        // getGlobalVisibleRect is false for a view clipped out of the window, so off-screen views
        // are skipped along with hidden ones, and so are their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
