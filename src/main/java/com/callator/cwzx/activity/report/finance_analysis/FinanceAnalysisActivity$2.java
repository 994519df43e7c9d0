package com.callator.cwzx.activity.report.finance_analysis;

import com.callator.cwzx.base.BaseFragment;

class FinanceAnalysisActivity$2 implements ZCBZ_Fragment.OnFragmentFinishedListener {
   final FinanceAnalysisActivity this$0;

   FinanceAnalysisActivity$2(FinanceAnalysisActivity this$0) {
      this.this$0 = this$0;
   }

   public void upDateFragmentData() {
      ((BaseFragment)this$0.fragments.get(0)).initData();
   }
}
