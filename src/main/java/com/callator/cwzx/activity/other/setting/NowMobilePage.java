/*
 * Shows the stored account as the current phone number and offers a way to go on and change it.
 */
package com.callator.cwzx.activity.other.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.util.SPFUitl;

import butterknife.ButterKnife;

/**
 * 当前绑定的手机号，可更换
 */
public class NowMobilePage extends StatusBarBaseActivity {
    TextView mobileNumTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_now_mobile);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.titleTextView)).setText("手机号");
        mobileNumTv.setText(SPFUitl.getStringData("account", ""));
    }

    public void chageMobile() {
        // Opens ChangeMobilePage and closes this page, so going back does not return to the old
        // number.
        toWhere(ChangeMobilePage.class);
        finish();
    }
}
