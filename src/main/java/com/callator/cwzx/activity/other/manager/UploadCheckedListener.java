/*
 * Copies a compound button's checked state into AddRemberPage.upload. It stores the string "Y"
 * when checked and "N" when unchecked.
 */
package com.callator.cwzx.activity.other.manager;

import android.widget.CompoundButton;

class UploadCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AddRemberPage page;

    UploadCheckedListener(AddRemberPage activity) {
        this.page = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            page.upload = "Y";
        } else {
            page.upload = "N";
        }
    }
}
