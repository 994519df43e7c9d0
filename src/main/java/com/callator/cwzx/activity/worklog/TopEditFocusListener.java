/*
 * Resizes topEditText on focus changes: focused, it is 1700 pixels tall and topEditCompleteTv is
 * shown and enabled; unfocused, it shrinks to 130 pixels and topEditCompleteTv is hidden and
 * disabled.
 */
package com.callator.cwzx.activity.worklog;

import android.view.View;
import android.view.ViewGroup;

class TopEditFocusListener implements View.OnFocusChangeListener {

    final WorkLogCreateActivity activity;

    TopEditFocusListener(WorkLogCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ViewGroup.LayoutParams layoutParams = activity.topEditText.getLayoutParams();

        if (hasFocus) {
            activity.topEditCompleteTv.setEnabled(true);
            activity.topEditCompleteTv.setVisibility(View.VISIBLE);
            layoutParams.height = 1700;
        } else {
            layoutParams.height = 130;
            activity.topEditCompleteTv.setEnabled(false);
            activity.topEditCompleteTv.setVisibility(View.GONE);
        }
        // The height change takes effect only once the params are set back on the view.
        activity.topEditText.setLayoutParams(layoutParams);

    }
}
