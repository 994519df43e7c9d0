/*
 * Routes app start to one of three screens and then closes itself. The first launch is recorded in
 * dzfconfig_fix before going to the guide, so later launches skip it. After that, a tologin extra
 * of "yes" or an empty stored account leads to password login; otherwise MainActivity opens.
 */
package com.callator.cwzx.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.util.SPFUitl;

/**
 * 启动页：首次打开进入引导页；未登录或 token 过期（tologin=yes）进入登录；已登录进入首页
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dzfconfig_fix 不会在登录保存数据时被清空
        SharedPreferences fix = getSharedPreferences("dzfconfig_fix", MODE_PRIVATE);
        Class<?> next;
        if (!fix.getBoolean("newinfo_shown", false)) {
            // The flag is written before the guide starts, so leaving the guide early still counts
            // as shown.
            fix.edit().putBoolean("newinfo_shown", true).apply();
            next = ShowNewInfoActivity.class;
        } else if ("yes".equals(getIntent().getStringExtra("tologin"))
                || TextUtils.isEmpty(SPFUitl.getStringData("account", ""))) {
            next = LoginWithAccountActivity.class;
        } else {
            next = MainActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
