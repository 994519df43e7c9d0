/*
 * Copies the label of whichever of three radio buttons is chosen into ScanScuessActivity.endtypes,
 * reading the buttons through the activity's bound fields.
 */
package com.callator.cwzx.activity.piaoju.scan;

import android.widget.RadioGroup;

import com.callator.cwzx.R;

class ScanScuessActivityCheckListener implements
        RadioGroup.OnCheckedChangeListener {

    final ScanScuessActivity activity;

    ScanScuessActivityCheckListener(ScanScuessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, such as -1 when the selection is cleared, leaves endtypes unchanged. The
        // buttons must still be bound, because unbind nulls their fields.
        if (checkedId == R.id.radiobtn1) {
            activity.endtypes = activity.radiobtn1.getText().toString();
        } else if (checkedId == R.id.radiobtn2) {
            activity.endtypes = activity.radiobtn2.getText().toString();
        } else if (checkedId == R.id.radiobtn3) {
            activity.endtypes = activity.radiobtn3.getText().toString();
        }

    }
}
