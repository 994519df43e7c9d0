/*
 * Quadratic ease in-out that can be used directly as a TimeInterpolator.
 */
package com.callator.cwzx.view.chars;

import android.animation.TimeInterpolator;

/**
 * 动画的缓动曲线
 */
public class Easing {
    public enum EasingOption implements TimeInterpolator {
        /** 先加速后减速 */
        EaseInOutQuad;

        @Override
        public float getInterpolation(float t) {
            // Both halves meet at t = 0.5 with value 0.5; t = 0.25 gives 0.125 and t = 0.75 gives
            // 0.875.
            return t < 0.5f ? 2 * t * t : -1 + (4 - 2 * t) * t;
        }
    }
}
