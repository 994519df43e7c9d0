/*
 * Signs a user in with a phone number and an SMS code. The send button passes the typed number to
 * LoginForm.sendCode as a login-type code request. The login button checks both fields, then posts
 * them as request 205 to the account login URL. Every reply goes to
 * LoginWithAccountActivity.loginResultDo, so this screen and the password login screen handle the
 * result the same way.
 */
package com.callator.cwzx.activity.other;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.URLHttp;
import com.callator.cwzx.view.editxt.RongDivisionEditText;

import butterknife.ButterKnife;

/**
 * 短信验证码登录
 */
public class LoginWithMsgActivity extends StatusBarBaseActivity {
    RongDivisionEditText mobileEditText;
    EditText msgEditText;
    Button getMsgBtn;
    Button loginBtn;
    TextView titleTv;
    TextView rightBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_with_msg);
        ButterKnife.bind(this);
        titleTv.setText("短信验证码登录");
        rightBtn.setText("注册");
        rightBtn.setOnClickListener(v -> toWhere(RegisterActivity.class));
        // The same button fills both view arguments of sendCode, where RegisterActivity passes a
        // panel and a separate text view.
        getMsgBtn.setOnClickListener(v -> LoginForm.sendCode(this, mobileEditText.getContent(),
                LoginForm.CODE_LOGIN, getMsgBtn, getMsgBtn));
        loginBtn.setOnClickListener(v -> login());
    }

    private void login() {
        String mobile = mobileEditText.getContent();
        String code = msgEditText.getText().toString().trim();
        // The || short-circuits, so the code is checked only after the phone number passes; either
        // check returning false ends the attempt without a request.
        if (!LoginForm.phoneOk(this, mobile) || !LoginForm.codeOk(this, code)) {
            return;
        }
        LoginForm.post(this, URLHttp.LoginWithAccountURL,
                LRequestParams.loadSysParams(LoginForm.params("205", "ucode", mobile, "vcode", code)),
                baseInfo -> LoginWithAccountActivity.loginResultDo(this, baseInfo));
    }
}
