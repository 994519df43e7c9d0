package com.callator.cwzx.activity.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarWhiteBaseActivity;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.http.URLHttp;
import com.callator.cwzx.util.CheckUtils;
import com.callator.cwzx.util.SaveCorpAllData;
import com.callator.cwzx.view.editxt.RongDivisionEditText;

import org.apache.http.Header;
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
        if (TextUtils.isEmpty(mobile)) {
            toastShow("请输入手机号");
            return;
        }
        if (!CheckUtils.isPhone(mobile)) {
            toastShow("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            toastShow("请输入密码");
            return;
        }
        if (!CheckUtils.isPass(password)) {
            toastShow("密码为6-16位字母、数字或符号");
            return;
        }
        LAsyncHttpHelper.getInstance().post(this, URLHttp.LoginWithAccountURL,
                LRequestParams.getLoginAccountParams(mobile, password), new LAsyncHttpResponse(this, true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        loginResultDo(parseResult(responseBody));
                    }
                });
    }

    private void loginResultDo(BaseInfo baseInfo) {
        if (!ResultCode.OKCODE.equals(baseInfo.getCode())) {
            toastShow(baseInfo.getMessage());
            return;
        }
        JSONObject obj = baseInfo.getObject();
        if ("Y".equals(obj.optString("isaccorp"))) {
            toastShow("会计公司账号，不可以登录");
            return;
        }
        SaveCorpAllData.saveData(obj);
        toWhere(MainActivity.class);
        finish();
    }

    /**
     * 显示或隐藏密码
     */
    public void eyeDo() {
        boolean hidden = passwordEdit.getTransformationMethod() instanceof PasswordTransformationMethod;
        passwordEdit.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        eyeOpertaImage.setImageResource(hidden ? R.mipmap.eye_open : R.mipmap.eye_close);
        passwordEdit.setSelection(passwordEdit.length());
    }

    public void toRegisterPage() {
    }

    public void toFindPassword() {
    }

    public void toLoginByMsg() {
    }

    /**
     * 拨打客服热线
     */
    public void hotline() {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.hotline_number))));
    }
}
