/*
 * Evaluation screen: it inflates one row per child business of the passed order, each holding the
 * business name, a rating bar and a comment box. The submit button gathers the rows into a JSON
 * array and posts it as operation 903. Rows are matched back to children by position, so row i
 * holds the entry for getChildren().get(i). On success the server message is toasted and the
 * screen closes; otherwise it stays open with the user's entries.
 */
package com.callator.cwzx.activity.other.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.order.adapter.MineOrderAdapter;
import com.callator.cwzx.base.SuperActivity;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.MyLog;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.ButterKnife;

/**
 * 订单评价：订单的每项业务一行，评分（1 到 5 星）和评语，右上角提交；服务器记下后订单为已评价（不再显示去评价）
 */
public class OrderEvaluateActivity extends SuperActivity {
    TextView titleTv;
    TextView rightBtn;
    LinearLayout mLlContainerEvaluate;

    private OrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orders_activity_evaluate);
        ButterKnife.bind(this);
        titleTv.setText("订单评价");
        rightBtn.setText("提交");
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        // With no children the container stays empty and a submit sends the array "[]".
        if (orderBean.getChildren() != null) {
            for (OrderBean.ChildrenBean child : orderBean.getChildren()) {
                View row = LayoutInflater.from(this).inflate(R.layout.orders_item_evaluate, mLlContainerEvaluate, false);
                ((TextView) row.findViewById(R.id.orders_evaluate_name)).setText(child.getBbusitypename());
                mLlContainerEvaluate.addView(row);
            }
        }
        // The submit click is wired here in code, not through a bound handler.
        rightBtn.setOnClickListener(v -> submit());
    }

    private void submit() {
        JSONArray evaluate = new JSONArray();
        try {
            for (int i = 0; i < mLlContainerEvaluate.getChildCount(); i++) {
                View row = mLlContainerEvaluate.getChildAt(i);
                // The rating is truncated to an int, so 3.5 stars is sent as 3 and 0.5 becomes 0,
                // which the next check rejects.
                int score = (int) ((RatingBar) row.findViewById(R.id.orders_evaluate_rating)).getRating();
                // One unrated row stops the whole submit, so nothing is sent with a missing score.
                if (score == 0) {
                    MyLog.showToast("请为每项业务评分");
                    return;
                }
                // Each entry looks like {"bpkid":…, "score":4, "content":"…"}. Index i assumes the
                // container holds only the rows added in onCreate, in children order.
                evaluate.put(new JSONObject().put("bpkid", orderBean.getChildren().get(i).getBpkid()).put("score", score)
                        .put("content", ((EditText) row.findViewById(R.id.orders_evaluate_content)).getText().toString()));
            }
        } catch (JSONException e) {
            // A JSON error while building the array drops the submit entirely; nothing is posted.
            MyLog.showCatch();
            return;
        }
        RequestParams params = MineOrderAdapter.getParams(orderBean.getOrderid(), "903");
        params.put("evaluate", evaluate.toString());
        LAsyncHttpHelper.getInstance().post(this, "http://172.16.6.142:8092/photo/app/busihandlesvlt!doBusiAction.action",
                params, new LAsyncHttpResponse(this, true, true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        BaseInfo info = parseResult(responseBody);
                        MyLog.showToast(info.getMessage());
                        if (ResultCode.OKCODE.equals(info.getCode())) {
                            finish();
                        }
                    }
                });
    }
}
