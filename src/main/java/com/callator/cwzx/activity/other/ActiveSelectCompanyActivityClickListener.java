/*
 * Click handler holding an ActiveSelectCompanyActivity: on a tap it passes MainActivity.class to
 * the activity's toWhere and then finishes that activity. The tracing engine's enter and exit
 * calls wrap the body.
 */
package com.callator.cwzx.activity.other;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.MainActivity;

@NBSInstrumented
class ActiveSelectCompanyActivityClickListener implements View.OnClickListener
{

    final ActiveSelectCompanyActivity activity;

    ActiveSelectCompanyActivityClickListener(ActiveSelectCompanyActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.toWhere(MainActivity.class);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
