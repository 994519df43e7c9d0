/*
 * Shared base for single-month statements that have a current-period column and a year-to-date
 * column. A subclass calls showStatement once, from onCreate after binding, with its operate code,
 * bean type and views. That call stores them, wires the period picker and group clicks, and loads
 * the current month. Each load posts the period and operate, then parses the response into
 * beanType. It hands the lines to the subclass's adapter. At most one group stays expanded,
 * tracked in expandPosition.
 */
package com.callator.cwzx.activity.report;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.ReportMoneyBean;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.DZFDateFormatUtils;
import com.callator.cwzx.util.GsonUtil;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.dialog.ShowWheelYMDialog;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 资金流水、利润表共用：所选月份（默认本月）的报表项目，本期与本年累计两列；
 * 点一级项目展开其明细，同时只展开一项
 */
abstract class ReportStatementActivity extends StatusBarBaseActivity {
    private String operate;
    private Class<? extends ReportMoneyBean> beanType;
    private TextView timeTv;
    private ExpandableListView listView;
    private View noDataLayout;
    /**
     * Index of the single expanded group, or -1 when none is; reset on every load because a new
     * adapter starts fully collapsed.
     */
    private int expandPosition = -1;

    /**
     * 期间栏点开月份选择，取本月的报表（reportsvlt 的 operate）
     */
    void showStatement(String operate, Class<? extends ReportMoneyBean> beanType, TextView timeTv, View timeBar,
                       ExpandableListView listView, View noDataLayout) {
        this.operate = operate;
        this.beanType = beanType;
        this.timeTv = timeTv;
        this.listView = listView;
        this.noDataLayout = noDataLayout;
        // Each month chosen in the wheel dialog triggers a fresh load; the tips argument is
        // ignored.
        timeBar.setOnClickListener(v -> new ShowWheelYMDialog(this).setShowBottonDialog((value, tips) -> getData(value)));
        // Returning true consumes the click, so the list's default expand-or-collapse does not
        // also run.
        listView.setOnGroupClickListener((parent, v, group, id) -> {
            if (listView.isGroupExpanded(group)) {
                listView.collapseGroup(group);
            } else {
                // Closes the previously open group first: with group 2 open, tapping group 5
                // collapses 2, expands 5 and records 5.
                listView.collapseGroup(expandPosition);
                listView.expandGroup(group, false);
                expandPosition = group;
            }
            return true;
        });
        // The first load uses today's date formatted with format5, the same field that later loads
        // get from the dialog.
        getData(DZFDateFormatUtils.format5.format(new Date()));
    }

    abstract ExpandableListAdapter adapter(ArrayList<ReportMoneyBean.ResmsgBean> lines);

    private void getData(String period) {
        // The period text changes before the request, so it shows the requested month even if the
        // load then fails.
        timeTv.setText(period);
        RequestParams params = new RequestParams();
        params.put("account_id", SPFUitl.getStringData("account_id", null));
        params.put("account", SPFUitl.getStringData("account", null));
        params.put("corp", SPFUitl.getStringData("corp", null));
        // cid is sent with the same stored corp value as corp.
        params.put("cid", SPFUitl.getStringData("corp", null));
        params.put("cname", SPFUitl.getStringData("cname", null));
        params.put("period", period);
        params.put("operate", operate);
        // Sends the request to the fixed report endpoint; the operate set by the subclass decides
        // which statement comes back.
        LAsyncHttpHelper.getInstance().post(this, "http://203.0.113.10:8092/photo/app/reportsvlt!doReport.action",
                LRequestParams.loadMoreParams(params), new LAsyncHttpResponse(this, true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        resultDo(parseResult(responseBody));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        // A failed request only shows the empty layout and leaves the list's old
                        // adapter in place.
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void resultDo(BaseInfo result) {
        boolean ok = ResultCode.OKCODE.equals(result.getCode());
        // Lines are parsed only on an OK code, by Gson-converting result.getObject() into
        // beanType; any other code leaves lines null.
        List<ReportMoneyBean.ResmsgBean> lines = ok ? GsonUtil.json2Bean(result.getObject().toString(), beanType).getResmsg() : null;
        // Reset before the empty check, so a failed or empty load also forgets the old expanded
        // group.
        expandPosition = -1;
        if (lines == null || lines.isEmpty()) {
            // The server message is shown only for an error code that carries text; an OK with no
            // lines, or an error with an empty message, shows "未获取到数据".
            toastShow(ok || TextUtils.isEmpty(result.getMessage()) ? "未获取到数据" : result.getMessage());
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        noDataLayout.setVisibility(View.GONE);
        // The lines are copied into a new ArrayList because adapter() takes that type.
        listView.setAdapter(adapter(new ArrayList<>(lines)));
    }
}
