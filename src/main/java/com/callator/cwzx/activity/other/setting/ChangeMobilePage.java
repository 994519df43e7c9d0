package com.callator.cwzx.activity.other.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.UserAction;
import com.callator.cwzx.util.CheckUtils;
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
        getCodeBtn.setOnClickListener(v -> getCode());
        confirmBtn.setOnClickListener(v -> change());
        sureBtn.setOnClickListener(v -> change());
    }

    private void getCode() {
        // 短信验证码（issue 5）
    }

    private void change() {
        String mobile = changeMobileEdit.getContent();
        String code = msgCodeEdit.getText().toString().trim();
        if (!CheckUtils.isPhone(mobile)) {
            toastShow("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toastShow("请输入验证码");
            return;
        }
        UserAction.save(this, UserAction.params("604", "ucode", mobile, "vcode", code), this::finish);
    }
}
