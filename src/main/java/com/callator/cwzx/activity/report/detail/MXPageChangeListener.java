/*
 * Reloads an MXActivity page whenever it is selected. It calls that page's initData, placed
 * between NBSEventTraceEngine enter and exit calls for the selection event. Scroll callbacks do
 * nothing.
 */
package com.callator.cwzx.activity.report.detail;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.base.BaseFragment;

@NBSInstrumented
class MXPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * fragments is read at selection time, so the list that showTabs set must exist before any
     * page is selected.
     */
    final MXActivity activity;

    MXPageChangeListener(MXActivity mxActivity) {
        activity = mxActivity;
    }

    /**
     * Nothing happens while the pager scrolls; only a completed selection reloads.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The enter and exit calls bracket the reload, so the trace covers initData.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        ((BaseFragment) activity.fragments.get(position)).initData();
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
