/*
 * Click handler that sends the user from a ShowNewInfoActivity to LoginWithAccountActivity and
 * closes the current screen.
 */
package com.callator.cwzx.activity.other;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginClickListener implements View.OnClickListener {
    final ShowNewInfoActivity activity;

    LoginClickListener(ShowNewInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(this.activity, LoginWithAccountActivity.class);
        this.activity.startActivity(intent);
        // Finishing after startActivity removes this screen from the back stack, so pressing Back
        // from the login screen does not return to it.
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
