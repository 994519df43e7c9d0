/*
 * Reloads index 0 of FinanceAnalysisActivity's fragments, the ZCBZ page, when that page's finished
 * callback fires.
 */
package com.callator.cwzx.activity.report.finance_analysis;

import com.callator.cwzx.base.BaseFragment;

class ZCBZPageListener implements ZCBZ_Fragment.OnFragmentFinishedListener {
   final FinanceAnalysisActivity activity;

   ZCBZPageListener(FinanceAnalysisActivity activity) {
      this.activity = activity;
   }

   public void upDateFragmentData() {
      ((BaseFragment)activity.fragments.get(0)).initData();
   }
}
