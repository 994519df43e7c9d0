/*
 * Base for the boss report pages. onCreateView inflates a shared frame with a period bar and puts
 * the subclass's content layout into it. It then builds a StateLayout over the content, loading
 * and empty views, and calls initView, initListener and initData in that order. Picking a range
 * posts a MessageEvent, which ReportTabsActivity records, and then calls getData(start, end). By
 * default that forwards the start month to getData(time).
 */
package com.callator.cwzx.activity.report.boss;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.BaseFragment;
import com.callator.cwzx.dao.MessageEvent;
import com.callator.cwzx.util.CheckUtils;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.dialog.ShowWheelMMDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 老板看账各页的基类：顶部期间栏（点击选择起止月份，并经 EventBus 告知宿主），
 * 下面是页面内容，及加载中、无数据两种状态
 */
public abstract class BaseReportFragment extends BaseFragment {
    protected Context context;
    protected SharedPreferences sharedPreferences;
    protected TextView tvReportTime;
    protected StateLayout stateLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view kept from an earlier creation is not inflated again; the call goes to
        // BaseFragment's onCreateView instead.
        if (mRootView != null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        context = getActivity();
        sharedPreferences = SPFUitl.getSharedPreferences();
        mRootView = inflater.inflate(R.layout.fragment_report_base, container, false);
        tvReportTime = findView(R.id.tv_report_time);
        FrameLayout frame = findView(R.id.fl_report_state);
        // getContentView must return a layout id, since its result is cast to Integer and inflated
        // into the state frame.
        View content = inflater.inflate((Integer) getContentView(), frame, false);
        // Index 0 places the content first in the frame, before the loading and empty views
        // already in the layout.
        frame.addView(content, 0);
        stateLayout = new StateLayout(content, findView(R.id.pb_report_loading), findView(R.id.tv_report_empty));
        mRootView.findViewById(R.id.rl_report_time).setOnClickListener(v -> showTimeDialog());
        initView();
        initListener();
        // Runs last, after views and listeners are ready.
        initData();
        return mRootView;
    }

    private void showTimeDialog() {
        new ShowWheelMMDialog(getActivity()).setShowBottonDialog((start, end, all) -> {
            // The period is posted before loading, so the host activity has recorded it by the
            // time this page fetches.
            EventBus.getDefault().post(new MessageEvent(start, end));
            getData(start, end);
        });
    }

    /**
     * 取一个月份（yyyy-MM）的报表
     */
    protected void getData(String time) {
    }

    /**
     * 取起止月份的报表；按月的页面取起始月份
     */
    protected void getData(String start, String end) {
        // For example, picking 2024-01 to 2024-03 on a monthly page loads 2024-01.
        getData(start);
    }

    /**
     * 无查看报表的权限时提示，并显示无数据
     */
    protected boolean isHashPower() {
        // On true nothing changes on screen; on false the empty view is shown, so the caller only
        // has to stop.
        if (CheckUtils.isHashPower()) {
            return true;
        }
        stateLayout.showEmptyView();
        return false;
    }

    /**
     * 有数据时显示内容并返回 true，否则显示无数据
     */
    protected boolean checkDatas(List<?> datas) {
        // Null and empty both count as no data; any other list shows the content and returns true.
        if (datas == null || datas.isEmpty()) {
            stateLayout.showEmptyView();
            return false;
        }
        stateLayout.showContentView();
        return true;
    }

    /**
     * 内容、加载中、无数据三者只显示其一
     */
    public static class StateLayout {
        /**
         * Fixed order: 0 is content, 1 is loading, 2 is empty; the show methods rely on these
         * indexes.
         */
        private final View[] views;

        StateLayout(View content, View loading, View empty) {
            views = new View[]{content, loading, empty};
        }

        public void showContentView() {
            show(0);
        }

        public void showLoadingView() {
            show(1);
        }

        public void showEmptyView() {
            show(2);
        }

        /**
         * For example, show(2) hides the content and the loading view and makes only the empty
         * view visible.
         */
        private void show(int which) {
            for (int i = 0; i < views.length; i++) {
                views[i].setVisibility(i == which ? View.VISIBLE : View.GONE);
            }
        }
    }
}
