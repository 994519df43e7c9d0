/*
 * Stores the month reported by the liability-and-equity page in ZCFZ_Activity.selectedTime, where
 * the other page can read it.
 */
package com.callator.cwzx.activity.report.zcfz;

class FZQYPageListener implements FZ_QYFragment.OnFZFragmentListener {
    final ZCFZ_Activity activity;

    FZQYPageListener(ZCFZ_Activity activity) {
        this.activity = activity;
    }

    public void changedTime(String time) {
        activity.selectedTime = time;
    }
}
