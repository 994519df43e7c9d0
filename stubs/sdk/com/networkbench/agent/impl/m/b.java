/*
 * Stand-in for the Tingyun/NetworkBench APM agent, which no registry serves: the agent's checks.
 * Its callers go on after a failed check with a fallback (e.g. the no-op parser), so a failure is
 * logged with where it happened and does not throw into the host app.
 */
package com.networkbench.agent.impl.m;

import android.util.Log;

public final class b {
    private b() {
    }

    public static void a(boolean condition) {
        if (!condition) {
            Log.w(f.b, "check failed", new Throwable());
        }
    }

    public static void a(Object value) {
        a(value != null);
    }
}
