package com.callator.cwzx;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.callator.cwzx.view.guideview.Guide;
import com.callator.cwzx.view.guideview.SimpleComponent;
import com.callator.cwzx.view.guideview.SimpleComponentLeft;
import com.callator.cwzx.view.guideview.SimpleComponentRight;

/**
 * 首页：首页和我的两个页签
 */
public class MainActivity extends StatusBarBaseActivity {
    public static MainActivity main;

    private IndexFragment indexFragment;
    private MineFragment mineFragment;
    ChangeCompanyActivity changeCompany;
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 5) {
            changeCompany.dismiss();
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
            boolean mine = checkedId == R.id.tab_mine;
            getSupportFragmentManager().beginTransaction()
                    .show(mine ? mineFragment : indexFragment)
                    .hide(mine ? indexFragment : mineFragment)
                    .commit();
        });
        // 新账号首次进入首页显示引导，布局完成后再显示
        if (!getSharedPreferences("dzfconfig_fix", MODE_PRIVATE).getBoolean("guide_shown", false)) {
            getWindow().getDecorView().post(new MainActivity$2(this));
        }
    }

    /**
     * 首页和我的页签（切换公司后重新加载）
     */
    private void showTabs() {
        indexFragment = new IndexFragment();
        mineFragment = new MineFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, indexFragment)
                .add(R.id.main_container, mineFragment)
                .hide(mineFragment)
                .commit();
        ((RadioGroup) findViewById(R.id.main_tabs)).check(R.id.tab_index);
    }

    /**
     * 切换公司：弹窗列出账号的公司，切换成功后（消息 5）按新公司重新加载
     */
    public void showChangeCompany() {
        changeCompany = new ChangeCompanyActivity(this, handler);
        changeCompany.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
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
        fix.edit().putBoolean("guide_shown", true).apply();
        Guide.show(this, findViewById(R.id.index_company_name), new SimpleComponent(),
                () -> Guide.show(this, findViewById(R.id.tab_index), new SimpleComponentLeft(),
                        () -> Guide.show(this, findViewById(R.id.tab_mine), new SimpleComponentRight(), null)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (main == this) {
            main = null;
        }
    }
}
