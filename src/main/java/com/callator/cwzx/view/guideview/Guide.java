/*
 * Covers the activity's decor view with a full-screen dim layer that leaves a rounded hole over
 * one target view, and places a tip view from a Component beside that hole. show works out the
 * target rectangle in decor coordinates, measures the tip, picks its position from the Component's
 * fit position, anchor and dp offsets, then attaches the overlay to the decor. onDraw paints the
 * mask and clears the hole. A click anywhere calls dismiss, which detaches the overlay and runs
 * the callback.
 */
package com.callator.cwzx.view.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callator.cwzx.R;

/**
 * 引导蒙层：整屏变暗，只露出目标控件，并按 Component 的锚点和偏移放置提示；点击任意处关闭
 */
public class Guide extends FrameLayout {
    private final Rect target = new Rect();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable onDismiss;

    private Guide(Context context, Runnable onDismiss) {
        super(context);
        this.onDismiss = onDismiss;
        setWillNotDraw(false);
        // The software layer gives the overlay its own bitmap, so the CLEAR paint erases only mask
        // pixels and the target shows through.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setOnClickListener(v -> dismiss());
    }

    /**
     * 在 activity 上显示指向 targetView 的提示，关闭后运行 onDismiss（可为 null）
     */
    public static Guide show(Activity activity, View targetView, Component component, Runnable onDismiss) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        Guide guide = new Guide(activity, onDismiss);
        int[] decorAt = new int[2];
        int[] at = new int[2];
        decor.getLocationInWindow(decorAt);
        targetView.getLocationInWindow(at);
        // Subtracting the decor's own window position turns window coordinates into decor
        // coordinates, which is where the overlay is laid out.
        guide.target.set(at[0] - decorAt[0], at[1] - decorAt[1],
                at[0] - decorAt[0] + targetView.getWidth(), at[1] - decorAt[1] + targetView.getHeight());

        View tip = component.getView(LayoutInflater.from(activity));
        tip.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int w = tip.getMeasuredWidth();
        int h = tip.getMeasuredHeight();
        Rect t = guide.target;
        int left;
        // Example with target left 100, right 300 and tip width 80: FIT_START gives 100, FIT_END
        // gives 220, and any other value centres the tip at 160.
        switch (component.getFitPosition()) {
            case Component.FIT_START:
                left = t.left;
                break;
            case Component.FIT_END:
                left = t.right - w;
                break;
            default:
                left = t.centerX() - w / 2;
        }
        int top;
        switch (component.getAnchor()) {
            case Component.ANCHOR_TOP:
                top = t.top - h;
                break;
            case Component.ANCHOR_BOTTOM:
                top = t.bottom;
                break;
            default:
                top = t.centerY() - h / 2;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        LayoutParams lp = new LayoutParams(w, h);
        // Offsets are in dp, so an x offset of 10 at density 3 adds 30 px. Margins are clamped at
        // 0, so the tip never starts above or left of the decor.
        lp.leftMargin = Math.max(0, left + (int) (component.getXOffset() * density));
        lp.topMargin = Math.max(0, top + (int) (component.getYOffset() * density));
        guide.addView(tip, lp);
        decor.addView(guide, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return guide;
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        // A null parent means the overlay is already removed, so repeated clicks run onDismiss
        // only once per show.
        if (parent != null) {
            parent.removeView(this);
            if (onDismiss != null) {
                onDismiss.run();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(getResources().getColor(R.color.guide_mask));
        canvas.drawRoundRect(new RectF(target), 8, 8, clearPaint);
    }
}
