/*
 * Resizes midleEditText on focus changes: focused, it is 1700 pixels tall and midleEditComplte is
 * shown and enabled; unfocused, it is 130 pixels and midleEditComplte is hidden and disabled.
 */
package com.callator.cwzx.activity.worklog;

import android.view.View;
import android.view.ViewGroup;

class MidleEditFocusListener implements View.OnFocusChangeListener {

    final WorkLogCreateActivity activity;

    MidleEditFocusListener(WorkLogCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ViewGroup.LayoutParams layoutParams = activity.midleEditText.getLayoutParams();
        if (hasFocus) {
            activity.midleEditComplte.setEnabled(true);
            activity.midleEditComplte.setVisibility(View.VISIBLE);

            layoutParams.height = 1700;
        } else {
            activity.midleEditComplte.setEnabled(false);
            activity.midleEditComplte.setVisibility(View.GONE);
            layoutParams.height = 130;
        }
        // The new height only takes effect once the params are set back on the view, which makes
        // it lay out again.
        activity.midleEditText.setLayoutParams(layoutParams);
    }
}
