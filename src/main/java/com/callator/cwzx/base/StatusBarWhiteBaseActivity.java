/*
 * Activity base that runs BaseActivity's setup and then sets the window status bar to the white
 * colour resource, so each subclass inherits a white bar.
 */
package com.callator.cwzx.base;

import android.os.Bundle;

import com.callator.cwzx.R;
import com.callator.cwzx.util.Tools;

/**
 * status bar color is white
 */
public class StatusBarWhiteBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.setWindowStatusBarColor(this, R.color.white);
    }

}
