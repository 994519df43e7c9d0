package com.callator.cwzx.activity.piaoju.upload;

import com.callator.cwzx.base.StatusBarBaseActivity;

public class UploadPJActivity extends StatusBarBaseActivity {
}
