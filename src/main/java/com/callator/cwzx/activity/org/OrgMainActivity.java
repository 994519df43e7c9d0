package com.callator.cwzx.activity.org;

import com.callator.cwzx.base.StatusBarBaseActivity;

public class OrgMainActivity extends StatusBarBaseActivity {
}
