/*
 * Eases animation progress so that it moves fast at the start and end and slows through the
 * middle, with two square-root halves mirrored about 0.5; for example, 0.125 maps to
 * sqrt(0.25)*0.5 = 0.25.
 */
package com.callator.cwzx.view.dialogprogress;

import android.view.animation.Interpolator;

/**
 * 滞留
 */
class HesitateInterpolator implements Interpolator {
    private static double POW = 0.5;

    @Override
    public float getInterpolation(float input) {

        return input < 0.5 ? (float) Math.pow(input * 2.0f, POW) * 0.5f : (float) Math.pow((1.0f - input) * 2.0f, POW) * -
                0.5f + 1.0f;
    }
}
