package com.callator.cwzx.activity.piaoju.progress;

import com.callator.cwzx.base.StatusBarBaseActivity;

public class PJprogressActivity extends StatusBarBaseActivity {
}
