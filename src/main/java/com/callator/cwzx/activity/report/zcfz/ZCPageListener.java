/*
 * Connects the assets page to ZCFZ_Activity. Its first-load callback reloads index 0, which is
 * that page. A changed month is stored in selectedTime.
 */
package com.callator.cwzx.activity.report.zcfz;

import com.callator.cwzx.base.BaseFragment;

class ZCPageListener implements ZCFragment.OnZCFragmentListener {
    final ZCFZ_Activity activity;

    ZCPageListener(ZCFZ_Activity activity) {
        this.activity = activity;
    }

    public void zcFragmentFirstLoadFinish() {
        ((BaseFragment) activity.fragments.get(0)).initData();
    }

    public void changedTime(String time) {
        activity.selectedTime = time;
    }
}
