/*
 * Stand-in for the Tingyun/NetworkBench APM agent, which no registry serves: the agent's log, as its
 * stream parsers call it (a tag, then the message). It writes to the Android log.
 */
package com.networkbench.agent.impl.m;

import android.util.Log;

public final class f {
    public static final String b = "NBSAgent";

    private f() {
    }

    public static void b(String tag, String message) {
        Log.d(tag, message);
    }
}
