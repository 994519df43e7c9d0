/*
 * Holds the title, list and loading views shared by the order screens. It declares only the fields
 * and has no onCreate, so layout and binding are left to subclasses such as MineOrderActivity.
 */
package com.callator.cwzx.activity.other.order;

import android.widget.TextView;

import com.callator.cwzx.base.SuperActivity;
import com.callator.cwzx.view.LoadingLayout;
import com.callator.cwzx.view.xrecyclerview.XRecyclerView;

/**
 * 订单列表的宿主：列表行（MineOrderAdapter）的取消、确认完成经它解析服务器回复。
 * 带全部/待支付/已支付/已完成/退款标签页的 MineOrderActivity 是它。
 */
public class MainOrderActivity extends SuperActivity {
    TextView mTitleTextView;
    XRecyclerView mRecyclerView;
    LoadingLayout mLoading;
}
