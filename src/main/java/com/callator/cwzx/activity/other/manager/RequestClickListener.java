/*
 * Calls AddRequestPage.request when the listened view is clicked, and reports the click to the NBS
 * tracing agent.
 */
package com.callator.cwzx.activity.other.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RequestClickListener implements View.OnClickListener {
    final AddRequestPage page;

    RequestClickListener(AddRequestPage activity) {
        this.page = activity;
    }

    @Override
    public void onClick(View v) {
       // The enter and exit calls bracket request, so the agent records the click around that
       // call.
       NBSEventTraceEngine.onClickEventEnter(v,this);
        page.request();
        NBSEventTraceEngine.onClickEventExit();
    }
}
