/*
 * PagerAdapter that reuses page views. destroyItem detaches a page and pushes it onto a stack, and
 * instantiateItem pops the most recently removed one, which may be null, and passes it to getView
 * for rebinding. Each page object is the view itself.
 */
package com.callator.cwzx.view.flipper.recycling;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

/**
 * 复用页面 View 的 PagerAdapter：移出的页面留着，下一页由 getView 当作 convertView 重新绑定。
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final ArrayDeque<View> scrap = new ArrayDeque<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // poll returns null while no page has been removed yet, so getView must create a view in
        // that case.
        View view = getView(position, scrap.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        scrap.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * notifyDataSetChanged 后每一页都重新绑定。
     */
    @Override
    public int getItemPosition(Object object) {
        // The pager then destroys and recreates every page, sending each through the scrap stack.
        return POSITION_NONE;
    }
}
