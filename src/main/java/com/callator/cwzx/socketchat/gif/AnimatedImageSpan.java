/*
 * Draws an animated emoji inside text by asking the gif object for its current frame on every draw
 * call, so the picture changes each time the text is redrawn.
 */
package com.callator.cwzx.socketchat.gif;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * 文字里的动态表情：每次绘制都取 gif 的当前帧
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {
    private final AnimatedGifDrawable mGif;

    public AnimatedImageSpan(AnimatedGifDrawable gif) {
        super(ALIGN_BOTTOM);
        mGif = gif;
    }

    @Override
    public Drawable getDrawable() {
        return mGif.getDrawable();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable frame = getDrawable();
        canvas.save();
        // Shifts down by the line bottom minus the frame's bounds bottom, so a frame bounded 48 px
        // high on a line ending at 60 is drawn starting at 12.
        canvas.translate(x, bottom - frame.getBounds().bottom);
        frame.draw(canvas);
        canvas.restore();
    }
}
