/*
 * Logs in with phone and password and holds loginResultDo, the shared step that login replies go
 * through. logindo validates locally, then posts. loginResultDo then sends the user to pick a
 * company, shows an error, refuses accounting-firm accounts, or saves the session and restarts the
 * task at activation or the home screen. The other methods toggle password visibility and open
 * registration, password recovery, SMS login and the dialer.
 */
package com.callator.cwzx.activity.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarWhiteBaseActivity;
import com.callator.cwzx.base.SuperActivity;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.http.URLHttp;
import com.callator.cwzx.view.editxt.RongDivisionEditText;

import org.json.JSONArray;
import org.json.JSONObject;

import butterknife.ButterKnife;

/**
 * 账号密码登录
 */
public class LoginWithAccountActivity extends StatusBarWhiteBaseActivity {
    ImageView eyeOpertaImage;
    RongDivisionEditText mobileEdit;
    EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_account);
        ButterKnife.bind(this);
    }

    public void logindo() {
        String mobile = mobileEdit.getContent();
        String password = passwordEdit.getText().toString().trim();
        // Short-circuit order means only the first problem is shown, and passing the password as
        // its own repeat leaves just the empty and format checks.
        if (!LoginForm.phoneOk(this, mobile) || !LoginForm.passwordOk(this, password, password)) {
            return;
        }
        LoginForm.post(this, URLHttp.LoginWithAccountURL, LRequestParams.getLoginAccountParams(mobile, password),
                baseInfo -> loginResultDo(this, baseInfo));
    }

    /**
     * 登录结果（账号密码、短信验证码、选择公司、创建公司、体验账号）：属于多家公司（203）时先选择公司；
     * 成功时保存登录信息，有会计创建的待激活公司时先去激活，否则进入首页
     */
    static void loginResultDo(SuperActivity activity, BaseInfo baseInfo) {
        // Nothing is saved on this branch, and the current screen stays open beneath the company
        // list.
        if (ResultCode.OTHERCODE.equals(baseInfo.getCode())) {
            activity.startActivity(new Intent(activity, LoginSelectCompanyActivity.class)
                    .putExtra("companys", baseInfo.getMessage()));
            return;
        }
        if (!ResultCode.OKCODE.equals(baseInfo.getCode())) {
            activity.toastShow(baseInfo.getMessage());
            return;
        }
        JSONObject session = baseInfo.getObject();
        // This check runs before saving, so a rejected account's reply is never stored.
        if ("Y".equals(session.optString("isaccorp"))) {
            activity.toastShow("会计公司账号，不可以登录");
            return;
        }
        JSONArray cpvos = LoginForm.saveSession(activity, session);
        // A missing or empty cpvos goes straight to MainActivity.
        Class<?> next = cpvos != null && cpvos.length() > 0 ? ActiveSelectCompanyActivity.class : MainActivity.class;
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the next screen does not
        // return to any login screen.
        activity.startActivity(new Intent(activity, next)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    /**
     * 显示或隐藏密码
     */
    public void eyeDo() {
        // The current transformation decides the direction, so repeated taps alternate between
        // hidden and shown.
        boolean hidden = passwordEdit.getTransformationMethod() instanceof PasswordTransformationMethod;
        passwordEdit.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        eyeOpertaImage.setImageResource(hidden ? R.mipmap.eye_open : R.mipmap.eye_close);
        // Puts the cursor back at the end of the text after the transformation swap.
        passwordEdit.setSelection(passwordEdit.length());
    }

    public void toRegisterPage() {
        toWhere(RegisterActivity.class);
    }

    public void toFindPassword() {
        toWhere(VerMobileActivity.class);
    }

    public void toLoginByMsg() {
        toWhere(LoginWithMsgActivity.class);
    }

    /**
     * 拨打客服热线
     */
    public void hotline() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.hotline_number))));
    }
}
