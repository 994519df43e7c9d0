/*
 * Stand-in for the Tingyun/NetworkBench APM agent, which no registry serves. The agent's build step
 * wraps bitmap decoding in this call; the stand-in does the plain decode.
 */
package com.networkbench.agent.impl.instrumentation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class NBSBitmapFactoryInstrumentation {
    private NBSBitmapFactoryInstrumentation() {
    }

    public static Bitmap decodeStream(InputStream in) {
        return BitmapFactory.decodeStream(in);
    }
}
