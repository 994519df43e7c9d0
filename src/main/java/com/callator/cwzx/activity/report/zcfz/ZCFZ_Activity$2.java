package com.callator.cwzx.activity.report.zcfz;

import com.callator.cwzx.base.BaseFragment;

class ZCFZ_Activity$2 implements ZCFragment.OnZCFragmentListener {
    final ZCFZ_Activity this$0;

    ZCFZ_Activity$2(ZCFZ_Activity this$0) {
        this.this$0 = this$0;
    }

    public void zcFragmentFirstLoadFinish() {
        ((BaseFragment) this.this$0.fragments.get(0)).initData();
    }

    public void changedTime(String time) {
        this.this$0.selectedTime = time;
    }
}
