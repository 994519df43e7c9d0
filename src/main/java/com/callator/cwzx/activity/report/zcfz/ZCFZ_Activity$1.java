package com.callator.cwzx.activity.report.zcfz;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.base.BaseFragment;

@NBSInstrumented
class ZCFZ_Activity$1 implements ViewPager.OnPageChangeListener {
    final ZCFZ_Activity this$0;

    ZCFZ_Activity$1(ZCFZ_Activity this$0) {
        this.this$0 = this$0;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        BaseFragment fragment = (BaseFragment) this.this$0.fragments.get(position);
        fragment.initData();
        NBSEventTraceEngine.onPageSelectedExit();
    }

    public void onPageScrollStateChanged(int state) {
    }
}
