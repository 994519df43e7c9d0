/*
 * Links an external account. The user enters an account and password, can toggle the password
 * between masked and visible, and the click handler posts both. The password is RSA-encrypted and
 * posted as p with operate 664. The server message is shown on every reply. Only an OK code opens
 * ShuiKongInfoActivity and closes this screen, so back does not return to the form.
 */
package com.callator.cwzx.baiwang.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.LoginForm;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.http.URLHttp;
import com.callator.cwzx.util.RSAUtils;

import butterknife.ButterKnife;

/**
 * 关联百望账号：百望的账号和密码，关联成功后看开票信息（ShuiKongInfoActivity）
 */
public class ConnectAccountActivity extends StatusBarBaseActivity implements View.OnClickListener {
    TextView titleTextView;
    EditText phoneEdit;
    EditText passwordEditText;
    ImageView eyeOpertaImage;
    RelativeLayout eyeOPertaPanel;
    TextView btnNext;
    LinearLayout llEditPj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baiwang_connect_account);
        ButterKnife.bind(this);
        titleTextView.setText("关联百望账号");
        eyeOPertaPanel.setOnClickListener(v -> {
            // The current transformation decides the direction. Masked text becomes visible with
            // the open-eye icon; visible text becomes masked with the closed-eye icon.
            boolean hidden = passwordEditText.getTransformationMethod() instanceof PasswordTransformationMethod;
            passwordEditText.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            eyeOpertaImage.setImageResource(hidden ? R.mipmap.eye_open : R.mipmap.eye_close);
        });
    }

    @Override
    public void onClick(View view) {
        // Both fields are trimmed, so leading and trailing spaces in the password are never sent.
        String account = phoneEdit.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            toastShow("请输入百望账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            toastShow("请输入密码");
            return;
        }
        LoginForm.post(this, URLHttp.UserActionURL, LRequestParams.loadMoreParams(LoginForm.params("664",
                "baccount", account, "p", RSAUtils.encrypt(password))), baseInfo -> {
            toastShow(baseInfo.getMessage());
            if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                toWhere(ShuiKongInfoActivity.class);
                // Finishing after starting the next screen removes this form from the back stack.
                finish();
            }
        });
    }
}
