package com.callator.cwzx.activity.report.finance_analysis;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.base.BaseFragment;

@NBSInstrumented
class FinanceAnalysisActivity$1 implements ViewPager.OnPageChangeListener {
   final FinanceAnalysisActivity this$0;

   FinanceAnalysisActivity$1(FinanceAnalysisActivity this$0) {
      this.this$0 = this$0;
   }

   public void onPageSelected(int position) {
      NBSEventTraceEngine.onPageSelectedEnter(position, this);
      ((BaseFragment)this$0.fragments.get(position)).initData();
      NBSEventTraceEngine.onPageSelectedExit();
   }

   public void onPageScrollStateChanged(int state) {
   }

   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }
}
