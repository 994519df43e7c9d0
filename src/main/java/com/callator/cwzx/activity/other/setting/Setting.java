/*
 * Main settings menu: each row opens its page through onClick. The Wi-Fi-only switch is kept in
 * the isOnlyWifi preference by WifiOnlyToggleListener. Logout closes the chat connection and
 * clears every stored preference before returning to login.
 */
package com.callator.cwzx.activity.other.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.socketchat.service.WebSocketService;

/**
 * 设置：个人信息、账号与安全、消息通知、仅 Wi-Fi 下上传、功能介绍、关于我们、退出登录
 */
public class Setting extends StatusBarBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_main);
        ((TextView) findViewById(R.id.titleTextView)).setText("设置");
        CompoundButton wifiBtn = (CompoundButton) findViewById(R.id.settings_wifi_btn);
        // A missing preference reads as false; the state is set before the listener is attached,
        // so this initial set writes nothing back.
        wifiBtn.setChecked(SPFUitl.getSharedPreferences().getBoolean("isOnlyWifi", false));
        wifiBtn.setOnCheckedChangeListener(new WifiOnlyToggleListener(this));
    }

    public void onClick(View view) {
        // Dispatches on the clicked row's id; an id with no matching case does nothing.
        switch (view.getId()) {
            case R.id.settings_user_info_row:
                toWhere(EditUserInfoPage.class);
                break;
            case R.id.settings_account_safe_row:
                toWhere(AccountSafePage.class);
                break;
            case R.id.settings_notification_row:
                toWhere(NotificationSetActivity.class);
                break;
            case R.id.settings_function_row:
                toWhere(FunctionShowActivity.class);
                break;
            case R.id.settings_about_row:
                // The about page is a BarShowActivity that loads the URL held in the
                // settings_about_url string.
                startActivity(new Intent(this, BarShowActivity.class).putExtra("url", getString(R.string.settings_about_url)));
                break;
            case R.id.settings_logout_row:
                logout();
                break;
        }
    }

    /**
     * 退出登录：断开聊天连接（WebSocketService.CLOSE_WEBSOCKET_CONNECT），清除登录信息，回到登录页
     */
    private void logout() {
        sendBroadcast(new Intent(WebSocketService.CLOSE_WEBSOCKET_CONNECT));
        // clear() drops every key, not just login data, so isOnlyWifi and isRev also return to
        // their defaults; commit() writes before exitTologin runs.
        SPFUitl.getSharedPreferences().edit().clear().commit();
        exitTologin();
        finish();
    }
}
