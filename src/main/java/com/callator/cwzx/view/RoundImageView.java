/*
 * Clips the normal ImageView drawing to a rounded rectangle the size of the view; subclasses
 * change only the radius through cornerRadius.
 */
package com.callator.cwzx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：图片（Picasso、Glide 或资源图）按圆角裁剪后显示。
 */
public class RoundImageView extends ImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 圆角半径：8dp。
     */
    protected float cornerRadius(int width, int height) {
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        float r = cornerRadius(getWidth(), getHeight());
        // The path is rebuilt on every draw so size changes are picked up, while the same Path and
        // RectF objects are reused instead of allocating new ones.
        clip.reset();
        clip.addRoundRect(bounds, r, r, Path.Direction.CW);
        // save and restore keep the clip from affecting anything drawn after the image.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
