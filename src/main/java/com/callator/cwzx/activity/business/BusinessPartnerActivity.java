package com.callator.cwzx.activity.business;

import com.callator.cwzx.base.StatusBarBaseActivity;

public class BusinessPartnerActivity extends StatusBarBaseActivity {
}
