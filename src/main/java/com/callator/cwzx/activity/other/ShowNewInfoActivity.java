/*
 * First-run guide. For each entry of the new_info_titles array it builds one coloured text page
 * and one indicator dot, shows the pages in a ViewPager, and highlights the dot for the current
 * page. Both the page change listener and the tonextBtn click listener are given this activity.
 * setPointBackground is public and takes a page index.
 */
package com.callator.cwzx.activity.other;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.SuperActivity;
import com.callator.cwzx.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页，最后一页显示“立即体验”进入登录
 */
public class ShowNewInfoActivity extends SuperActivity {
    /**
     * Colours repeat in order when there are more titles than colours; the fourth page (i = 3)
     * takes index 3 % 3 = 0, the first colour.
     */
    private static final int[] PAGE_COLORS = {0xFF2B8BE8, 0xFF3BB273, 0xFFF08C2E};

    List<View> list = new ArrayList<>();
    LinearLayout llPoint;
    View tonextBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_new_info);
        llPoint = (LinearLayout) findViewById(R.id.llPoint);
        tonextBtn = findViewById(R.id.tonextBtn);
        String[] titles = getResources().getStringArray(R.array.new_info_titles);
        for (int i = 0; i < titles.length; i++) {
            TextView page = (TextView) Tools.inflate(R.layout.item_new_info);
            page.setText(titles[i]);
            page.setBackgroundColor(PAGE_COLORS[i % PAGE_COLORS.length]);
            list.add(page);
            ImageView point = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Tools.dip2px(8), Tools.dip2px(8));
            lp.setMargins(Tools.dip2px(4), 0, Tools.dip2px(4), 0);
            // Dots are added in the same loop as pages, so their count equals the page count and
            // dot i belongs to page i.
            llPoint.addView(point, lp);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.new_info_pager);
        pager.setAdapter(new PagesAdapter());
        pager.addOnPageChangeListener(new PageChangeListener(this));
        tonextBtn.setOnClickListener(new LoginClickListener(this));
        // The pager starts on page 0, so the first dot is highlighted here.
        setPointBackground(0);
    }

    /**
     * 当前页的圆点高亮
     */
    public void setPointBackground(int position) {
        // Every dot is reset on each call, so only the dot at position is selected; a position out
        // of range leaves all dots unselected.
        for (int i = 0; i < llPoint.getChildCount(); i++) {
            ((ImageView) llPoint.getChildAt(i)).setImageResource(
                    i == position ? R.mipmap.point_selected : R.mipmap.point_normal);
        }
    }

    /**
     * Serves the prebuilt page views directly, with each view acting as its own key, which is why
     * isViewFromObject compares by identity.
     */
    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is added each time; destroyItem removing it from the
            // container lets it be added again when the page returns.
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
