/*
 * Reloads a FinanceAnalysisActivity page when its tab is selected. It calls initData on the page
 * at that position, between NBSEventTraceEngine enter and exit calls. Scroll-state and
 * scroll-offset events are ignored.
 */
package com.callator.cwzx.activity.report.finance_analysis;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.base.BaseFragment;

@NBSInstrumented
class FinanceAnalysisPageChangeListener implements ViewPager.OnPageChangeListener {
   /**
    * Its fragments list is set by showTabs before this listener is added, so every selected
    * position is in range.
    */
   final FinanceAnalysisActivity activity;

   FinanceAnalysisPageChangeListener(FinanceAnalysisActivity activity) {
      this.activity = activity;
   }

   public void onPageSelected(int position) {
      // The reload sits between enter and exit so the trace measures initData.
      NBSEventTraceEngine.onPageSelectedEnter(position, this);
      ((BaseFragment)activity.fragments.get(position)).initData();
      NBSEventTraceEngine.onPageSelectedExit();
   }

   public void onPageScrollStateChanged(int state) {
   }

   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }
}
