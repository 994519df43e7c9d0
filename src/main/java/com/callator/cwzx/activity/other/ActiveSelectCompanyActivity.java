/*
 * Lists the companies waiting for activation, read from the cpvos saved at login;
 * ActiveSelectAdapter handles each row and ActiveSelectCompanyActivityClickListener handles the
 * right-hand button.
 */
package com.callator.cwzx.activity.other;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.adapter.ActiveSelectAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;

import butterknife.ButterKnife;

/**
 * 登录后激活会计为账号创建的公司：点击公司输入会计提供的 4 位激活码；跳过进入首页
 */
public class ActiveSelectCompanyActivity extends StatusBarBaseActivity {
    TextView mTvRight;
    ListView selectComListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_active_select_company);
        ButterKnife.bind(this);
        mTvRight.setOnClickListener(new ActiveSelectCompanyActivityClickListener(this));
        // The list is read once at creation, so later changes to the stored cpvos appear only on a
        // fresh screen.
        selectComListView.setAdapter(new ActiveSelectAdapter(this, LoginForm.cpvos(this)));
    }
}
