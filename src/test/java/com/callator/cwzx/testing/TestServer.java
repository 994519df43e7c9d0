package com.callator.cwzx.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.io.IOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import com.callator.cwzx.util.SPFUitl;

import butterknife.internal.DebouncingOnClickListener;

import stubs.server.StubServer;

/**
 * The stand-in server for tests, on the port the build reserved (system property dzf.server), started
 * once per JVM; and a wait that runs the main looper until a reply has been handled.
 */
public final class TestServer {
    private static boolean started;

    private TestServer() {
    }

    private static int port() {
        String server = System.getProperty("dzf.server");
        return Integer.parseInt(server.substring(server.lastIndexOf(':') + 1));
    }

    /**
     * Starts the server if this JVM has not, and puts its state back to the seed data. Also clears
     * the app's stored session, which SPFUitl keeps in a static across tests, and ButterKnife's
     * click debounce, whose re-enabling post a finished test's looper dropped.
     */
    public static void reset() {
        SPFUitl.getSharedPreferences().edit().clear().commit();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (!started) {
            try {
                new StubServer(new File("stubs/server/seed")).start(port());
            } catch (BindException alreadyRunning) {
                // started by an earlier test of this JVM (another sandbox)
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            started = true;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port() + "/stub/reset").openConnection();
            c.setRequestMethod("POST");
            if (c.getResponseCode() != 200) {
                fail("reset failed");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until condition holds (replies arrive on other threads), or fails after 30 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for the app");
    }
}
