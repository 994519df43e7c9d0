/*
 * Base for progress indicators: a subclass paints within the size of the target view given by
 * setTarget and supplies the animators that drive it.
 */
package com.frame.core.base.components.recycler.recycleview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * 加载指示器控制器：在目标 View 的大小内绘制，并为它创建动画
 */
public abstract class BaseIndicatorController {
    private View mTarget;

    public void setTarget(View target) {
        mTarget = target;
    }

    public View getTarget() {
        return mTarget;
    }

    /**
     * setTarget must have been called first, because both size getters read the target directly.
     */
    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract List<Animator> createAnimation();
}
