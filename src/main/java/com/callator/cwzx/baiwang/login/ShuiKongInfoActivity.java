/*
 * Shows the EnterpriseInfoFragment and ShuiKongInfoFragment pages in a ViewPager with one shared
 * bottom button. PageListener tracks the visible page in mCurrentPosition and relabels the button.
 * ShuiKongNextClickListener reads that field to either turn to the second page or leave for the
 * main screen.
 */
package com.callator.cwzx.baiwang.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.report.ReportTabsActivity;
import com.callator.cwzx.base.StatusBarBaseActivity;

import java.util.Arrays;

import butterknife.ButterKnife;

/**
 * 百望开票信息：企业信息、税控信息两页；第一页下一步翻到税控信息，第二页完成回首页（ShuiKongNextClickListener）
 */
public class ShuiKongInfoActivity extends StatusBarBaseActivity {
    TextView titleTextView;
    ViewPager vpShuikongInfo;
    TextView btnNext;
    /**
     * Index of the visible page. It starts at 0 to match the pager's first page, and it is
     * package-visible so the click listener can read it.
     */
    int mCurrentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baiwang_shuikong_info);
        ButterKnife.bind(this);
        titleTextView.setText("开票信息");
        vpShuikongInfo.setAdapter(new ReportTabsActivity.Pages(getSupportFragmentManager(),
                Arrays.<Fragment>asList(new EnterpriseInfoFragment(), new ShuiKongInfoFragment())));
        vpShuikongInfo.addOnPageChangeListener(new PageListener());
        btnNext.setOnClickListener(new ShuiKongNextClickListener(this));
    }

    /**
     * 记下当前页，最后一页的按钮为完成
     */
    class PageListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            mCurrentPosition = position;
            // Page 0 labels the button as next; any later page labels it as done.
            btnNext.setText(position == 0 ? "下一步" : "完成");
        }
    }
}
