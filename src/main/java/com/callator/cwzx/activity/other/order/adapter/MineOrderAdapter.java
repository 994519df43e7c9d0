/*
 * Shows a user's orders in a RecyclerView, one row per OrderBean, and turns each order's state
 * code into a label, a colour and up to three action buttons. onBindViewHolder fills a row through
 * the set helper methods. Most buttons start other screens with order data in the Intent; delete
 * and confirm first show a ConfirmDialog and then post an order operation. The response goes from
 * getNetData to resultDo, which edits the list or the bean and rebinds every row. The request_type
 * field is shared by these steps: a dialog callback sets it before getNetData, and resultDo reads
 * it.
 */
package com.callator.cwzx.activity.other.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.order.ApplyBackMoneyActivity;
import com.callator.cwzx.activity.other.order.MainOrderActivity;
import com.callator.cwzx.activity.other.order.OrderBean;
import com.callator.cwzx.activity.other.order.OrderEvaluateActivity;
import com.callator.cwzx.activity.other.order.OrderInfoActivity;
import com.callator.cwzx.activity.other.order.OrderProgressActivity;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.dialog.ConfirmDialog;

import java.util.List;

import org.apache.http.Header;

/**
 * The adapter itself is the click listener for each row's detail container, while the per-state
 * buttons get their own anonymous listeners.
 */
