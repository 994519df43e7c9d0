package com.callator.cwzx.activity.report.zcfz;

class ZCFZ_Activity$3 implements FZ_QYFragment.OnFZFragmentListener {
    final ZCFZ_Activity this$0;

    ZCFZ_Activity$3(ZCFZ_Activity this$0) {
        this.this$0 = this$0;
    }

    public void changedTime(String time) {
        this.this$0.selectedTime = time;
    }
}
