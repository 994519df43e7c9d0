package com.callator.cwzx;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.callator.cwzx.activity.IndexFragment;
import com.callator.cwzx.activity.MineFragment;
import com.callator.cwzx.base.StatusBarBaseActivity;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        main = this;
        indexFragment = new IndexFragment();
        mineFragment = new MineFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, indexFragment)
                .add(R.id.main_container, mineFragment)
                .hide(mineFragment)
                .commit();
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
