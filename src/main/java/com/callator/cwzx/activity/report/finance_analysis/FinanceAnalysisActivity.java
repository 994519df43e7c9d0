package com.callator.cwzx.activity.report.finance_analysis;

import com.callator.cwzx.base.StatusBarBaseActivity;

public class FinanceAnalysisActivity extends StatusBarBaseActivity {
}
