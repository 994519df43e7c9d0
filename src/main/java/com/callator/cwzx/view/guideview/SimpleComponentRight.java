/*
 * Guide tip that inflates guide_info_right, anchors it above the target, centres it, and offsets
 * it by x 0 and y 10.
 */
package com.callator.cwzx.view.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.callator.cwzx.R;

public class SimpleComponentRight implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent; the cast requires the layout root to be a LinearLayout.
        return (LinearLayout) inflater.inflate(R.layout.guide_info_right,
                null);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_TOP;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }

}
