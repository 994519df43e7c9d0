/*
 * Shows the feature introduction title and the installed app's version name, prefixed with V.
 */
package com.callator.cwzx.activity.other.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;

import butterknife.ButterKnife;

/**
 * 功能介绍和当前版本
 */
public class FunctionShowActivity extends StatusBarBaseActivity {
    TextView titleTv;
    TextView versionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_function);
        ButterKnife.bind(this);
        titleTv.setText("功能介绍");
        try {
            // Reads this app's own PackageInfo with no flags; NameNotFoundException leaves the
            // label blank instead of showing V alone.
            versionTv.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            versionTv.setText("");
        }
    }
}
