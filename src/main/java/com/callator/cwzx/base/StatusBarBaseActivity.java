/*
 * Activity base that runs BaseActivity's setup and then colours the window status bar with the
 * toplayout_color_ resource, so each subclass inherits that bar colour.
 */
package com.callator.cwzx.base;

import android.os.Bundle;

import com.callator.cwzx.R;
import com.callator.cwzx.util.Tools;

/**
 * status bar color is theme color
 */
public class StatusBarBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.setWindowStatusBarColor(this, R.color.toplayout_color_);
    }
}
