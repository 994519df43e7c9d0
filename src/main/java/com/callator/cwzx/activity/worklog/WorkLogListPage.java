/*
 * Lists work logs sent by or to the user, with one request per tab. onCreate reads the fw extra
 * into flag, which picks the title, is posted with every request and chooses which name column is
 * shown. selectTab switches between daily and weekly logs and refreshes. Tab taps, pull-to-refresh
 * and returning via onRestart all go through onRefresh. A successful reply replaces lists, which
 * the adapter and showDetailDialog share by index.
 */
package com.callator.cwzx.activity.worklog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.chat.view.PullRefreshListView;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.dialog.WorklogDetailDialog;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 我发出的 / 我收到的日志（extra fw 为 WorkLogMainActivity.SENT / RECEIVED），日报、周报两个标签，下拉刷新，
 * 点一条看详情
 */
public class WorkLogListPage extends StatusBarBaseActivity implements PullRefreshListView.LoadingListener {
    TextView titleTv;
    ImageView rightBtn;
    PullRefreshListView listView;
    TextView dayReportTv;
    TextView dayReportLine;
    TextView weekReportTv;
    TextView weekReportLine;
    ImageView worklogImage;

    /**
     * WorkLogMainActivity.SENT or RECEIVED as passed in. Anything other than SENT is treated as
     * received in the title and the name column.
     */
    private String flag;
    /**
     * Current tab. onRefresh, showList, the add button and the detail dialog all read it, so it
     * must change before the refresh starts.
     */
    private boolean day = true;
    /**
     * Starts empty and is replaced only by a successful reply, so a failed refresh keeps the old
     * rows on screen.
     */
    private List<Map<String, String>> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worklog_list);
        ButterKnife.bind(this);
        flag = getIntent().getStringExtra("fw");
        titleTv.setText(WorkLogMainActivity.SENT.equals(flag) ? "我发出的" : "我收到的");
        dayReportTv.setOnClickListener(v -> selectTab(true));
        weekReportTv.setOnClickListener(v -> selectTab(false));
        // The add button writes a log of the currently selected tab's type.
        rightBtn.setOnClickListener(v -> toWhere(WorkLogCreateActivity.class,
                day ? WorkLogMainActivity.DAY : WorkLogMainActivity.WEEK));
        listView.setOnItemClickListener(new WorkLogItemClickListener(this));
        listView.setLoadingListener(this);
        // The initial selection also triggers the first load.
        selectTab(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return, for example after writing a log from the add button.
        onRefresh();
    }

    private void selectTab(boolean day) {
        this.day = day;
        int on = getResources().getColor(R.color.toplayout_color_);
        int off = getResources().getColor(R.color.text_dark);
        dayReportTv.setTextColor(day ? on : off);
        weekReportTv.setTextColor(day ? off : on);
        dayReportLine.setVisibility(day ? View.VISIBLE : View.INVISIBLE);
        weekReportLine.setVisibility(day ? View.INVISIBLE : View.VISIBLE);
        // Every tab tap reloads. Rows from the previous tab stay visible until the reply arrives.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        RequestParams params = new RequestParams();
        params.put("operate", "402");
        // operate 402 lists logs filtered by type and by flag.
        params.put("type", day ? WorkLogMainActivity.DAY : WorkLogMainActivity.WEEK);
        params.put("flag", flag);
        LAsyncHttpHelper.getInstance().post(this, WorkLogMainActivity.URL, LRequestParams.loadMoreParams(params),
                new LAsyncHttpResponse(this, false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        showList(parseResult(responseBody));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        listView.refreshComplete();
                        // Runs on success and failure alike. The whole list comes in one reply, so
                        // load-more is switched off after each refresh.
                        listView.setNoMore(true);
                    }
                });
    }

    /** 一次取回全部日志，没有下一页 */
    @Override
    public void onLoadMore() {
        listView.loadMoreComplete();
    }

    private void showList(BaseInfo baseInfo) {
        if (!ResultCode.OKCODE.equals(baseInfo.getCode())) {
            toastShow(baseInfo.getMessage());
            return;
        }
        // When the code is OK, resmsg holds the JSON array of rows itself, not a message.
        lists = WorkLogMainActivity.rows(baseInfo.getMessage());
        // 我发出的显示接收人，我收到的显示发送人
        String name = WorkLogMainActivity.SENT.equals(flag) ? "recipient" : "username";
        // The content column follows the tab: todaycompleted for daily logs and thisweek for
        // weekly ones.
        listView.setAdapter(new SimpleAdapter(this, lists, R.layout.worklog_item,
                new String[]{name, "creattime", day ? "todaycompleted" : "thisweek"},
                new int[]{R.id.worklog_item_name, R.id.worklog_item_time, R.id.worklog_item_content}));
        // An empty list shows the placeholder image instead of rows.
        worklogImage.setVisibility(lists.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void showDetailDialog(int position) {
        // position indexes lists directly because the list view adds no header row. day and flag
        // are passed to the dialog along with the row.
        new WorklogDetailDialog(this, lists.get(position), day, flag).showAtLocation(listView, Gravity.CENTER, 0, 0);
    }
}
