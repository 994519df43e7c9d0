/*
 * Closes a ManagerSearchPage when the listened view is clicked, and reports the click to the NBS
 * tracing agent.
 */
package com.callator.cwzx.activity.other.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements View.OnClickListener {

    final ManagerSearchPage page;

    FinishClickListener(ManagerSearchPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
       // The enter and exit calls bracket finish, so the agent records the click around the page
       // closing.
       NBSEventTraceEngine.onClickEventEnter(v,this);
        page.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
