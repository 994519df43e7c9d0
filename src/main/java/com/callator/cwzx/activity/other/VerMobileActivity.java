/*
 * First step of password recovery. It sends a recovery SMS code, then posts request 208 with the
 * number and code. On an OK reply it opens SettingPasswordActivity with the same mobile and vcode
 * as extras and closes itself; a failed reply shows the server message.
 */
package com.callator.cwzx.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.http.URLHttp;
import com.callator.cwzx.view.editxt.RongDivisionEditText;

import butterknife.ButterKnife;

/**
 * 找回密码第一步：验证手机号
 */
public class VerMobileActivity extends StatusBarBaseActivity {
    TextView titleTv;
    RongDivisionEditText ver_mobileEdit;
    EditText ver_msgEdit;
    Button ver_sendMsgBtn;
    Button ver_MobileBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_ver_mobile);
        ButterKnife.bind(this);
        titleTv.setText("找回密码");
        // As on the SMS login screen, the same button fills both view arguments of sendCode.
        ver_sendMsgBtn.setOnClickListener(v -> LoginForm.sendCode(this, ver_mobileEdit.getContent(),
                LoginForm.CODE_PASSWORD, ver_sendMsgBtn, ver_sendMsgBtn));
        ver_MobileBtn.setOnClickListener(v -> verify());
    }

    private void verify() {
        String mobile = ver_mobileEdit.getContent();
        String code = ver_msgEdit.getText().toString().trim();
        // Both fields are checked locally first; a failure stops without any request.
        if (!LoginForm.phoneOk(this, mobile) || !LoginForm.codeOk(this, code)) {
            return;
        }
        LoginForm.post(this, URLHttp.LoginWithAccountURL,
                LRequestParams.loadSysParams(LoginForm.params("208", "ucode", mobile, "vcode", code)), baseInfo -> {
                    if (!ResultCode.OKCODE.equals(baseInfo.getCode())) {
                        toastShow(baseInfo.getMessage());
                        return;
                    }
                    startActivity(new Intent(this, SettingPasswordActivity.class)
                            .putExtra("mobile", mobile).putExtra("vcode", code));
                    finish();
                });
    }
}
