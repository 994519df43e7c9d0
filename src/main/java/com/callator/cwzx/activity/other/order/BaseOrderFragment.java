/*
 * Base for the order list fragments: initView binds the views under mRootView with ButterKnife, so
 * subclasses can use their bound fields afterwards.
 */
package com.callator.cwzx.activity.other.order;

import com.callator.cwzx.base.BaseFragment;

import butterknife.ButterKnife;

/**
 * 订单列表碎片的基类：布局创建后先绑定 @BindView 字段，再 initListener、initData
 */
public abstract class BaseOrderFragment extends BaseFragment {

    @Override
    public void initView() {
        ButterKnife.bind(this, mRootView);
    }
}
