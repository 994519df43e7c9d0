/*
 * Scales each ViewPager page by its distance from the centre: the current page (position 0) stays
 * at 1.0 and pages one slot away shrink to 0.8. For example, position 0.5 gives 0.8 + 0.5*0.2 =
 * 0.9.
 */
package com.callator.cwzx.view.flipper;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(View view, float position) {
        // Clamping keeps pages further than one slot away at the minimum scale.
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }

        float tempScale = position < 0 ? 1 + position : 1 - position;

        float slope = (MAX_SCALE - MIN_SCALE) / 1;
        float scaleValue = MIN_SCALE + tempScale * slope;
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);

        // 低于API 19时需要父布局重新布局才能生效
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.getParent().requestLayout();
        }
    }
}
