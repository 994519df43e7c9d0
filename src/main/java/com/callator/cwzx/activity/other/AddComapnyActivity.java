package com.callator.cwzx.activity.other;

import com.callator.cwzx.base.StatusBarBaseActivity;

public class AddComapnyActivity extends StatusBarBaseActivity {
}
