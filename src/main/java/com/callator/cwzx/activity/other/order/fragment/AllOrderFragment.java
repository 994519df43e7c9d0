/*
 * Shows one paged list of orders requested with an empty state filter, and reloads it or extends
 * it through pull gestures. initListener and initData wire up the list and the reload view. Each
 * trigger sets isLoadMore and then calls getNetData, which posts the parameters built by getParams
 * and passes the reply body to processData. processData decodes the orders and sends them to
 * refresh, which replaces the list, or to loadMore, which appends them and advances the page
 * counter. Between initData and onDestroy the fragment is registered on the default EventBus, so
 * order events can update matching rows.
 */
package com.callator.cwzx.activity.other.order.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.order.BaseOrderFragment;
import com.callator.cwzx.activity.other.order.OrderBean;
import com.callator.cwzx.activity.other.order.adapter.MineOrderAdapter;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.view.LoadingLayout;
import com.callator.cwzx.view.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 全部订单
 */

public class AllOrderFragment extends BaseOrderFragment {

    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    /**
     * Set before each request. getParams reads it to pick the page and processData reads it to
     * decide between replacing and appending, so it must not change while a request is pending.
     */
    private boolean isLoadMore;
    private MineOrderAdapter mAdapter;
    private List<OrderBean> mDatas;
    /**
     * Index of the last page merged into mDatas: it is 0 after a refresh and goes up by one after
     * each non-null load-more reply.
     */
    private int mCurrentIndex = 0;

    @Override
    public Object getContentView() {
        return R.layout.fragment_order_common;
    }

    @Override
    public void initListener() {
        // A pull-to-refresh starts again at page 0, and reaching the end of the list asks for the
        // next page.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                getNetData();
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                getNetData();
            }
        });
        // The reload view retries as a fresh first page and shows status 3 again, as initData
        // does.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                isLoadMore = false;
                mLoading.setStatus(3);
                getNetData();
            }
        });
    }

    @Override
    public void initData() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        mLoading.setStatus(3);
        mDatas = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MineOrderAdapter(getActivity(), mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(17);
        mRecyclerView.setLoadingMoreProgressStyle(17);

        // isLoadMore is still false on this first load, so it requests page 0.
        getNetData();
    }

    private void getNetData(){
        LAsyncHttpHelper.getInstance().post(getActivity(), "http://203.0.113.10:8092/photo/app/busihandlesvlt!doBusiAction.action", getParams(),
                new LAsyncHttpResponse(getActivity(),false,false){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        // Status 0 is set before parsing, so it stays in place even when the reply
                        // later fails to parse.
                        mLoading.setStatus(0);
                        processData(new String(responseBody));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        // On a network failure both spinners stop, and mDatas and mCurrentIndex
                        // are left unchanged, so the next load-more asks for the same page again.
                        mLoading.setStatus(2);
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                    }
                });
    }

    private void processData(String result){
        try{
            JSONObject object = new JSONObject(result);
            // optString returns an empty string when a key is absent, so a reply without rescode
            // goes to the else branch.
            String code = object.optString("rescode");
            String resmsg = object.optString("resmsg");
            if (ResultCode.OKCODE.equals(code)) {
                // On success resmsg carries the JSON array of orders. An empty resmsg makes Gson
                // return null, which refresh and loadMore ignore.
                List<OrderBean> orderBeans = new Gson().fromJson(resmsg, new TypeToken<List<OrderBean>>() {}.getType());
                if (!isLoadMore){
                    refresh(orderBeans);
                }else{
                    loadMore(orderBeans);
                }
            } else {
                // For a non-OK code, resmsg is shown to the user as a message.
                MyLog.showToast(resmsg);
                mLoading.setStatus(1);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        }catch (Exception e){
            // Malformed JSON ends up here; only the spinners are stopped, and the list and status
            // stay as they were.
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * Replaces the whole list with page 0 and resets the page counter to 0.
     */
    private void refresh(List<OrderBean> orderBeans){
        if (orderBeans != null){
            mDatas.clear();
            mDatas.addAll(orderBeans);
            mRecyclerView.refreshComplete();
            mAdapter.notifyDataSetChanged();
            mCurrentIndex = 0;
        }
    }

    private void loadMore(List<OrderBean> orderBeans){
        if (orderBeans != null){
            mDatas.addAll(orderBeans);
            // rows is 10 in getParams. A 7-item page therefore sets no-more, while a full 10-item
            // page keeps load-more enabled.
            if (orderBeans.size() < 10){
                mRecyclerView.setNoMore(true);
            } else {
                mRecyclerView.loadMoreComplete();
            }
            mAdapter.notifyDataSetChanged();
            // The counter advances only after a successful append. For example, it goes from 0 to
            // 1 after the first load-more, so the next request asks for page 2.
            mCurrentIndex ++;
        }
    }

    /**
     * account_id, corp and tcorp come from stored preferences with null as the default, and the
     * finished params pass through LRequestParams.loadMoreParams before they are posted.
     */
    private RequestParams getParams(){
        RequestParams params = new RequestParams();
        params.put("operate", "95");
        params.put("account_id", SPFUitl.getStringData("account_id",null));
        params.put("corp", SPFUitl.getStringData("corp",null));
        params.put("tcorp", SPFUitl.getStringData("tcorp",null));
        params.put("rows", Integer.valueOf(10));
        // A refresh always asks for page 0, and a load-more asks for the page after the last one
        // merged.
        params.put("page", Integer.valueOf(isLoadMore ? mCurrentIndex + 1 : 0));
        // state is the only parameter that differs among the three order tabs; here it is empty.
        params.put("state", "");

        return LRequestParams.loadMoreParams(params);
    }

    @Override
    public String getTitle() {
        return "\u5168\u90e8";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData.
        EventBus.getDefault().unregister(AllOrderFragment.this);
    }

    /**
     * Delivered on the main thread, so it can touch mDatas and the adapter directly. Every row
     * whose order id equals the event's order id gets state "5".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderBean orderBean) {

        MyLog.showToast("orderBean:" + orderBean);

        for (OrderBean data:mDatas){
            if (orderBean.getOrderid().equals(data.getOrderid())){
                data.setState("5");
                mAdapter.notifyDataSetChanged();
            }
        }
    }

}
