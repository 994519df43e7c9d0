/*
 * Loading indicator that draws a 120-degree arc inside the target's bounds and spins the target
 * view without end.
 */
package com.frame.core.base.components.recycler.recycleview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * 半圆旋转控制器
 */

public class SemiCircleSpinIndicator extends BaseIndicatorController {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // Angles start at 3 o'clock and run clockwise, so -60 with a 120 sweep spans upper right
        // to lower right; useCenter false draws only the arc, not a wedge.
        canvas.drawArc(rectF, -60, 120, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        // One full turn takes 600 ms and INFINITE repeats forever. The animator is already started
        // before the list is returned.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(getTarget(),
                "rotation", 0f, 180f, 360f);
        // With the keyframes 0, 180 and 360 spread evenly, each half turn takes 300 ms.
        rotateAnim.setDuration(600);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.start();
        animators.add(rotateAnim);
        return animators;
    }
}
