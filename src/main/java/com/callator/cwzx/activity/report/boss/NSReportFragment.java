/*
 * Shows the tax report for a start-to-end period as an expandable list, with one group for each
 * returned row. initData falls back to today for both bounds and remembers the period, so a later
 * initData call repeats the last request. processData turns each JSON object into a map of income
 * and tax fields and hands the list to the adapter. The group click listener keeps at most one
 * group open that it recorded itself, and upDateUiData opens group 0 by default when there are at
 * least two groups.
 */
package com.callator.cwzx.activity.report.boss;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.callator.cwzx.R;
import com.callator.cwzx.adapter.ReportNSAdapter;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.DZFDateFormatUtils;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.SPFUitl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 老板模式 纳税
 *
 */
@NBSInstrumented
public class NSReportFragment extends BaseReportFragment {


    private TextView tvName;

    /**
     * Cleared and refilled in place for each response; the adapter is built from this same
     * instance.
     */
    private ArrayList<HashMap<String, String>> mDatas;

    private ExpandableListView elvNSReport;

    private ReportNSAdapter mAdapter;

    /**
     * Starts at -1, meaning no group has been opened by a click yet; group 0, which upDateUiData
     * opens, is never stored here.
     */
    private int expandPosition = -1;// 记录上一次展开的组位置

    /**
     * The start and end of the last requested period, both set by getData and reused by initData.
     */
    private String currentStart;
    private String currentEnd;

    @Override
    public String getTitle() {
        return "纳税";
    }

    @Override
    public Object getContentView() {
        return R.layout.fragment_report_ns;
    }

    @Override
    public void initView() {
        elvNSReport = findView(R.id.elv_ns_report);

        tvName = findView(R.id.tv_report_name);
    }

    @Override
    public void initData() {
        if (mDatas == null) {
            mDatas = new ArrayList<HashMap<String, String>>();
        }

        // 公司名称
        tvName.setText(sharedPreferences.getString("cname", ""));

        // Today's date is used only when either bound is still empty, so a period chosen earlier
        // survives a later initData call.
        if (TextUtils.isEmpty(currentStart) || TextUtils.isEmpty(currentEnd)) {
            Date d = new Date();
            String currentDay = DZFDateFormatUtils.format5.format(d);
            currentStart = currentDay;
            currentEnd = currentDay;
        }
        getData(currentStart, currentEnd);
    }

