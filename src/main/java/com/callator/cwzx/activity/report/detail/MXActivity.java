package com.callator.cwzx.activity.report.detail;

import com.callator.cwzx.base.StatusBarBaseActivity;

public class MXActivity extends StatusBarBaseActivity {
}
