/*
 * Forwards every touch on the view it is attached to into EnterpriseActivity's mViewPager.
 */
package com.callator.cwzx.activity.other.enterprise;

import android.view.MotionEvent;
import android.view.View;

class TouchForwardListener implements View.OnTouchListener {
    final EnterpriseActivity activity;

    TouchForwardListener(EnterpriseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the pager's own result, so the event counts as handled only if the pager
        // consumed it.
        return activity.mViewPager.dispatchTouchEvent(event);
    }
}
