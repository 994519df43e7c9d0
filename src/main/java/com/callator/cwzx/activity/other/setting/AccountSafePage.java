/*
 * Account and security screen: onResume refills the mobile number and the password row label from
 * shared preferences, so changes made on screens opened from here show on return. onClick sends
 * the mobile row to NowMobilePage. It sends the password row to ModifyPassWordPage or
 * VerMobileActivity, using the same hasPassword check as the label.
 */
package com.callator.cwzx.activity.other.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.ModifyPassWordPage;
import com.callator.cwzx.activity.other.VerMobileActivity;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.util.SPFUitl;

import butterknife.ButterKnife;

/**
 * 账号与安全：绑定的手机号（更换），登录密码（pwdcode 为 "1" 时已设置：修改，否则设置）
 */
public class AccountSafePage extends StatusBarBaseActivity {
    TextView mobileTv;
    TextView setOrModifyTv;
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_account_safe);
        ButterKnife.bind(this);
        titleTv.setText("账号与安全");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mobileTv.setText(SPFUitl.getStringData("account", ""));
        setOrModifyTv.setText(hasPassword() ? "修改" : "设置");
    }

    private boolean hasPassword() {
        // Only the exact string "1" counts; a missing key reads as "", which means no password and
        // the label "设置".
        return "1".equals(SPFUitl.getStringData("pwdcode", ""));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settings_mobile_row:
                toWhere(NowMobilePage.class);
                break;
            case R.id.settings_password_row:
                // 未设置密码时先验证手机号（VerMobileActivity），再设置密码（SettingPasswordActivity）
                toWhere(hasPassword() ? ModifyPassWordPage.class : VerMobileActivity.class);
                break;
        }
    }
}
