/*
 * Change-mobile screen: the code button passes the typed number to LoginForm.sendCode. The confirm
 * button and the title-bar "完成" button both run change. change checks the number and code with
 * LoginForm and saves them through UserAction as operation 604, with finish as the completion
 * callback.
 */
package com.callator.cwzx.activity.other.setting;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.LoginForm;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.UserAction;
import com.callator.cwzx.view.editxt.RongDivisionEditText;

import butterknife.ButterKnife;

/**
 * 更换手机号：新手机号和发到新手机号的短信验证码
 */
public class ChangeMobilePage extends StatusBarBaseActivity {
    TextView titleTv;
    RongDivisionEditText changeMobileEdit;
    EditText msgCodeEdit;
    Button getCodeBtn;
    Button confirmBtn;
    TextView sureBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_change_mobile);
        ButterKnife.bind(this);
        titleTv.setText("更换手机号");
        sureBtn.setText("完成");
        // 新手机号须未注册，与注册时的验证码相同（LoginForm.CODE_REGISTER）
        getCodeBtn.setOnClickListener(v -> LoginForm.sendCode(this, changeMobileEdit.getContent(),
                LoginForm.CODE_REGISTER, getCodeBtn, getCodeBtn));
        // Both buttons share one path, so the checks and the save cannot differ between them.
        confirmBtn.setOnClickListener(v -> change());
        sureBtn.setOnClickListener(v -> change());
    }

    private void change() {
        String mobile = changeMobileEdit.getContent();
        String code = msgCodeEdit.getText().toString().trim();
        // phoneOk runs first, so with a bad number the code is not checked and nothing is sent.
        if (!LoginForm.phoneOk(this, mobile) || !LoginForm.codeOk(this, code)) {
            return;
        }
        // "ucode" carries the new number and "vcode" the code; the screen closes only through the
        // callback, not right after the call.
        UserAction.save(this, UserAction.params("604", "ucode", mobile, "vcode", code), this::finish);
    }
}
