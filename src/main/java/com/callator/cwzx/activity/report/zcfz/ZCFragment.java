/*
 * Fragment that shows the asset rows (the title getTitle returns) for one period in an expandable
 * list, using the same layout and request as FZ_QYFragment. initData reads the period from the
 * hosting ZCFZ_Activity or uses today's date. It sets the period and company labels, then posts
 * the request. resultDo copies the asset list of the parsed ZCFZInfo into mLists and binds it
 * through ReportZCAdapter. A time picked in ShowWheelYMDialog is passed to OnZCFragmentListener,
 * the list is emptied and redrawn, and a new request is sent; onResume calls
 * zcFragmentFirstLoadFinish while mLists is still null.
 */
package com.callator.cwzx.activity.report.zcfz;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.R;
import com.callator.cwzx.adapter.ReportZCAdapter;
import com.callator.cwzx.base.BaseFragment;
import com.callator.cwzx.dao.ZCFZInfo;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.DZFDateFormatUtils;
import com.callator.cwzx.util.GsonUtil;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.dialog.ShowWheelYMDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 资产的fragment
 */
@NBSInstrumented
public class ZCFragment extends BaseFragment implements View.OnClickListener {
    private TextView timeSelectBtn;
    private RelativeLayout rlReportTime, report_nodataLayout;
    private ExpandableListView zcListView;
    private ArrayList<ZCFZInfo.ZcresmsgBean> mLists;
    private ReportZCAdapter mAdapter;
    /**
     * Index of the group last expanded by a tap; -1 until the first expansion.
     */
    private int expandPosition = -1;
    /**
     * Receives both period changes and the onResume call; set through
     * setOnFragmentFinishedListener.
     */
    private OnZCFragmentListener zcListener;

    private LinearLayout headView;
    private TextView companyNameTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public <T> T findView(int id) {
        return super.findView(id);
    }

    @Override
    public String getTitle() {
        return "资产";
    }

    @Override
    public void initView() {
        super.initView();
        timeSelectBtn = (TextView) mRootView.findViewById(R.id.time_selectBtn);
        rlReportTime = (RelativeLayout) mRootView.findViewById(R.id.rl_report_time);
        zcListView = (ExpandableListView) mRootView.findViewById(R.id.zcListview);
        report_nodataLayout = (RelativeLayout) mRootView.findViewById(R.id.report_nodataLayout);
        companyNameTv = findView(R.id.tv_report_name);
    }

    @Override
    public void initData() {
        super.initData();
        //初始化
        if (mLists == null) {
            // Assigned only here, which is the condition onResume checks.
            mLists = new ArrayList<>();
        }
        // The cast requires ZCFZ_Activity as host; another host throws ClassCastException.
        String period = ((ZCFZ_Activity) getActivity()).getSelectedTime();
        if (TextUtils.isEmpty(period)) {
            // Current date formatted with format5 is used when the activity gives an empty or null
            // period.
            period = DZFDateFormatUtils.format5.format(new Date());
        }

        timeSelectBtn.setText(period);
        companyNameTv.setText(SPFUitl.getStringData("cname", null));
        // Starts the asynchronous load; rows appear only once resultDo accepts the response.
        getData(period);
    }

