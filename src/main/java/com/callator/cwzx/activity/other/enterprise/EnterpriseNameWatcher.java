/*
 * Enables ModifyEnterpriseActivity's modify button and colours it bule_color only while the edited
 * text differs from oldata. Otherwise the button is disabled and drawn in default_line_color.
 */
package com.callator.cwzx.activity.other.enterprise;

import android.text.Editable;
import android.text.TextWatcher;

import com.callator.cwzx.R;

class EnterpriseNameWatcher implements TextWatcher {
    final ModifyEnterpriseActivity activity;

    EnterpriseNameWatcher(ModifyEnterpriseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole text is compared on each change, case-sensitively. With oldata "ABC", typing
        // "ABCD" enables the button, and deleting back to "ABC" disables it again.
        if (!s.toString().equals(activity.oldata)) {
            activity.modifyEnterpriseBtn.setEnabled(true);
            activity.modifyEnterpriseBtn.setTextColor(activity.getResources().getColor(R.color.bule_color));
        } else {
            activity.modifyEnterpriseBtn.setEnabled(false);
            activity.modifyEnterpriseBtn.setTextColor(activity.getResources().getColor(R.color.default_line_color));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
