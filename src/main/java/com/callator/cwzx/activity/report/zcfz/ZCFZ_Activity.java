package com.callator.cwzx.activity.report.zcfz;

import com.callator.cwzx.base.StatusBarBaseActivity;

public class ZCFZ_Activity extends StatusBarBaseActivity {
}
