/*
 * Zoomable image view built from three matrices: baseMatrix fits the drawable into the view and
 * centres it, suppMatrix holds the user's zoom and pan, and drawMatrix is base followed by supp
 * and is what the view draws. Touches go to a ScaleGestureDetector and a GestureDetector that
 * share one listener. Every change to suppMatrix goes through apply, which keeps the image centred
 * or bound to the edges before drawing. A new image or a size change rebuilds baseMatrix and
 * clears suppMatrix.
 */
package com.callator.cwzx.chat.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的大图：图片先居中放进控件，双指缩放（1 到 3 倍），放大后拖动查看，双击在 1 倍和 2 倍之间切换，单击算作点击。
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    /**
     * Reused scratch rect for the drawable bounds in resetZoom and apply.
     */
    private final RectF rect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to take effect when drawing; it is
        // set through super.
        super.setScaleType(ScaleType.MATRIX);
        Gestures gestures = new Gestures();
        scaleDetector = new ScaleGestureDetector(context, gestures);
        gestureDetector = new GestureDetector(context, gestures);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    private void resetZoom() {
        Drawable d = getDrawable();
        // ImageView 的构造里就会设图，那时本类的字段还没建好
        if (baseMatrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // CENTER scales uniformly to fit inside the view and then centres the result; e.g. a
        // 200x100 image in a 400x400 view is scaled 2x to 400x200 and moved down 100.
        baseMatrix.setRectToRect(rect, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        suppMatrix.reset();
        apply();
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // This is the scale of suppMatrix alone, so 1 means the fitted size whatever the base
        // scaling is; reading only x is enough because every postScale here uses the same factor
        // on both axes.
        return values[Matrix.MSCALE_X];
    }

    private void zoomTo(float scale, float px, float py) {
        // The target is clamped to 1..3 and then applied as a ratio of the current scale around
        // the pivot; e.g. going from 2 to 3 posts a factor of 1.5.
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, px, py);
        apply();
    }

    /**
     * 图片比控件窄时居中，比控件宽时不让边缘离开控件边。
     */
    private void apply() {
        Drawable d = getDrawable();
        if (d != null) {
            // This first pass maps the drawable bounds to the screen to find how far suppMatrix
            // must shift.
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            suppMatrix.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
        }
        // drawMatrix is rebuilt after the translation because suppMatrix has changed; with no
        // drawable only this part runs.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private static float shift(float start, float end, int size) {
        // Content that fits is centred: start 0, end 80 and size 100 give (100 - 80 - 0) / 2 = 10.
        if (end - start <= size) {
            return (size - end - start) / 2;
        }
        // Wider content is pulled back so no gap shows: start 20 gives -20; end 90 with size 100
        // gives 10; otherwise there is no shift.
        return start > 0 ? -start : end < size ? size - end : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed in, the parent is asked not to intercept, so drags pan the image; at
            // scale 1 the parent can intercept again.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        // Always returns true so the detectors keep receiving the rest of the gesture.
        return true;
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true starts the scale gesture, so onScale calls follow.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Down must return true, or GestureDetector would not report the scrolls and taps that
            // follow.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Panning is skipped while a pinch is in progress, so the two gestures don't both move
            // the image.
            if (!scaleDetector.isInProgress()) {
                suppMatrix.postTranslate(-distanceX, -distanceY);
                apply();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // When zoomed in, it goes back to 1, otherwise to 2, around the tap point; run is
            // called directly to draw the first frame.
            new AnimatedZoom(getScale() > 1f ? 1f : 2f, e.getX(), e.getY()).run();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Confirmed single taps are those not followed by a second tap, so a double tap does
            // not also click.
            return performClick();
        }
    }

    /**
     * 双击时 200 毫秒内逐帧缩放到目标倍数。
     */
    private class AnimatedZoom implements Runnable {
        /**
         * from is read once at construction; zoomTo works by ratio, so each frame moves from the
         * current scale to the interpolated one.
         */
        private final long start = SystemClock.uptimeMillis();
        private final float from = getScale();
        private final float to, px, py;

        AnimatedZoom(float to, float px, float py) {
            this.to = to;
            this.px = px;
            this.py = py;
        }

        @Override
        public void run() {
            // Progress is linear over 200 ms: 100 ms into a zoom from 1 to 2 gives a scale of 1.5.
            float t = Math.min(1f, (SystemClock.uptimeMillis() - start) / 200f);
            zoomTo(from + (to - from) * t, px, py);
            if (t < 1f) {
                // The runnable reposts itself until t reaches 1; older platforms repost with
                // postDelayed at 16 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    SDK16.postOnAnimation(PhotoView.this, this);
                } else {
                    postDelayed(this, 16);
                }
            }
        }
    }
}
