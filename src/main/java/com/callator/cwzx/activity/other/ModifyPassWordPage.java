/*
 * Changes the current user's password. save first requires the old password to be non-empty and
 * the two new entries to pass LoginForm.passwordOk. It then posts request 210 to the user action
 * URL with both old and new passwords RSA-encrypted. The server message is always shown, and the
 * page closes only when the reply code equals ResultCode.OKCODE.
 */
package com.callator.cwzx.activity.other;

import android.os.Bundle;
import android.text.TextUtils;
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
 * 修改密码：原密码、两次新密码
 */
public class ModifyPassWordPage extends StatusBarBaseActivity {
    TextView titleTv;
    TextView saveBtn;
    EditText oldEdit;
    EditText new1Edit;
    EditText new2Edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_modify_password);
        ButterKnife.bind(this);
        titleTv.setText("修改密码");
        saveBtn.setText("保存");
        saveBtn.setOnClickListener(v -> save());
    }

    private void save() {
        String old = oldEdit.getText().toString().trim();
        String password = new1Edit.getText().toString().trim();
        // Only emptiness is checked for the old password here; whether it is correct is decided by
        // the server reply.
        if (TextUtils.isEmpty(old)) {
            toastShow("请输入原密码");
            return;
        }
        if (!LoginForm.passwordOk(this, password, new2Edit.getText().toString().trim())) {
            return;
        }
        // This uses loadMoreParams and the user action URL, while the registration and recovery
        // screens use loadSysParams and the account login URL.
        LoginForm.post(this, URLHttp.UserActionURL, LRequestParams.loadMoreParams(LoginForm.params("210",
                "p", RSAUtils.encrypt(old), "np", RSAUtils.encrypt(password))), baseInfo -> {
            toastShow(baseInfo.getMessage());
            if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                finish();
            }
        });
    }
}
