/*
 * Shows the account's orders requested with state "1" in a list that supports pull-to-refresh and
 * load-more, fetching ten rows per page from the order server. initData builds the list and starts
 * the first fetch. The refresh, load-more and reload listeners set isLoadMore and then call
 * getNetData, which posts getParams and hands a successful reply to processData. processData
 * parses the reply and, based on isLoadMore, passes the orders to refresh, which replaces mDatas
 * and resets mCurrentIndex, or to loadMore, which appends to mDatas and advances the index. Orders
 * posted on the EventBus set their matching rows' state to "5" in place.
 */
package com.callator.cwzx.activity.other.order.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 已支付订单
 */
@NBSInstrumented
public class PayedFragment extends BaseOrderFragment
{
    /**
     * Filled from the layout by the view binder; its refresh and load-more indicators are both
     * ended on HTTP failure, non-OK replies and parse errors.
     */
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    /**
     * Moves through numbered statuses: 3 before a fetch, 0 on any HTTP success, 1 on a non-OK
     * result code and 2 on HTTP failure.
     */
    @BindView(R.id.loading)
    LoadingLayout mLoading;

    private MineOrderAdapter mAdapter;

    /**
     * Rows shown by the adapter; refresh clears and refills this list rather than replacing it, so
     * it stays the same object that initData hands to the adapter.
     */
    private List<OrderBean> mDatas;
    /**
     * Index of the last page loaded, 0 after a refresh; getParams asks for mCurrentIndex + 1 on
     * load-more.
     */
    private int mCurrentIndex = 0;
    /**
     * Each listener sets this before calling getNetData. getParams reads it to pick the page, and
     * processData reads it again when the reply arrives to choose between refresh and loadMore.
     */
    private boolean isLoadMore;

    @Override
    public String getTitle()
    {
        return "已支付";
    }

    @Override
    public Object getContentView()
    {
        return R.layout.fragment_order_common;
    }

    @Override
    public void initListener()
    {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                isLoadMore = false;
                getNetData();
            }

            @Override
            public void onLoadMore()
            {
                isLoadMore = true;
                getNetData();
            }
        });

        // A reload is handled as a full refresh from page 0.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener()
        {
            @Override
            public void onReload(View v)
            {
                isLoadMore = false;
                mLoading.setStatus(3);
                getNetData();
            }
        });
    }

    @Override
    public void initData()
    {
        // Registered here and unregistered in onDestroy, so onOrderEvent receives events only
        // between the two.
        EventBus.getDefault().register(this);
        mLoading.setStatus(3);

        // mDatas and mAdapter must exist before the first fetch, because the reply handlers write
        // to them.
        mDatas = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MineOrderAdapter(getActivity(), mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(17);
        mRecyclerView.setLoadingMoreProgressStyle(17);

        getNetData();
    }

    private void getNetData()
    {
        // The callbacks run when the reply arrives. Only a success reaches processData; a failure
        // ends both indicators at once.
        LAsyncHttpHelper.getInstance().post(getActivity(), "http://172.16.6.142:8092/photo/app/busihandlesvlt!doBusiAction.action", getParams(), new LAsyncHttpResponse(getActivity(), false, false)
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
            {
                super.onSuccess(statusCode, headers, responseBody);
                // The status is set to 0 before parsing. A reply that then fails to parse leaves
                // it at 0, while a non-OK code overrides it with 1.
                mLoading.setStatus(0);
                // new String(byte[]) decodes the body with the platform's default charset.
                processData(new String(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
            {
                super.onFailure(statusCode, headers, responseBody, error);
                mLoading.setStatus(2);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    private void processData(String result)
    {
        try
        {
            JSONObject object = NBSJSONObjectInstrumentation.init(result);
            // optString returns an empty string for an absent key, so a missing rescode falls into
            // the non-OK branch. On OK, resmsg holds the JSON array of orders; otherwise it is the
            // text shown in the toast.
            String code = object.optString("rescode");
            String resmsg = object.optString("resmsg");
            if (ResultCode.OKCODE.equals(code))
            {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<OrderBean> type, so Gson
                // builds OrderBean elements rather than maps.
                Type type = new TypeToken<List<OrderBean>>()
                {
                }.getType();
                List<OrderBean> orderBeans = (List<OrderBean>) NBSGsonInstrumentation.fromJson(gson, resmsg, type);
                if (!isLoadMore)
                {
                    refresh(orderBeans);
                }
                else
                {
                    loadMore(orderBeans);
                }
            }
            else
            {
                MyLog.showToast(resmsg);
                mLoading.setStatus(1);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        }
        catch (Exception e)
        {
            // Any parse or mapping error ends both indicators, shows no toast and keeps the status
            // set in onSuccess.
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
        }
    }

    private void refresh(List<OrderBean> orderBeans)
    {
        // A null list leaves the rows and the page index unchanged.
        if (orderBeans != null)
        {
            mDatas.clear();
            mDatas.addAll(orderBeans);
            // An OK reply ends the pull-to-refresh indicator only when its list is non-null.
            mRecyclerView.refreshComplete();
            mAdapter.notifyDataSetChanged();
            // Page 0 has just been loaded, so the next load-more asks for page 1.
            mCurrentIndex = 0;
        }
    }

    private void loadMore(List<OrderBean> orderBeans)
    {
        if (orderBeans != null)
        {
            mDatas.addAll(orderBeans);
            // Fewer rows than the 10 requested means there are no more pages. For example, 7 rows
            // turn load-more off, while exactly 10 only end the current indicator and allow
            // another load.
            if (orderBeans.size() < 10)
            {
                mRecyclerView.setNoMore(true);
            }
            else
            {
                mRecyclerView.loadMoreComplete();
            }

            mAdapter.notifyDataSetChanged();
            // The last page loaded; the next load-more asks for the one after it.
            mCurrentIndex++;
        }
    }

    private RequestParams getParams()
    {
        RequestParams params = new RequestParams();
        params.put("operate", "95");//操作代码
        // Account, corp and tcorp come from stored preferences, with null as the default when a
        // key is absent.
        params.put("account_id", SPFUitl.getStringData("account_id", null));
        params.put("corp", SPFUitl.getStringData("corp", null));
        params.put("tcorp", SPFUitl.getStringData("tcorp", null));
        // Must stay in step with the size check in loadMore.
        params.put("rows", Integer.valueOf(10));
        // A refresh always asks for page 0. A load-more asks for the page after the last one
        // loaded, e.g. 1 after a refresh and then 2.
        params.put("page", Integer.valueOf(isLoadMore ? mCurrentIndex + 1 : 0));
        // The state filter sent here is "1"; WaitPayFragment sends "0" in an otherwise identical
        // request.
        params.put("state", "1");

        return LRequestParams.loadMoreParams(params);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregistering stops order events from reaching this fragment's rows after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it notifies the adapter. The adapter is redrawn once
     * for each row with the posted order's orderid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderBean orderBean)
    {
        for (OrderBean data : mDatas)
        {
            // equals is called on the posted bean's orderid, so that id must not be null. Rows
            // that don't match keep their state.
            if (orderBean.getOrderid().equals(data.getOrderid()))
            {
                data.setState("5");
                mAdapter.notifyDataSetChanged();
            }
        }

    }
}
