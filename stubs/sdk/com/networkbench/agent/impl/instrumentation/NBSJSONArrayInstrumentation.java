/*
 * Stand-in for the Tingyun/NetworkBench APM agent, which no registry serves. The agent's build step
 * wraps JSON array parsing and printing in these calls; the stand-in does the plain calls.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public final class NBSJSONArrayInstrumentation {
    private NBSJSONArrayInstrumentation() {
    }

    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }

    public static String toString(JSONArray array) {
        return array.toString();
    }
}
