/*
 * Forwards a tapped row's position to WorkLogListPage.showDetailDialog, bracketed by the trace
 * engine's enter and exit hooks.
 */
package com.callator.cwzx.activity.worklog;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WorkLogItemClickListener implements AdapterView.OnItemClickListener {

    final WorkLogListPage activity;

    WorkLogItemClickListener(WorkLogListPage activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The exit call runs only after a normal return; an exception from showDetailDialog skips
        // it.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        activity.showDetailDialog(position);
        NBSEventTraceEngine.onItemClickExit();
    }
}