    @Override
    public void initListener() {
        elvNSReport.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                // Group 0 is opened by upDateUiData without being recorded in expandPosition, so
                // it is closed here on its own when any other group is clicked.
                if (groupPosition != 0) {
                    if (elvNSReport.isGroupExpanded(0)) {
                        elvNSReport.collapseGroup(0);
                    }
                }

                boolean isExpand = elvNSReport.isGroupExpanded(groupPosition);
                // A click on an open group closes it; a click on a closed group first closes the
                // last group opened by a click, then opens this one.
                if (isExpand) {
                    // 关闭 当前组
                    elvNSReport.collapseGroup(groupPosition);
                } else {
                    elvNSReport.collapseGroup(expandPosition);
                    // 展开 点击那一项
                    elvNSReport.expandGroup(groupPosition, false);
                    expandPosition = groupPosition;
                }

                // Returning true consumes the click, so the list's default toggle does not run on
                // top of the manual handling above.
                return true;
            }
        });

        elvNSReport.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Child clicks are consumed and do nothing.
                return true;
            }
        });
    }

    /**
     * Stores the period before the request, so initData can repeat it later.
     */
    @Override
    protected void getData(String start, String end) {
        currentStart = start;
        currentEnd = end;
        // The label drops everything up to and including end's first hyphen, so a start and end
        // shaped like yyyy-MM show as the full start, then 至, then MM. An end with no hyphen gives
        // indexOf -1, so substring(0) shows the whole end.
        String timeStr = start + "至" + end.substring(end.indexOf("-") + 1);
        tvReportTime.setText(timeStr);
        stateLayout.showLoadingView();
        // When isHashPower returns false, no request is sent, but the period has still been stored
        // and the label updated.
        if (isHashPower()) {
            RequestParams params = getParams(start, end);
            LAsyncHttpHelper.getInstance().post(context,
                    "http://203.0.113.10:8092/photo/app/reportsvlt!doReport.action", params, new LAsyncHttpResponse(getActivity(), true) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            super.onSuccess(statusCode, headers, responseBody);
                            processData(new String(responseBody));
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            super.onFailure(statusCode, headers, responseBody, error);

                            stateLayout.showEmptyView();
                        }
                    });
        }
    }

    private void processData(String netData) {
        try {
            JSONObject retJson = NBSJSONObjectInstrumentation.init(netData);
            String rescode = retJson.get("rescode").toString();
            String resmsg = retJson.get("resmsg").toString();

            // On success, resmsg holds the JSON array text.
            if (ResultCode.OKCODE.equals(rescode)) {
                mDatas.clear();
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(resmsg);
                if (jsonArray.length() > 0) {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        // optString turns a missing key into an empty string, so incomplete rows
                        // still load.
                        map.put("period", jsonObject.optString("period"));// 日期
                        map.put("zysr", jsonObject.optString("zysr", ""));// 主营收入额
                        map.put("qtywsr", jsonObject.optString("qtywsr", ""));// 其他业务收入额
                        map.put("insum", jsonObject.optString("insum", ""));// 收入合计
                        map.put("zztax", jsonObject.optString("zztax", ""));// 增值税
                        map.put("busitax", jsonObject.optString("busitax", ""));// 营业税
                        map.put("spendtax", jsonObject.optString("spendtax", ""));// 消费税
                        map.put("csmaintax", jsonObject.optString("csmaintax", ""));// 城市维护建设税
                        map.put("studytax", jsonObject.optString("studytax", ""));// 教育费附加
                        map.put("partstudytax", jsonObject.optString("partstudytax", ""));// 地方教育费附加
                        map.put("taxsum", jsonObject.optString("taxsum", ""));// 税费合计

                        mDatas.add(map);
                    }
                    // The list is redrawn only when checkDatas accepts the rows.
                    if (checkDatas(mDatas)) {
                        upDateUiData();
                    }
                } else {
                    // For an empty array, checkDatas gets the cleared list, and its result is not
                    // used.
                    checkDatas(mDatas);
                }
            } else {
                // Falls back to a fixed no-tax-report text when the server message is empty.
                MyLog.showToast(getContext(), resmsg.equals("") ? "暂无纳税信息" : resmsg);
                stateLayout.showEmptyView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            stateLayout.showEmptyView();
        }

    }

    private void upDateUiData() {
        // The first call attaches a new adapter; later calls notify it and then collapse
        // everything and scroll to the top.
        if (mAdapter == null) {
            mAdapter = new ReportNSAdapter(getActivity(), mDatas);
            elvNSReport.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
            resetListViewLocation();
        }
        // Runs after the reset above, so whenever there are two or more groups, group 0 ends up
        // open after every refresh; a single group stays closed.
        if (mAdapter.getGroupCount() >= 2) {
            // 展开第一组

            elvNSReport.expandGroup(0);

        }
    }

    private void resetListViewLocation() {
        // Loops over the rows in mDatas, collapsing each group index that is open.
        for (int i = 0; i < mDatas.size(); i++) {
            if (elvNSReport.isGroupExpanded(i)) {
                elvNSReport.collapseGroup(i);// 默认全部折叠
            }
        }
        // Scrolls back to the first group after the collapse.
        elvNSReport.setSelection(0);// 定位到第一条
    }

    /**
     * 参数
     */
    private RequestParams getParams(String start, String end) {
        RequestParams params = new RequestParams();
        params.put("account_id", sharedPreferences.getString("account_id", ""));
        params.put("account", sharedPreferences.getString("account", ""));
        params.put("corp", sharedPreferences.getString("corp", ""));
        params.put("cid", sharedPreferences.getString("corp", ""));
        params.put("cname", sharedPreferences.getString("cname", ""));
        params.put("tcorp", SPFUitl.getStringData("tcorp", null));
        params.put("beginperiod", start);
        params.put("endperiod", end);
        // The operate value here is "15"; it and the period keys are what set this request apart
        // from the day and month reports.
        params.put("operate", "15");

        return LRequestParams.loadMoreParams(params);
    }

}
