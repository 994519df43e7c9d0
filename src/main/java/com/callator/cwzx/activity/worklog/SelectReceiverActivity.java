/*
 * Lets the user pick recipients for a work log. onCreate sends request operate 403 to the work-log
 * URL. showList builds one map per colleague and marks those whose userid appears in the
 * receiverid extra. It lists them with a SimpleAdapter that draws the check icon from flag. Clicks
 * go to ReceiverItemClickListener, which gets this activity. selectOk returns the chosen names and
 * ids. lists, selectedLists and num are the state these parts share.
 */
package com.callator.cwzx.activity.worklog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 选择日志接收人：本公司的同事，extra receiverid（逗号分隔）为已选的人。返回 receiver（姓名）和 receiverid，均逗号分隔。
 */
public class SelectReceiverActivity extends StatusBarBaseActivity {
    TextView titleTv;
    TextView rightBtn;
    ListView receiverListView;

    /** 同事：userid、username、usercode、photopath，flag 为 "true" / "false" */
    List<Map<String, String>> lists = new ArrayList<>();
    /**
     * Shares its Map objects with lists; selectOk reads names and ids from it in the order entries
     * were added.
     */
    List<Map<String, String>> selectedLists = new ArrayList<>();
    /**
     * Count of chosen colleagues shown in the title.
     */
    int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worklog_select_receiver);
        ButterKnife.bind(this);
        rightBtn.setText("确定");
        // Called before loading while num is 0, so the title starts as "选择接收人".
        setCheckTitle();
        receiverListView.setOnItemClickListener(new ReceiverItemClickListener(this));
        RequestParams params = new RequestParams();
        params.put("operate", "403");
        // Only success is handled here; a failed request leaves the list empty.
        LAsyncHttpHelper.getInstance().post(this, WorkLogMainActivity.URL, LRequestParams.loadMoreParams(params),
                new LAsyncHttpResponse(this, true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        showList(parseResult(responseBody));
                    }
                });
    }

    private void showList(BaseInfo baseInfo) {
        // A non-OK code shows the server's message and returns with nothing listed.
        if (!ResultCode.OKCODE.equals(baseInfo.getCode())) {
            toastShow(baseInfo.getMessage());
            return;
        }
        lists = WorkLogMainActivity.rows(baseInfo.getMessage());
        // 已选的人放进 selectedLists 的是列表里的同一个 Map，取消选择时才能移除
        String chosen = getIntent().getStringExtra("receiverid");
        // A null or empty extra means no preselection; "12,7" gives ids "12" and "7". Pieces are
        // not trimmed, so "12, 7" yields " 7", which matches no userid.
        List<String> ids = Arrays.asList(TextUtils.isEmpty(chosen) ? new String[0] : chosen.split(","));
        for (Map<String, String> map : lists) {
            // An exact string match on userid decides the initial check state.
            boolean checked = ids.contains(map.get("userid"));
            map.put("flag", String.valueOf(checked));
            if (checked) {
                selectedLists.add(map);
            }
        }
        // Example: two matching userids give num 2 and the title "已选择2人".
        num = selectedLists.size();
        setCheckTitle();
        SimpleAdapter adapter = new SimpleAdapter(this, lists, R.layout.worklog_receiver_item,
                new String[]{"username", "usercode", "flag"},
                new int[]{R.id.item_choose_receiver_tv_name, R.id.item_choose_receiver_tv_phone,
                        R.id.item_choose_receiver_iv_isCheck});
        // Text views return false so SimpleAdapter fills them with name and code; only the
        // ImageView gets a check or no-check icon from the flag string.
        adapter.setViewBinder((view, data, text) -> {
            if (!(view instanceof ImageView)) {
                return false;
            }
            ((ImageView) view).setImageResource("true".equals(data) ? R.drawable.check : R.drawable.nocheck);
            return true;
        });
        receiverListView.setAdapter(adapter);
    }

    void setCheckTitle() {
        // Zero shows the plain prompt; any positive count shows "已选择" with the number.
        titleTv.setText(num > 0 ? "已选择" + num + "人" : "选择接收人");
    }

    /**
     * Names and ids are joined in the same order, so their positions line up; with nothing
     * selected, both extras are empty strings. The activity then finishes with RESULT_OK.
     */
    public void selectOk() {
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (Map<String, String> map : selectedLists) {
            names.add(map.get("username"));
            ids.add(map.get("userid"));
        }
        setResult(RESULT_OK, new Intent().putExtra("receiver", TextUtils.join(",", names))
                .putExtra("receiverid", TextUtils.join(",", ids)));
        finish();
    }
}
