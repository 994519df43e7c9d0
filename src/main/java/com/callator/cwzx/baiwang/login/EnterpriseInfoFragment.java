/*
 * Fragment that gives BaseFragment the enterprise info layout, a null title, and no view setup
 * beyond the base class.
 */
package com.callator.cwzx.baiwang.login;

import com.callator.cwzx.R;
import com.callator.cwzx.base.BaseFragment;

public class EnterpriseInfoFragment extends BaseFragment {


    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public Object getContentView() {
        return R.layout.fragment_enterprise_info;
    }

    @Override
    public void initView() {
        super.initView();
    }
}
