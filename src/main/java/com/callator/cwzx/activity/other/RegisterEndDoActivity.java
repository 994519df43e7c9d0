/*
 * Final step after registering, offering two exits. One opens CreateOrExperienceActivity and
 * closes this page. The other starts MainActivity in a fresh task with CLEAR_TASK, which removes
 * every activity below it, so back cannot return to the registration screens.
 */
package com.callator.cwzx.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarWhiteBaseActivity;

import butterknife.ButterKnife;

/**
 * 注册完成：去创建公司或体验，或直接进入首页
 */
public class RegisterEndDoActivity extends StatusBarWhiteBaseActivity {
    TextView toCreateCompanyBtn;
    TextView toMainBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_register_end);
        ButterKnife.bind(this);
        toCreateCompanyBtn.setOnClickListener(v -> {
            toWhere(CreateOrExperienceActivity.class);
            finish();
        });
        toMainBtn.setOnClickListener(v -> {
            startActivity(new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        });
    }
}