    @Override
    public void initListener() {
        super.initListener();
        rlReportTime.setOnClickListener(this);

        // Custom group handling that closes the group recorded in expandPosition before expanding
        // a different one.
        zcListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                boolean isExpand = zcListView.isGroupExpanded(groupPosition);
                if (isExpand) {
                    zcListView.collapseGroup(groupPosition);
                } else {
                    // Example: the first tap on group 0 collapses index -1, expands 0 and stores
                    // 0; a second tap on 0 only collapses it and leaves expandPosition at 0.
                    zcListView.collapseGroup(expandPosition);
                    zcListView.expandGroup(groupPosition, false);
                    expandPosition = groupPosition;
                }
                // Consumes the click so the list does not also toggle the group on its own.
                return true;
            }
        });


    }

    @Override
    public Object getContentView() {
        return R.layout.fragment_zcfz_;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view.getId() == R.id.rl_report_time) {
            ShowWheelYMDialog showWheelBottonDialog = new ShowWheelYMDialog(getActivity());
            showWheelBottonDialog.setShowBottonDialog(new ShowWheelYMDialog.CallBack() {
                @Override
                public void regestTime(String value, String tips) {
                    // The label and listener are updated with the picked period before the rows
                    // are cleared and the request is sent.
                    timeSelectBtn.setText(value);
                    if (zcListener != null) {
                        zcListener.changedTime(value);
                    }
                    mLists.clear();
                    // Unlike FZ_QYFragment, this goes through showAdapter, which hides the no-data
                    // layout and, when no adapter exists yet, creates one over the empty list.
                    showAdapter();
                    getData(value);
                }
            });
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void getData(String period) {
        // Same endpoint and parameters as FZ_QYFragment; only the part of the response read later
        // differs.
        LAsyncHttpHelper.getInstance().post(getActivity(), "http://203.0.113.142:8092/photo/app/reportsvlt!doReport.action", preParams(period), new LAsyncHttpResponse(getActivity(), true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // On failure only the no-data layout is shown; mLists is not changed.
                report_nodataLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // parseResult turns the raw body into the BaseInfo that resultDo checks.
                super.onSuccess(statusCode, headers, responseBody);
                //结果解析和列表展示
                resultDo(parseResult(responseBody));
            }
        });
    }

    private RequestParams preParams(String period) {
        RequestParams params = new RequestParams();
        // Identifiers come from stored preferences and are sent as null when absent, except cid.
        params.put("account_id", SPFUitl.getStringData("account_id", null));
        params.put("account", SPFUitl.getStringData("account", null));
        params.put("corp", SPFUitl.getStringData("corp", null));
        // cid is filled from the "corp" key with an empty-string fallback.
        params.put("cid", SPFUitl.getStringData("corp", ""));
        params.put("cname", SPFUitl.getStringData("cname", null));
        params.put("period", period);
        params.put("operate", "2");
        // The params are passed through LRequestParams.loadMoreParams before being returned.
        return LRequestParams.loadMoreParams(params);
    }

    private void resultDo(BaseInfo result) {
        try {
            String msg = result.getMessage();
            // With the OK code the message is JSON for ZCFZInfo; otherwise it is text to show.
            if (ResultCode.OKCODE.equals(result.getCode())) {
                ZCFZInfo zcfzInfo = GsonUtil.json2Bean(msg, ZCFZInfo.class);
                // Reads only the asset list; the liability list of the same object is used by
                // FZ_QYFragment.
                List<ZCFZInfo.ZcresmsgBean> msgList = zcfzInfo.getZcresmsg();
                if (msgList != null && msgList.size() > 0) {
                    // Refills the existing list in place, since the adapter was created on mLists.
                    mLists.clear();
                    mLists.addAll(msgList);
                    //展示列表
                    showAdapter();
                } else {
                    ((ZCFZ_Activity) getActivity()).toastShow("未获取到数据");
                    // A null or empty asset list is reported as no data.
                    report_nodataLayout.setVisibility(View.VISIBLE);
                }
            } else {
                ((ZCFZ_Activity) getActivity()).toastShow(msg.equals("") ? "未获取到数据" : msg);
                // An empty message falls back to the generic no-data text; a null message throws
                // at equals and is handled by the catch below.
                report_nodataLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during parsing or display leaves the no-data layout visible.
            report_nodataLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showAdapter() {
        report_nodataLayout.setVisibility(View.GONE);
        // The adapter is created on the first call, even for an empty list; later calls notify it
        // and reset the scroll and expansion.
        if (mAdapter == null) {
            mAdapter = new ReportZCAdapter(getActivity(), mLists);
            zcListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
            resetListViewLocation();
        }
    }

    /**
     * 重置listview位置
     */
    private void resetListViewLocation() {
        // Walks the indexes of the current rows, collapsing any open group, then scrolls back to
        // the first row.
        for (int i = 0; i < mLists.size(); i++) {
            if (zcListView.isGroupExpanded(i)) {
                zcListView.collapseGroup(i);
            }
        }
        zcListView.setSelection(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because mLists is set only in initData, this call happens only while initData has not
        // yet run for this instance.
        if (mLists == null && zcListener != null) {
            zcListener.zcFragmentFirstLoadFinish();
        }
    }

    /**
     * 时间变化和首次加载的回调接口
     */
    public interface OnZCFragmentListener {
        /**
         * Called with the dialog's value before the list is cleared and reloaded.
         */
        void changedTime(String period);

        /**
         * Called from onResume under the null-list condition there.
         */
        void zcFragmentFirstLoadFinish();
    }

    /**
     * 设置回调接口的方法
     */
    public void setOnFragmentFinishedListener(OnZCFragmentListener listener) {
        // Replaces any previous listener; null turns both callbacks off.
        this.zcListener = listener;
    }
}
