/*
 * Reuses RoundImageView's clipping and only changes the radius; on a 100x60 view the radius is 30,
 * which gives round ends rather than a circle.
 */
package com.callator.cwzx.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像：圆角取短边的一半，正方形的控件显示成圆。
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float cornerRadius(int width, int height) {
        return Math.min(width, height) / 2f;
    }
}
