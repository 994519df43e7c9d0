/*
 * Second step of password recovery. It takes the new password twice, then posts request 209 with
 * the mobile and vcode extras from the launching intent and the RSA-encrypted password. The server
 * message is always shown, and the page closes on an OK code.
 */
package com.callator.cwzx.activity.other;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.http.URLHttp;
import com.callator.cwzx.util.RSAUtils;

import butterknife.ButterKnife;

/**
 * 找回密码第二步：设置新密码（手机号、验证码由 VerMobileActivity 传入）
 */
public class SettingPasswordActivity extends StatusBarBaseActivity {
    TextView titleTv;
    TextView rightBtn;
    EditText new1PasswordEdit;
    EditText new2PasswordEdit;
    TextView commitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_setting_password);
        ButterKnife.bind(this);
        titleTv.setText("设置新密码");
        commitBtn.setOnClickListener(v -> commit());
    }

    private void commit() {
        String password = new1PasswordEdit.getText().toString().trim();
        // Both entries are trimmed before comparison, so leading or trailing spaces never count
        // toward the password.
        if (!LoginForm.passwordOk(this, password, new2PasswordEdit.getText().toString().trim())) {
            return;
        }
        // The extras are read at submit time; without them, getStringExtra yields null for ucode
        // and vcode.
        LoginForm.post(this, URLHttp.LoginWithAccountURL, LRequestParams.loadSysParams(LoginForm.params("209",
                "ucode", getIntent().getStringExtra("mobile"), "vcode", getIntent().getStringExtra("vcode"),
                "p", RSAUtils.encrypt(password))), baseInfo -> {
            toastShow(baseInfo.getMessage());
            if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                finish();
            }
        });
    }
}
