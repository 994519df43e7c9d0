/*
 * Stores a switch's checked state in MemberInfo.isManager and opens the set-manager window when
 * the switch is turned on.
 */
package com.callator.cwzx.activity.other.manager;

import android.widget.CompoundButton;

class ManagerCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final MemberInfo page;

    ManagerCheckedListener(MemberInfo infopage) {
        this.page = infopage;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        page.isManager = isChecked;
        // Turning the switch off only records false. No window opens in that case.
        if (isChecked) {
            page.showSetManagerWindow();
        }
    }
}
