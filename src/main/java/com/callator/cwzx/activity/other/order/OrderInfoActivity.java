/*
 * Order detail screen: it takes pkid, a starting OrderBean and a list position from the intent. On
 * every onResume it refetches the order with operation 951 and replaces orderBean with the parsed
 * reply. A successful reply fills the status header, company, business rows, paid total, order
 * time and number, then showButtons chooses up to three actions from the state. showPanel keeps
 * only one of the data, empty and no-network panels visible. The buttons open the progress, refund
 * or evaluation screens, or post 901 or 902 through operate after a confirmation.
 */
package com.callator.cwzx.activity.other.order;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.order.adapter.MineOrderAdapter;
import com.callator.cwzx.base.SuperActivity;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.dialog.ConfirmDialog;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.List;

import butterknife.ButterKnife;

/**
 * 订单详情：按 pkid 向服务器取订单（回到此页时重取），显示状态、会计公司、业务、实付、下单时间和订单号，
 * 底部按钮与列表行（MineOrderAdapter）各状态的按钮相同
 */
public class OrderInfoActivity extends SuperActivity {
    TextView titleTv;
    TextView yewuStateTv;
    LinearLayout orderInfoYewuStateTopLayout;
    TextView kjgsNameTv;
    LinearLayout yewuIncludeLayout;
    TextView payMoneyTv;
    TextView lxkfTv;
    TextView dhlxTv;
    TextView orderTimetv;
    TextView orderNumbertv;
    RelativeLayout noNetLayout;
    LinearLayout noDataLayout;
    LinearLayout dataShowLayout;
    LinearLayout bottomBtnLayout;
    TextView btn1;
    TextView btn2;
    TextView btn3;
    List<TextView> orderTVlist;

    /** 状态 0..8 的名称和状态头走到的一步（提交订单、支付成功、服务完成） */
    private static final String[] STATES = {"未支付", "已支付", "已完成", "已取消", "已终止", "退款申请", "退款中", "已退款", "已确认"};
    /**
     * Both arrays have nine entries and are indexed by Integer.parseInt(state), so a state outside
     * "0".."8" or a non-number throws in showOrder.
     */
    private static final int[] STEPS = {0, 1, 2, 0, 0, 1, 1, 1, 2};

    /**
     * Sent with every 951 request and forwarded to the progress screen.
     */
    private String pkid;
    private OrderBean orderBean;
    /**
     * Only passed through to the refund and evaluation screens; this activity does not use it
     * otherwise.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orders_activity_info);
        ButterKnife.bind(this);
        titleTv.setText("订单详情");
        pkid = getIntent().getStringExtra("pkid");
        // Supplies the orderid for the first request; a successful fetch replaces it.
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        position = getIntent().getIntExtra("position", 0);
        // Tapping the no-network panel repeats the same fetch.
        noNetLayout.setOnClickListener(v -> getNetData());
        lxkfTv.setOnClickListener(v -> dial(getString(R.string.hotline_number)));
        // The store number is read from shared preferences at tap time; if the key is missing the
        // dialer opens with an empty "tel:".
        dhlxTv.setOnClickListener(v -> dial(SPFUitl.getStringData("ftel", "")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes state and buttons on return from the
        // refund, evaluation or progress screens, as well as on first display.
        getNetData();
    }

    private void dial(String number) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    private void getNetData() {
        // The id comes from the current orderBean, so after one fetch the next request uses the
        // server's copy.
        RequestParams params = MineOrderAdapter.getParams(orderBean.getOrderid(), "951");
        params.put("pkid", pkid);
        LAsyncHttpHelper.getInstance().post(this, "http://172.16.6.142:8092/photo/app/busihandlesvlt!doBusiAction.action",
                params, new LAsyncHttpResponse(this, true, false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        BaseInfo info = parseResult(responseBody);
                        boolean found = ResultCode.OKCODE.equals(info.getCode());
                        if (found) {
                            // The message holds the order JSON itself; Gson fills orderBean, and
                            // the raw text also goes to showOrder so it can read "ordertime".
                            orderBean = new Gson().fromJson(info.getMessage(), OrderBean.class);
                            showOrder(info.getMessage());
                        }
                        // A non-OK code shows the empty panel; only a transport failure reaches
                        // onFailure and shows the no-network panel.
                        showPanel(found ? dataShowLayout : noDataLayout);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        showPanel(noNetLayout);
                    }
                });
    }

    private void showPanel(View panel) {
        noNetLayout.setVisibility(panel == noNetLayout ? View.VISIBLE : View.GONE);
        noDataLayout.setVisibility(panel == noDataLayout ? View.VISIBLE : View.GONE);
        dataShowLayout.setVisibility(panel == dataShowLayout ? View.VISIBLE : View.GONE);
        // Action buttons appear only with the data panel, so they are never offered for an order
        // that failed to load.
        bottomBtnLayout.setVisibility(panel == dataShowLayout ? View.VISIBLE : View.GONE);
    }

    private void showOrder(String json) {
        // For example, state "6" shows STATES[6] and lights steps up to STEPS[6] = 1.
        int state = Integer.parseInt(orderBean.getState());
        yewuStateTv.setText(STATES[state]);
        for (int i = 0; i < orderTVlist.size(); i++) {
            // Header step i is white when i <= STEPS[state] and half-transparent otherwise: state
            // "2" lights every step up to 2, while state "3" (cancelled) lights only step 0.
            orderTVlist.get(i).setTextColor(i <= STEPS[state] ? Color.WHITE : Color.parseColor("#80FFFFFF"));
        }
        kjgsNameTv.setText(orderBean.getCorpname());
        // Cleared first because each onResume refetch rebuilds the business rows; without this
        // they would stack up.
        yewuIncludeLayout.removeAllViews();
        if (orderBean.getChildren() != null) {
            for (OrderBean.ChildrenBean child : orderBean.getChildren()) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_order_yewuinfos, yewuIncludeLayout, false);
                ((TextView) view.findViewById(R.id.orderinfo_yewu_name_tv)).setText(child.getBbusitypename());
                ((TextView) view.findViewById(R.id.orderinfo_yewu_money_tv)).setText(child.getBprice());
                yewuIncludeLayout.addView(view);
            }
        }
        payMoneyTv.setText("实付" + orderBean.getTotalprice());
        try {
            // optString gives "" when "ordertime" is absent; if the JSON cannot be parsed, the
            // error is logged and the previous text stays.
            orderTimetv.setText("下单时间：" + new JSONObject(json).optString("ordertime"));
        } catch (Exception e) {
            MyLog.showCatch();
        }
        orderNumbertv.setText("订单编号：" + orderBean.getOrderid());
        // Evaluation is offered only when bassess is exactly "否"; any other value, including null,
        // hides it.
        showButtons(orderBean.getState(), "否".equals(orderBean.getBassess()));
    }

    /**
     * 与列表行相同：未支付 查看进度、取消订单；已支付 查看进度、申请退款；已完成 查看进度、去评价（未评价时）、确认完成；
     * 退款申请/退款中/已退款 查看进度；已确认 查看进度、去评价（未评价时）；已取消、已终止 无按钮
     */
    private void showButtons(String state, boolean canEvaluate) {
        // Worked cases: "0" gives 查看进度 and 取消订单; "1" gives 查看进度 and 申请退款; "2" with canEvaluate
        // gives all three buttons; "5", "6" and "7" give only 查看进度 on btn3; "3" and "4" hide every
        // button.
        boolean completed = "2".equals(state);
        showButton(btn1, "0".equals(state) || completed ? "查看进度" : null);
        showButton(btn2, "1".equals(state) || "8".equals(state) ? "查看进度" : completed && canEvaluate ? "去评价" : null);
        showButton(btn3, "0".equals(state) ? "取消订单" : "1".equals(state) ? "申请退款" : completed ? "确认完成"
                : "8".equals(state) && canEvaluate ? "去评价" : "5".equals(state) || "6".equals(state) || "7".equals(state) ? "查看进度" : null);
    }

