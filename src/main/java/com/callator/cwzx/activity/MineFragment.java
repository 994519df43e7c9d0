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
import com.callator.cwzx.activity.other.manager.ManagerListPage;
import com.callator.cwzx.util.SPFUitl;

import butterknife.ButterKnife;

/**
 * 我的：订单入口、票据审批设置（管理员）
 */
public class MineFragment extends Fragment {
    TextView mTvMineWaitPay;
    TextView mTvMinePayed;
    TextView mTvMineCompleted;
    TextView mTvMineAllOrder;
    LinearLayout mPjApprovePanel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        ((TextView) view.findViewById(R.id.tv_mine_name)).setText(SPFUitl.getStringData("user_name", ""));
        ((TextView) view.findViewById(R.id.tv_mine_company)).setText(SPFUitl.getStringData("cname", ""));
        view.findViewById(R.id.members_panel).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), ManagerListPage.class)));
        // 票据审批只有管理员可以设置
        mPjApprovePanel.setVisibility("1".equals(SPFUitl.getStringData("usergrade", "")) ? View.VISIBLE : View.GONE);
        return view;
    }
}
