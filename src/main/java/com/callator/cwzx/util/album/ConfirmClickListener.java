/*
 * Click handler that hands the picker's selection back to the caller and closes the picker. It
 * reads the activity's resultList field at tap time, so it sends whatever the picker has gathered
 * up to that moment.
 */
package com.callator.cwzx.util.album;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmClickListener implements android.view.View.OnClickListener {
    final MultiImageSelectorActivity activity;

    ConfirmClickListener(MultiImageSelectorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The exit call at the end runs on both paths, whether or not a result was sent.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With nothing selected the tap is ignored and the picker stays open; RESULT_OK is
        // paired with the "select_result" list.
        if (activity.resultList != null && activity.resultList.size() > 0) {
            Intent data = new Intent();
            // The caller reads the chosen paths from this extra. The list object itself is put in
            // the intent.
            data.putStringArrayListExtra("select_result", activity.resultList);
            activity.setResult(MultiImageSelectorActivity.RESULT_OK, data);
            activity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
