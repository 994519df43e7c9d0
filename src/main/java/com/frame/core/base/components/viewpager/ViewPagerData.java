package com.frame.core.base.components.viewpager;

import android.support.v4.app.Fragment;

/**
 * tab 数据源
 */
public class ViewPagerData {

    /**标题*/
    public String tab;
    /**未读数量*/
    public String count;
    /**装载的Fragment*/
    public Fragment fragment;
}
