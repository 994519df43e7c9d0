package com.callator.cwzx.activity.report;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.BaseFragment;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 报表的页签宿主：标题栏、页签，各页常驻（切换页签时重新取数的页面都已建好视图）；
 * 记下任一页经 EventBus 告知的所选期间
 */
public class ReportTabsActivity extends StatusBarBaseActivity {
    TextView titleTv;
    TabLayout tabLayout;
    protected ViewPager viewPager;
    public List<Fragment> fragments;
    protected MessageEvent period;

    protected void showTabs(String title, Fragment... pages) {
        setContentView(R.layout.activity_report_tabs);
        ButterKnife.bind(this);
        titleTv.setText(title);
        fragments = Arrays.asList(pages);
        viewPager.setOffscreenPageLimit(pages.length - 1);
        viewPager.setAdapter(new Pages(getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onTimeSelected(MessageEvent event) {
        period = event;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 每页一个 BaseFragment，页签标题取其 getTitle()
     */
    static class Pages extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        Pages(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ((BaseFragment) fragments.get(position)).getTitle();
        }
    }
}
