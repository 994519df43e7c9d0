/*
 * Click handler that keeps a ContactListActivity and, on each tap, passes
 * ContactSearchActivity.class to its toWhere. The tracing engine's enter and exit hooks bracket
 * the call.
 */
package com.callator.cwzx.activity.other;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContactListActivityClickListener implements View.OnClickListener
{

    final ContactListActivity activity;

    ContactListActivityClickListener(ContactListActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.toWhere(ContactSearchActivity.class);
        NBSEventTraceEngine.onClickEventExit();
    }
}
