/*
 * Copies a compound button's checked state into AddRemberPage.lookreport. It stores the string "Y"
 * when checked and "N" when unchecked.
 */
package com.callator.cwzx.activity.other.manager;

import android.widget.CompoundButton;

class LookReportCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AddRemberPage page;

    LookReportCheckedListener(AddRemberPage activity) {
        this.page = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the two values "Y" and "N" are ever written, so lookreport never holds any other
        // value here.
        if (isChecked) {
            page.lookreport = "Y";
        } else {
            page.lookreport = "N";
        }
    }
}
