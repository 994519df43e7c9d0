/*
 * Progress screen: it requests operation 952 with the "orderid" and "pkid" extras and keeps the
 * reply's message, parsed as a JSON array, in mRecords. The inner adapter shows one row per record
 * with its "content" and "time". mLoading is set to 3 before each request, then to 0 or 1 by the
 * reply code, or to 2 on transport failure. The reload listener repeats the same request.
 */
package com.callator.cwzx.activity.other.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.order.adapter.MineOrderAdapter;
import com.callator.cwzx.base.SuperActivity;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.view.LoadingLayout;
import com.callator.cwzx.view.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;

import butterknife.ButterKnife;

/**
 * 订单进度：按 orderid（和 pkid）取订单的进度记录，从提交订单起依次列出
 */
public class OrderProgressActivity extends SuperActivity {
    TextView mTitleTextView;
    XRecyclerView mRecyclerView;
    LoadingLayout mLoading;

    /**
     * Starts empty, so the list reports zero rows until the first reply arrives.
     */
    private JSONArray mRecords = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orders_activity_progress);
        ButterKnife.bind(this);
        mTitleTextView.setText("订单进度");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Set once; later replies only swap mRecords and notify this same adapter.
        mRecyclerView.setAdapter(new ProgressAdapter());
        mLoading.setOnReloadListener(v -> getNetData());
        getNetData();
    }

    private void getNetData() {
        // Set on every call, including reloads, before the request leaves.
        mLoading.setStatus(3);
        RequestParams params = MineOrderAdapter.getParams(getIntent().getStringExtra("orderid"), "952");
        params.put("pkid", getIntent().getStringExtra("pkid"));
        LAsyncHttpHelper.getInstance().post(this, "http://172.16.6.142:8092/photo/app/busihandlesvlt!doBusiAction.action",
                params, new LAsyncHttpResponse(this, false, false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        BaseInfo info = parseResult(responseBody);
                        try {
                            // A message that is not a JSON array, such as plain error text, leaves
                            // an empty list instead of throwing; the old records are replaced
                            // either way.
                            mRecords = new JSONArray(info.getMessage());
                        } catch (Exception e) {
                            mRecords = new JSONArray();
                        }
                        // The rows are refreshed before the status changes, so the list already
                        // matches the reply when it becomes visible.
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                        // The status follows the reply code alone; the record count plays no part.
                        mLoading.setStatus(ResultCode.OKCODE.equals(info.getCode()) ? 0 : 1);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        mLoading.setStatus(2);
                    }
                });
    }

    /**
     * Reads mRecords at bind time, so replacing the field and calling notifyDataSetChanged is all
     * a refresh needs.
     */
    private class ProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps each
            // inflated row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.orders_item_progress, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each element must be a JSON object; a missing "content" or "time" key shows as empty
            // text through optString.
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.orders_progress_content)).setText(mRecords.optJSONObject(position).optString("content"));
            ((TextView) row.findViewById(R.id.orders_progress_time)).setText(mRecords.optJSONObject(position).optString("time"));
        }

        @Override
        public int getItemCount() {
            // Row count follows mRecords directly, so it is 0 after a failed parse.
            return mRecords.length();
        }
    }
}
