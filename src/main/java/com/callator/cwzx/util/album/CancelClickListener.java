/*
 * Click handler that closes the image picker with RESULT_CANCELED and no result data, so the
 * caller sees no selection. The handler body is bracketed by the instrumentation engine's enter
 * and exit calls.
 */
package com.callator.cwzx.util.album;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements android.view.View.OnClickListener {
    final MultiImageSelectorActivity activity;

    CancelClickListener(MultiImageSelectorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Sets the result before finish so that the caller receives RESULT_CANCELED.
        activity.setResult(MultiImageSelectorActivity.RESULT_CANCELED);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
