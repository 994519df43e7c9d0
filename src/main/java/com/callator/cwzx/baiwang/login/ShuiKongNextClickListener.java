/*
 * Click handler for the next step of ShuiKongInfoActivity that reads the activity's current pager
 * position and either advances the pager or leaves for MainActivity.
 */
package com.callator.cwzx.baiwang.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.MainActivity;

@NBSInstrumented
class ShuiKongNextClickListener implements View.OnClickListener {
    final ShuiKongInfoActivity activity;
    ShuiKongNextClickListener(ShuiKongInfoActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // On page 0 it moves vpShuikongInfo to page 1; any other position calls toWhere with
        // MainActivity.
        if(activity.mCurrentPosition == 0){
            activity.vpShuikongInfo.setCurrentItem(1);
        } else {
            activity.toWhere(MainActivity.class);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
