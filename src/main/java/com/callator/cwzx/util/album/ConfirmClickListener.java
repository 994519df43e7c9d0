package com.callator.cwzx.util.album;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmClickListener implements android.view.View.OnClickListener {
    final MultiImageSelectorActivity activity;

    ConfirmClickListener(MultiImageSelectorActivity multiimageselectoractivity) {
        super();
        activity = multiimageselectoractivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With nothing selected the tap is ignored and the picker stays open; -1 is
        // Activity.RESULT_OK, paired with the "select_result" list.
        if (activity.resultList != null && activity.resultList.size() > 0) {
            Intent data = new Intent();
            data.putStringArrayListExtra("select_result", activity.resultList);
            activity.setResult(-1, data);
            activity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
