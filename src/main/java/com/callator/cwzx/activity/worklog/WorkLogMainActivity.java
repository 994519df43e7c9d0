package com.callator.cwzx.activity.worklog;

import com.callator.cwzx.base.StatusBarBaseActivity;

public class WorkLogMainActivity extends StatusBarBaseActivity {
}