    private void showButton(TextView button, final String text) {
        // The label is also the action key for onButton, so a label here must match a case there
        // exactly, or the tap does nothing.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setText(text);
        // The listener is reset on every refresh, so a button always acts on the label it
        // currently shows.
        button.setOnClickListener(v -> onButton(text));
    }

    private void onButton(String text) {
        // A label with no case, such as one changed only on the button side, falls through
        // silently.
        switch (text) {
            case "查看进度":
                startActivity(new Intent(this, OrderProgressActivity.class).putExtra("pkid", pkid)
                        .putExtra("orderid", orderBean.getOrderid()));
                break;
            case "申请退款":
                // The refund screen's success only updates its own order and EventBus subscribers;
                // this page shows the new state through its onResume refetch.
                startActivity(new Intent(this, ApplyBackMoneyActivity.class).putExtra("orderBean", orderBean)
                        .putExtra("position", position));
                break;
            case "去评价":
                startActivity(new Intent(this, OrderEvaluateActivity.class).putExtra("orderBean", orderBean)
                        .putExtra("position", position));
                break;
            case "取消订单":
                operate("是否确认删除此订单", "901");
                break;
            case "确认完成":
                operate("是否确认完成", "902");
                break;
        }
    }

    /**
     * 确认后发送订单操作（901 删除、902 确认完成）：删除成功关闭详情，确认成功重取订单
     */
    private void operate(String question, final String operate) {
        // Nothing is sent unless the dialog is confirmed; the confirm callback posts the operation
        // for the current orderBean's id.
        new ConfirmDialog(this, question).show().setOnConfirmListener(() ->
                LAsyncHttpHelper.getInstance().post(this, "http://172.16.6.142:8092/photo/app/busihandlesvlt!doBusiAction.action",
                        MineOrderAdapter.getParams(orderBean.getOrderid(), operate), new LAsyncHttpResponse(this, true, true) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                super.onSuccess(statusCode, headers, responseBody);
                                BaseInfo info = parseResult(responseBody);
                                MyLog.showToast(info.getMessage());
                                if (ResultCode.OKCODE.equals(info.getCode())) {
                                    // After a successful 901 the screen closes; a successful 902
                                    // refetches so the header and buttons show the confirmed
                                    // state.
                                    if ("901".equals(operate)) {
                                        finish();
                                    } else {
                                        getNetData();
                                    }
                                }
                            }
                        }));
    }
}
