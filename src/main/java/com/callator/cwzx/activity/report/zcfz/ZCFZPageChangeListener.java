/*
 * Reloads a ZCFZ_Activity page on tab selection. It calls that page's initData between
 * NBSEventTraceEngine enter and exit calls. Scroll callbacks are empty.
 */
package com.callator.cwzx.activity.report.zcfz;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.base.BaseFragment;

@NBSInstrumented
class ZCFZPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Reads the activity's fragments at selection time, in the order they were passed to showTabs.
     */
    final ZCFZ_Activity activity;

    ZCFZPageChangeListener(ZCFZ_Activity activity) {
        this.activity = activity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // Enter and exit wrap the reload so the trace covers it.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        ((BaseFragment) activity.fragments.get(position)).initData();
        NBSEventTraceEngine.onPageSelectedExit();
    }

    public void onPageScrollStateChanged(int state) {
    }
}
