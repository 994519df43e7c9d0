/*
 * Offers two ways to start: open the company-creation screen, or log into a demo account whose
 * reply goes through the shared login handling.
 */
package com.callator.cwzx.activity.other;

import android.os.Bundle;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarWhiteBaseActivity;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.URLHttp;

import butterknife.ButterKnife;

/**
 * 创建公司，或使用体验账号
 */
public class CreateOrExperienceActivity extends StatusBarWhiteBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_create_or_experience);
        ButterKnife.bind(this);
    }

    public void createCompany() {
        toWhere(AddComapnyActivity.class);
    }

    /**
     * 体验账号登录，进入演示公司
     */
    public void expercise() {
        // Uses the system parameter set rather than the per-company one, and passes every outcome,
        // error or success, to loginResultDo.
        LoginForm.post(this, URLHttp.LoginWithAccountURL, LRequestParams.loadSysParams(LoginForm.params("207")),
                baseInfo -> LoginWithAccountActivity.loginResultDo(this, baseInfo));
    }
}
