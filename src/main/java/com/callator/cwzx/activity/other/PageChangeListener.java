/*
 * Page listener for a ShowNewInfoActivity's ViewPager that reads the activity's list, llPoint,
 * tonextBtn and setPointBackground to keep the indicator in step with the selected page. Only
 * selection is handled; the scroll callbacks are empty.
 */
package com.callator.cwzx.activity.other;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ShowNewInfoActivity activity;

    PageChangeListener(ShowNewInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // the last page shows the "next" button instead of the page dots
        if (position == this.activity.list.size() - 1) {
            this.activity.llPoint.setVisibility(View.GONE);
            this.activity.tonextBtn.setVisibility(View.VISIBLE);
        } else {
            this.activity.llPoint.setVisibility(View.VISIBLE);
            this.activity.tonextBtn.setVisibility(View.GONE);
        }
        // The modulo keeps the index inside the list range; for size 3 and position 2 it passes 2.
        // It needs a non-empty list, since a modulo by zero throws.
        this.activity.setPointBackground(position % this.activity.list.size());
        NBSEventTraceEngine.onPageSelectedExit();
    }


}
