/*
 * Fills a profile header with the stored user name and company, then wires each panel and row to
 * open its screen. The bill-approval panel is visible only when the stored "usergrade" is "1". The
 * four order shortcuts open one order screen with a different "index" extra.
 */
package com.callator.cwzx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.enterprise.EnterpriseActivity;
import com.callator.cwzx.activity.other.setting.Setting;
import com.callator.cwzx.activity.msg.CompanyNoticeActivity;
import com.callator.cwzx.activity.msg.SystemNoticeActivity;
import com.callator.cwzx.activity.msg.WorkRemindActicity;
import com.callator.cwzx.baiwang.login.ConnectAccountActivity;
import com.callator.cwzx.activity.other.ContactListActivity;
import com.callator.cwzx.activity.other.PjApproveActivity;
import com.callator.cwzx.activity.other.RebackPage;
import com.callator.cwzx.activity.other.manager.ManagerListPage;
import com.callator.cwzx.activity.other.order.MineOrderActivity;
import com.callator.cwzx.util.SPFUitl;

import butterknife.ButterKnife;

/**
 * 我的：订单入口、票据审批设置（管理员）、企业信息、设置
 * 我的：订单入口、票据审批设置（管理员）、同事通讯录、百望账号、意见反馈
 */
public class MineFragment extends Fragment {
    TextView mTvMineWaitPay;
    TextView mTvMinePayed;
    TextView mTvMineCompleted;
    TextView mTvMineAllOrder;
    /**
     * Its visibility is decided only in onCreateView, so a changed usergrade shows once the view
     * is rebuilt, for example by MainActivity.showTabs.
     */
    LinearLayout mPjApprovePanel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Every lookup below reads SPFUitl once, so the name and company do not refresh while this
        // view lives.
        ButterKnife.bind(this, view);
        ((TextView) view.findViewById(R.id.tv_mine_name)).setText(SPFUitl.getStringData("user_name", ""));
        ((TextView) view.findViewById(R.id.tv_mine_company)).setText(SPFUitl.getStringData("cname", ""));
        view.findViewById(R.id.members_panel).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), ManagerListPage.class)));
        // 票据审批只有管理员可以设置
        mPjApprovePanel.setVisibility("1".equals(SPFUitl.getStringData("usergrade", "")) ? View.VISIBLE : View.GONE);
        // The listener is set even when the panel is GONE; a gone view receives no clicks.
        mPjApprovePanel.setOnClickListener(v -> startActivity(new Intent(getActivity(), PjApproveActivity.class)));
        view.findViewById(R.id.contacts_panel).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), ContactListActivity.class)));
        view.findViewById(R.id.baiwang_panel).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), ConnectAccountActivity.class)));
        view.findViewById(R.id.reback_panel).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), RebackPage.class)));
        // 订单入口各打开我的订单的一页：0 全部，1 待支付，2 已支付，3 已完成
        mTvMineAllOrder.setOnClickListener(v -> toOrders(0));
        mTvMineWaitPay.setOnClickListener(v -> toOrders(1));
        mTvMinePayed.setOnClickListener(v -> toOrders(2));
        mTvMineCompleted.setOnClickListener(v -> toOrders(3));
        view.findViewById(R.id.mine_company_panel).setOnClickListener(v -> startActivity(new Intent(getActivity(), EnterpriseActivity.class)));
        view.findViewById(R.id.mine_setting_panel).setOnClickListener(v -> startActivity(new Intent(getActivity(), Setting.class)));
        // 消息：公司公告、系统通知、工作提醒
        view.findViewById(R.id.msg_company_notice_row).setOnClickListener(v -> startActivity(new Intent(getActivity(), CompanyNoticeActivity.class)));
        view.findViewById(R.id.msg_system_notice_row).setOnClickListener(v -> startActivity(new Intent(getActivity(), SystemNoticeActivity.class)));
        view.findViewById(R.id.msg_work_remind_row).setOnClickListener(v -> startActivity(new Intent(getActivity(), WorkRemindActicity.class)));
        return view;
    }

    /**
     * Passes the page as int extra "index"; values outside 0–3 are not checked here.
     */
    private void toOrders(int index) {
        startActivity(new Intent(getActivity(), MineOrderActivity.class).putExtra("index", index));
    }
}
