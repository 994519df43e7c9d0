/*
 * Stand-in for the Tingyun/NetworkBench APM agent, which no registry serves. The app's listeners
 * bracket each user event with an enter and an exit call; this stand-in only logs them, it sends
 * nothing anywhere.
 */
package com.networkbench.agent.impl.instrumentation;

import android.util.Log;
import android.view.View;

public final class NBSEventTraceEngine {
    private static final String TAG = "NBSEventTrace";

    private NBSEventTraceEngine() {
    }

    public static void onClickEventEnter(View view, Object listener) {
        Log.v(TAG, "click " + listener.getClass().getName());
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object listener) {
        Log.v(TAG, "item click " + position + " " + listener.getClass().getName());
    }

    public static void onItemClickExit() {
    }

    public static void onPageSelectedEnter(int position, Object listener) {
        Log.v(TAG, "page selected " + position + " " + listener.getClass().getName());
    }

    public static void onPageSelectedExit() {
    }

    public static void onPostCreateEvent(String name) {
        Log.v(TAG, "post create " + name);
    }

    public static void onPostResumeEvent(String name) {
        Log.v(TAG, "post resume " + name);
    }
}