@NBSInstrumented
public class MineOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * The list is stored as given, not copied, so removals in resultDo change the caller's list
     * too, and getItemCount follows it.
     */
    private List<OrderBean> mDatas;
    private Context mContext;


    /**
     * These are the two values of request_type; resultDo picks the delete or the confirm branch by
     * comparing against them.
     */
    private static final int REQUEST_DELETE = 0;
    private static final int REQUEST_CONFIRM = 1;
    /**
     * The dialog callbacks set this just before calling getNetData.
     */
    private int request_type;
    private Activity mActivity;

    /**
     * context must be an Activity because it is cast here and the dialogs and requests use it;
     * getNetData further casts it to MainOrderActivity.
     */
    public MineOrderAdapter(Context context, List<OrderBean> datas) {
        mContext = context;
        mDatas = datas;
        mActivity = (Activity) context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params and the view is not attached, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_order_, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderHolder hd = (OrderHolder) holder;

        // position indexes mDatas directly, so the list must not change without a notify call.
        final OrderBean orderBean = mDatas.get(position);
        //应用名
        setPackageName(hd, orderBean);
        //查看详情/
        hd.mContainerToDetail.setTag(position);
        // onClick reads the position tag back. A removal calls notifyDataSetChanged, so every row
        // is rebound and its tag refreshed.
        hd.mContainerToDetail.setOnClickListener(this);
        //细节业务信息
        setOrderDetail(hd, orderBean);
        //公司名
        hd.mTvOrderCorpname.setText(orderBean.getCorpname());
        //价格
        hd.mTvOrderTotalprice.setText("实付" + orderBean.getTotalprice());

        //状态：0未支付1已支付2已完成3已取消4已终止5申请退款6退款中7已退款8已确认
        setStateAndButtonFunction(hd, orderBean, position);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Each branch sets the label, the colour, the visibility of the buttons it uses and their
     * listeners, because holders are recycled and would otherwise keep a previous order's look.
     * Listeners are replaced on every bind and capture this bind's bean, holder and position.
     * Button roles shift by state: the progress button is index 0 in states 0 and 2, index 1 in
     * states 1 and 8, and index 2 in states 5 to 7. A state that matches no case leaves the row as
     * it was last bound, and a null state makes the switch throw NullPointerException.
     */
    private void setStateAndButtonFunction(final OrderHolder hd, final OrderBean orderBean, final int position) {
        String state = orderBean.getState();
        switch (state) {
            case "0"://0未支付
                hd.mTvOrderState.setText("未支付");
                hd.mTvOrderState.setTextColor(Color.parseColor("#E13629"));
                // For an unpaid order, index 1 is hidden, so only progress and cancel show. The
                // cancel button goes through deleteOrder with operate code 901.
                hd.mButtons.get(0).setVisibility(View.VISIBLE);
                hd.mButtons.get(1).setVisibility(View.GONE);
                hd.mButtons.get(2).setVisibility(View.VISIBLE);
                hd.mButtons.get(0).setText("查看进度");
                hd.mButtons.get(1).setText("去付款");
                hd.mButtons.get(2).setText("取消订单");
                hd.mButtons.get(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        toLookProgress(orderBean);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                hd.mButtons.get(1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        toPayOrder();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                hd.mButtons.get(2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        //取消订单
                        deleteOrder(orderBean,hd);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                break;
            case "1"://1已支付
                hd.mTvOrderState.setText("已支付");
                hd.mTvOrderState.setTextColor(Color.parseColor("#75c754"));
                // For a paid order, the first button is hidden; index 1 opens progress and index 2
                // opens the refund request screen.
                hd.mButtons.get(0).setVisibility(View.GONE);
                hd.mButtons.get(1).setVisibility(View.VISIBLE);
                hd.mButtons.get(2).setVisibility(View.VISIBLE);
                hd.mButtons.get(1).setText("查看进度");
                hd.mButtons.get(2).setText("申请退款");
                hd.mButtons.get(1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        toLookProgress(orderBean);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                hd.mButtons.get(2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        //去退款申请
                        applyBackMoney(orderBean, position);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                break;
            case "2":
                //订单完成，评价功能和确认完成功能
                hd.mTvOrderState.setText("已完成");
                hd.mTvOrderState.setTextColor(Color.parseColor("#9B9B9B"));
                hd.mButtons.get(0).setVisibility(View.VISIBLE);
                hd.mButtons.get(1).setVisibility(View.VISIBLE);
                hd.mButtons.get(2).setVisibility(View.VISIBLE);
                hd.mButtons.get(0).setText("查看进度");
                hd.mButtons.get(1).setText("去评价");
                hd.mButtons.get(2).setText("确认完成");
                hd.mButtons.get(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        toLookProgress(orderBean);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                hd.mButtons.get(1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        //去评价
                        toEvaluate(orderBean, position);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                hd.mButtons.get(2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        //点击确认完成
                        confirmFinishOrder(orderBean,hd);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                //如果已评价则不需要显示 评价按钮
                if (!orderBean.getBassess().equals("否")) {
                    hd.mButtons.get(1).setVisibility(View.GONE);
                }

                break;
            case "3"://已取消
            case "4"://已终止

                // States 3 and 4 share one branch that differs only in the label. All buttons are
                // hidden, so listeners left over from an earlier bind cannot be clicked.
                if ("3".equals(state)) {
                    hd.mTvOrderState.setText("已取消");
                } else if ("4".equals(state)) {
                    hd.mTvOrderState.setText("已终止");
                }
                hd.mTvOrderState.setTextColor(Color.parseColor("#9B9B9B"));
                hd.mButtons.get(0).setVisibility(View.GONE);
                hd.mButtons.get(1).setVisibility(View.GONE);
                hd.mButtons.get(2).setVisibility(View.GONE);

                break;
            case "5"://申请退款
            case "6"://退款中
            case "7"://已退款
                // States 5, 6 and 7 show only the last button, which is reused as the progress
                // button.
                if ("5".equals(state)) {
                    hd.mTvOrderState.setText("退款申请");
                } else if ("6".equals(state)) {
                    hd.mTvOrderState.setText("退款中");
                } else if ("7".equals(state)) {
                    hd.mTvOrderState.setText("已退款");
                }
                hd.mTvOrderState.setTextColor(Color.parseColor("#9B9B9B"));
                hd.mButtons.get(0).setVisibility(View.GONE);
                hd.mButtons.get(1).setVisibility(View.GONE);
                hd.mButtons.get(2).setVisibility(View.VISIBLE);
                hd.mButtons.get(2).setText("查看进度");
                hd.mButtons.get(2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        toLookProgress(orderBean);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                break;
            case "8"://已确认--去评价的状态
                // This state is reached after a successful confirm, when resultDo sets state 8 and
                // rebinds; index 1 becomes progress and index 2 becomes evaluate.
                hd.mTvOrderState.setText("已确认");
                hd.mTvOrderState.setTextColor(Color.parseColor("#9B9B9B"));
                hd.mButtons.get(0).setVisibility(View.GONE);
                hd.mButtons.get(1).setVisibility(View.VISIBLE);
                hd.mButtons.get(1).setText("查看进度");
                hd.mButtons.get(2).setVisibility(View.VISIBLE);
                hd.mButtons.get(2).setText("去评价");
                hd.mButtons.get(1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        toLookProgress(orderBean);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                hd.mButtons.get(2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        toEvaluate(orderBean, position);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                // The constant is on the left here, so a null bassess also counts as not 否 and
                // hides the evaluate button.
                if (!"否".equals(orderBean.getBassess())) {
                    hd.mButtons.get(2).setVisibility(View.GONE);
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the detail container is handled; its tag holds the adapter position set during
        // binding.
        switch (v.getId()) {
            case R.id.container_to_detail:
                int position = (Integer) v.getTag();
                OrderBean orderBean = mDatas.get(position);
                // OrderInfoActivity receives the pkid, the whole bean and its list position.
                Intent intent = new Intent(mContext, OrderInfoActivity.class);
                intent.putExtra("pkid", orderBean.getPkid());
                intent.putExtra("orderBean", orderBean);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Starts the evaluate screen with the bean and its list position; nothing in this adapter
     * updates the row afterwards.
     */
    private void toEvaluate(OrderBean orderBean, int position) {
        //去评价
        Intent intent = new Intent(mContext, OrderEvaluateActivity.class);
        intent.putExtra("orderBean", orderBean);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }

    /**
     * The progress screen gets only the pkid and the orderid, not the bean.
     */
    private void toLookProgress(OrderBean orderBean) {
        //查看进度跳转
        Intent intent = new Intent(mContext, OrderProgressActivity.class);
        intent.putExtra("pkid", orderBean.getPkid());
        intent.putExtra("orderid", orderBean.getOrderid());
        mContext.startActivity(intent);
    }

    /**
     * 跳转到申请退款页面
     */
    private void applyBackMoney(OrderBean orderBean, int position) {
        // Passes the same extras as toEvaluate: the bean and its position.
        Intent intent = new Intent(mContext, ApplyBackMoneyActivity.class);
        intent.putExtra("orderBean", orderBean);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }

    private void toPayOrder() {
        //去支付订单

    }

    /**
     * 确认完成
     */
    private void confirmFinishOrder(final OrderBean orderBean, final OrderHolder orderHolder) {
        // show() returns the dialog, so the listener is attached after it is shown. The request is
        // sent only from toConfirm, so closing the dialog any other way sends nothing.
        new ConfirmDialog(mActivity, "是否确认完成").show().setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void toConfirm() {
                // Operate code 902 is the confirm operation, as noted in getParams; on success
                // resultDo moves the bean to state 8.
                RequestParams params = getParams(orderBean.getOrderid(), "902");//902
                // getNetData keeps request_type with this request, so resultDo takes the confirm
                // branch even when another request was sent before the response arrives.
                request_type = REQUEST_CONFIRM;
                getNetData(params, orderBean, orderHolder);
            }
        });
    }


    /**
     * 删除订单
     */
    private void deleteOrder(final OrderBean orderBean, final OrderHolder orderHolder) {
        // The cancel button of unpaid orders uses this; on success resultDo removes the bean from
        // mDatas.
        new ConfirmDialog(mActivity, "是否确认删除此订单").show().setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void toConfirm() {
                RequestParams params = getParams(orderBean.getOrderid(), "901");
                request_type = REQUEST_DELETE;
                getNetData(params, orderBean, orderHolder);
            }
        });
    }

    /**
     * 网络请求
     */
    private void getNetData(RequestParams requestParams, final OrderBean orderBean, final OrderHolder holder) {
        // Copies request_type at send time, before the asynchronous post returns.
        final int type = request_type;
        // The post goes through the shared helper instance, and the results arrive in the
        // callbacks below.
        LAsyncHttpHelper.getInstance().post(mActivity,
                "http://172.16.6.142:8092/photo/app/busihandlesvlt!doBusiAction.action",
                requestParams, new LAsyncHttpResponse(mActivity, false, false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The base success handling runs before the body is parsed.
                        super.onSuccess(statusCode, headers, responseBody);
                        // 请求成功对服务器请求的处理
                        BaseInfo lInfo = ((MainOrderActivity) mActivity).parseResult(responseBody);
                        // Puts this request's type back into the field, because resultDo reads the
                        // field rather than a parameter.
                        request_type = type;
                        resultDo(lInfo, orderBean, holder);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        // On failure only the base handling runs, so the list and the bean stay
                        // unchanged.
                        super.onFailure(statusCode, headers, responseBody, error);
                        //请求失败后的处理
                    }

                });
    }

    /**
     * 必要的参数
     */
    public static RequestParams getParams(String orderId, String operate) {//orderId 订单号

        // Every request carries corp, account_id and tcorp from stored preferences, each empty
        // when absent, plus the operation code and the order id. For example, getParams(id, "901")
        // builds a delete request. The filled params are passed to LRequestParams.loadMoreParams,
        // and its result is returned.
        RequestParams params = new RequestParams();
        params.put("corp", SPFUitl.getStringData("corp", ""));
        params.put("account_id", SPFUitl.getStringData("account_id", ""));
        params.put("tcorp", SPFUitl.getStringData("tcorp", ""));
        params.put("operate", operate);// '操作类型 订单状态操作类型:901 删除 902 确认'
        params.put("orderid", orderId);
        //只加必要参数
        return LRequestParams.loadMoreParams(params);
    }

    /**
     * 处理业务返回结果
     */
    private void resultDo(BaseInfo lBaseInfo, OrderBean orderBean, OrderHolder holder) {
        // Only a code equal to ResultCode.OKCODE changes data; any other code just shows the
        // server message.
        if (lBaseInfo.getCode().equals(ResultCode.OKCODE)) {
            // remove finds the bean with equals, and notifyDataSetChanged then rebinds every row
            // so positions and tags match the shorter list. An exception anywhere in this block is
            // caught and reported through MyLog.showCatch, skipping the message toast.
            try {
                //根据请求类型进行相关处理
                if (request_type == REQUEST_DELETE) {
                    //删除时去掉数据
                    mDatas.remove(orderBean);
                }
                if (request_type == REQUEST_CONFIRM) {
                    //确认完成 状态 改为 已确认
                    orderBean.setState("8");
                }
                //通知刷新
                notifyDataSetChanged();
                MyLog.showToast(lBaseInfo.getMessage());
            } catch (Exception e) {
                MyLog.showCatch();
            }
        } else {
            MyLog.showToast(lBaseInfo.getMessage());
        }
    }


    private void setOrderDetail(OrderHolder hd, OrderBean orderBean) {
        List<OrderBean.ChildrenBean> children = orderBean.getChildren();
        // Holders are recycled, so the old child rows are cleared before this order's rows are
        // added; otherwise rows from earlier binds would pile up.
        hd.mLlOrderDetail.removeAllViews();//移除之前的数据
        // A null children list leaves the detail area empty; for example, two children add two
        // rows, each with a name and a price.
        if (children != null) {
            for (OrderBean.ChildrenBean child : children) {
                // Each row is inflated without a parent, so addView gives it the LinearLayout's
                // default layout params.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_yewuinfos, null);
                TextView orderinfo_yewu_name_tv = (TextView) view.findViewById(R.id.orderinfo_yewu_name_tv);
                TextView orderinfo_yewu_money_tv = (TextView) view.findViewById(R.id.orderinfo_yewu_money_tv);
                orderinfo_yewu_name_tv.setText(child.getBbusitypename());
                orderinfo_yewu_money_tv.setText(child.getBprice());
                hd.mLlOrderDetail.addView(view);
            }
        }
    }

    private void setPackageName(OrderHolder hd, OrderBean orderBean) {
        String packagename = orderBean.getPackagename();
        // isEmpty is true for null or empty text. Visibility is set in both branches because a
        // recycled holder may still have the view hidden.
        if (TextUtils.isEmpty(packagename)) {
            hd.mTvPackagename.setVisibility(View.GONE);
        } else {
            hd.mTvPackagename.setVisibility(View.VISIBLE);
            hd.mTvPackagename.setText(packagename);
        }
    }

    /**
     * The fields are not private, so the ButterKnife binding can assign them; mButtons holds the
     * three action buttons in id order.
     */
    class OrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_corpname)
        TextView mTvOrderCorpname;
        @BindView(R.id.tv_order_state)
        TextView mTvOrderState;
        @BindView(R.id.tv_packagename)
        TextView mTvPackagename;
        @BindView(R.id.ll_order_detail)
        LinearLayout mLlOrderDetail;
        @BindView(R.id.tv_order_totalprice)
        TextView mTvOrderTotalprice;
        @BindView(R.id.container_to_detail)
        LinearLayout mContainerToDetail;
        @BindViews({R.id.btn_order_one, R.id.btn_order_two, R.id.btn_order_three})
        List<Button> mButtons;

        OrderHolder(View itemView) {
            super(itemView);
            // Fills the fields from itemView through the binding; the returned Unbinder is not
            // kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
