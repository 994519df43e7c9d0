/*
 * Stores a switch's checked state in MemberInfo.isLookReport and then calls netCheck with 2.
 */
package com.callator.cwzx.activity.other.manager;

import android.widget.CompoundButton;

class MemberLookReportCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final MemberInfo page;

    MemberLookReportCheckedListener(MemberInfo infopage) {
        this.page = infopage;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        page.isLookReport = isChecked;
        // The flag is set first, so netCheck sees the new state. UploadPictureCheckedListener
        // passes 1 instead of 2.
        page.netCheck(2);
    }
}
