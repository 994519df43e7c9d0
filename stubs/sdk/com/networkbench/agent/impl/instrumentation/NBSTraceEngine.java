/*
 * Stand-in for the Tingyun/NetworkBench APM agent, which no registry serves: starting a trace only
 * logs the trace's name.
 */
package com.networkbench.agent.impl.instrumentation;

import android.util.Log;

public final class NBSTraceEngine {
    private NBSTraceEngine() {
    }

    public static void startTracing(String name) {
        Log.v("NBSTrace", "start " + name);
    }
}
