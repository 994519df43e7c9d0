/*
 * Hosts the home, chat and mine fragments in one container and switches between them with a radio
 * group, hiding all three and showing one. It publishes itself through the static main field, and
 * the grid click listeners launch screens through that field. On creation it starts the chat
 * service and posts the connect broadcast, and it shows the one-time guide. The company-switch
 * popup reports success through the handler with message 5, which rebuilds the tabs.
 */
package com.callator.cwzx;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.RadioGroup;

import com.callator.cwzx.activity.IndexFragment;
import com.callator.cwzx.activity.MineFragment;
import com.callator.cwzx.activity.other.ChangeCompanyActivity;
import com.callator.cwzx.activity.other.LoginForm;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.http.URLHttp;
import com.callator.cwzx.socketchat.ChatListFragment;
import com.callator.cwzx.socketchat.service.WebSocketService;
import com.callator.cwzx.view.guideview.Guide;
import com.callator.cwzx.view.guideview.SimpleComponent;
import com.callator.cwzx.view.guideview.SimpleComponentLeft;
import com.callator.cwzx.view.guideview.SimpleComponentRight;

/**
 * 首页：首页、消息和我的三个页签
 */
public class MainActivity extends StatusBarBaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so a
     * newer MainActivity that is created before an older one is destroyed keeps its reference.
     */
    public static MainActivity main;

    private IndexFragment indexFragment;
    private MineFragment mineFragment;
    private ChatListFragment chatListFragment;
    ChangeCompanyActivity changeCompany;
    /**
     * Runs on the main looper and consumes every message; only what == 5 acts. That message must
     * come after showChangeCompany has assigned changeCompany, because dismiss is called on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 5) {
            changeCompany.dismiss();
            // New fragments run onCreateView again, so the index page rereads the stored "cname"
            // company name.
            showTabs();
        }
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        main = this;
        showTabs();
        ((RadioGroup) findViewById(R.id.main_tabs)).setOnCheckedChangeListener((group, checkedId) -> {
            // tab_mine maps to mineFragment and tab_chat to chatListFragment; any other id falls
            // back to indexFragment.
            Fragment shown = checkedId == R.id.tab_mine ? mineFragment : checkedId == R.id.tab_chat ? chatListFragment : indexFragment;
            // The fields are read when the tab changes, so after showTabs has replaced them, this
            // hides and shows the new instances. All three stay added, which keeps their state.
            getSupportFragmentManager().beginTransaction()
                    .hide(indexFragment).hide(mineFragment).hide(chatListFragment)
                    .show(shown)
                    .commit();
        });
        // 登录后启动聊天服务，服务注册好广播后再通知它连接
        startService(new Intent(this, WebSocketService.class));
        // setPackage limits the broadcast to receivers in this app.
        getWindow().getDecorView().post(() -> sendBroadcast(new Intent(WebSocketService.START_WEBSOCKET_CONNECT).setPackage(getPackageName())));
        // 新账号首次进入首页显示引导，布局完成后再显示
        if (!getSharedPreferences("dzfconfig_fix", MODE_PRIVATE).getBoolean("guide_shown", false)) {
            getWindow().getDecorView().post(new NewAccountGuideRunnable(this));
        }
    }

    /**
     * 首页、消息和我的页签（切换公司后重新加载）
     */
    private void showTabs() {
        // Each call creates all three fragments again.
        indexFragment = new IndexFragment();
        mineFragment = new MineFragment();
        chatListFragment = new ChatListFragment();
        // replace runs first and clears whatever the container held, including the previous three
        // fragments. The other two are then added hidden, so only the index page is visible.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, indexFragment)
                .add(R.id.main_container, mineFragment)
                .add(R.id.main_container, chatListFragment)
                .hide(mineFragment)
                .hide(chatListFragment)
                .commit();
        ((RadioGroup) findViewById(R.id.main_tabs)).check(R.id.tab_index);
    }

    /**
     * 切换公司：弹窗列出账号的公司，切换成功后（消息 5）按新公司重新加载
     */
    public void showChangeCompany() {
        // The popup receives the handler so it can send message 5 when a switch succeeds.
        changeCompany = new ChangeCompanyActivity(this, handler);
        changeCompany.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The popup is shown before the request returns. On OKCODE, LoginForm.rows turns the
        // message into list rows; any other code toasts the server message.
        LoginForm.post(this, URLHttp.UserActionURL, LRequestParams.loadMoreParams(LoginForm.params("212")), false,
                baseInfo -> {
                    if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                        changeCompany.showListData(LoginForm.rows(baseInfo.getMessage()));
                    } else {
                        toastShow(baseInfo.getMessage());
                    }
                });
    }

    /**
     * 新用户引导：公司名称、首页、我的依次提示
     */
    void showNewAccountGuide() {
        SharedPreferences fix = getSharedPreferences("dzfconfig_fix", MODE_PRIVATE);
        // The flag is saved before the guide appears, so the guide counts as shown even if it is
        // interrupted.
        fix.edit().putBoolean("guide_shown", true).apply();
        // The steps chain through callbacks: company name, then the index tab, then the mine tab.
        // The last step passes null, which ends the chain.
        Guide.show(this, findViewById(R.id.index_company_name), new SimpleComponent(),
                () -> Guide.show(this, findViewById(R.id.tab_index), new SimpleComponentLeft(),
                        () -> Guide.show(this, findViewById(R.id.tab_mine), new SimpleComponentRight(), null)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves main alone if a newer instance has already replaced it.
        if (main == this) {
            main = null;
        }
    }
}
