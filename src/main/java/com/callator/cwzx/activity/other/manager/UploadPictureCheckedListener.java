/*
 * Stores a switch's checked state in MemberInfo.isUploadPicture and then calls netCheck with 1.
 */
package com.callator.cwzx.activity.other.manager;

import android.widget.CompoundButton;

class UploadPictureCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final MemberInfo page;

    UploadPictureCheckedListener(MemberInfo infopage) {
        this.page = infopage;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is set before netCheck runs, so that call sees the new value.
        page.isUploadPicture = isChecked;
        page.netCheck(1);
    }
}
