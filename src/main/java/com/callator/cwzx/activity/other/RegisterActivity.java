/*
 * Registers a new account. The user requests an SMS code, enters it along with the password twice,
 * and must tick the agreement. register then posts request 206 with the password RSA-encrypted. On
 * an OK reply the returned object is stored through LoginForm.saveSession, RegisterEndDoActivity
 * opens and this screen closes; any other reply shows the server message. The agree flag changes
 * only through agreeXieyi, which also swaps the tick image.
 */
package com.callator.cwzx.activity.other;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.http.URLHttp;
import com.callator.cwzx.util.RSAUtils;
import com.callator.cwzx.view.editxt.RongDivisionEditText;

import butterknife.ButterKnife;

/**
 * 注册：手机号、短信验证码、两次密码、同意服务协议
 */
public class RegisterActivity extends StatusBarBaseActivity {
    RelativeLayout getmsgpanel;
    ImageView agreeCheckBox;
    TextView getmsgBtn;
    RongDivisionEditText mobileEditText;
    EditText msgEditText;
    EditText fir_passwordEditText;
    EditText sec_passwordEditText;

    private boolean agree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_register);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.titleTextView)).setText("注册");
    }

    public void getmsg() {
        // Unlike the SMS login and recovery screens, this passes the whole panel and the text view
        // as separate arguments to sendCode.
        LoginForm.sendCode(this, mobileEditText.getContent(), LoginForm.CODE_REGISTER, getmsgpanel, getmsgBtn);
    }

    public void agreeXieyi() {
        // Each call flips the flag, so two calls restore the original state.
        agree = !agree;
        agreeCheckBox.setImageResource(agree ? R.mipmap.login_agree_yes : R.mipmap.login_agree_no);
    }

    /**
     * 服务协议，点“同意”即勾选
     */
    public void openXieyi() {
        new AlertDialog.Builder(this).setTitle("服务协议").setMessage(R.string.login_agreement)
                .setPositiveButton("同意", (dialog, which) -> {
                    // Checked first because agreeXieyi toggles; calling it when the box is already
                    // ticked would untick it.
                    if (!agree) {
                        agreeXieyi();
                    }
                })
                .setNegativeButton("关闭", null).show();
    }

    public void register() {
        String mobile = mobileEditText.getContent();
        String code = msgEditText.getText().toString().trim();
        String password = fir_passwordEditText.getText().toString().trim();
        // The checks run in order phone, code, password pair, stopping at the first failure;
        // agreement is checked only after all three pass.
        if (!LoginForm.phoneOk(this, mobile) || !LoginForm.codeOk(this, code)
                || !LoginForm.passwordOk(this, password, sec_passwordEditText.getText().toString().trim())) {
            return;
        }
        if (!agree) {
            toastShow("请阅读并同意服务协议");
            return;
        }
        LoginForm.post(this, URLHttp.LoginWithAccountURL, LRequestParams.loadSysParams(
                LoginForm.params("206", "ucode", mobile, "vcode", code, "p", RSAUtils.encrypt(password))), baseInfo -> {
            if (!ResultCode.OKCODE.equals(baseInfo.getCode())) {
                toastShow(baseInfo.getMessage());
                return;
            }
            // The session is stored before the next screen is started.
            LoginForm.saveSession(this, baseInfo.getObject());
            toWhere(RegisterEndDoActivity.class);
            finish();
        });
    }
}
