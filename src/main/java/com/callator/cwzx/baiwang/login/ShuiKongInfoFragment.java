/*
 * Fragment that gives BaseFragment the shuikong info layout, a null title, and no view setup
 * beyond the base class.
 */
package com.callator.cwzx.baiwang.login;

import com.callator.cwzx.R;
import com.callator.cwzx.base.BaseFragment;

public class ShuiKongInfoFragment extends BaseFragment {


    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public Object getContentView() {
        return R.layout.fragment_shuikong_info;
    }

    @Override
    public void initView() {
        super.initView();
    }
}
