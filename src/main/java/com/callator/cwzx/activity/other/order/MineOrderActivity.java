/*
 * Tabbed order list: five fragments are created once and handed to a FragmentPagerAdapter.
 * setupWithViewPager then builds the TabLayout's tabs from each fragment's getTitle through
 * getPageTitle. The "index" extra selects the starting page after the tabs are linked, so the
 * matching tab is highlighted.
 */
package com.callator.cwzx.activity.other.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.order.fragment.AllOrderFragment;
import com.callator.cwzx.activity.other.order.fragment.CompletedFragment;
import com.callator.cwzx.activity.other.order.fragment.MoneyBackFragment;
import com.callator.cwzx.activity.other.order.fragment.PayedFragment;
import com.callator.cwzx.activity.other.order.fragment.WaitPayFragment;

import butterknife.ButterKnife;

/**
 * 我的订单：全部、待支付、已支付、已完成、退款五个标签页，extra "index" 是打开时选中的一页
 */
public class MineOrderActivity extends MainOrderActivity {
    TabLayout mTabLayout;
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orders_activity_mine);
        ButterKnife.bind(this);
        mTitleTextView.setText("我的订单");
        // The array order is the tab order, so an "index" of 1 opens WaitPayFragment, and getItem
        // hands back these same instances instead of creating new ones.
        final BaseOrderFragment[] fragments = {new AllOrderFragment(), new WaitPayFragment(),
                new PayedFragment(), new CompletedFragment(), new MoneyBackFragment()};
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return fragments[position].getTitle();
            }
        });
        // Tabs are built from the adapter's page titles, so the adapter must be set before this
        // call.
        mTabLayout.setupWithViewPager(mViewPager);
        // With no "index" extra the first tab, the full order list, is shown; ViewPager clamps a
        // value outside 0..4 to the nearest page.
        mViewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
