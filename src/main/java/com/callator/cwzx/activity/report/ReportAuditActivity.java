package com.callator.cwzx.activity.report;

import com.callator.cwzx.base.StatusBarBaseActivity;

public class ReportAuditActivity extends StatusBarBaseActivity {
}
