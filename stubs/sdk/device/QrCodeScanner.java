/*
 * Stand-in for the phone's camera with its QR-code decoder: a device, and the app ships no scanner
 * library. A screen opens it with a callback; the scanner hands that callback, once, the text of the
 * next code held in front of it, then stops until it is opened again. The code text comes from a test
 * (hold(text)) or, for a run, from the system property scan.code (the first code shown).
 */
package device;

import android.os.Handler;
import android.os.Looper;

public final class QrCodeScanner {
    public interface Callback {
        void onDecoded(String text);
    }

    private static Callback waiting;
    private static String held = System.getProperty("scan.code");

    private QrCodeScanner() {
    }

    /** Starts scanning; the decoded text goes to callback on the main thread. */
    public static void open(Callback callback) {
        waiting = callback;
        deliver();
    }

    public static void close() {
        waiting = null;
    }

    /** Holds a code in front of the camera. */
    public static void hold(String text) {
        held = text;
        deliver();
    }

    private static void deliver() {
        if (waiting != null && held != null) {
            final Callback callback = waiting;
            final String text = held;
            waiting = null;
            held = null;
            new Handler(Looper.getMainLooper()).post(() -> callback.onDecoded(text));
        }
    }
}
