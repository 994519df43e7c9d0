/*
 * Stand-in for the Tingyun/NetworkBench APM agent, which no registry serves. The agent's build step
 * wraps JSON parsing in this call; the stand-in does the plain parse.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public final class NBSJSONObjectInstrumentation {
    private NBSJSONObjectInstrumentation() {
    }

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}
