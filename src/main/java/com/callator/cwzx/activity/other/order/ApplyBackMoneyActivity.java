/*
 * Refund request screen: it reads the order from the "orderBean" extra and shows its paid total as
 * the refund ceiling. It counts reason characters as they are typed, and on submit it checks the
 * amount before posting operation 904 with the money and reason. A success reply sets the order's
 * state to "5", posts the changed order on the default EventBus and closes the screen. The
 * server's message is shown as a toast whether or not the request succeeded.
 */
package com.callator.cwzx.activity.other.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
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
import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

import butterknife.ButterKnife;

/**
 * 申请退款：退款金额（不超过实付金额）和原因，右上角提交；成功后订单为退款申请，经 EventBus 告诉各订单列表
 */
public class ApplyBackMoneyActivity extends SuperActivity {
    TextView mTitleTextView;
    TextView mRightBtn;
    EditText mEtBackMoney;
    TextView mTvNumCount;
    EditText mEtBackMoneyReason;
    TextView mTvBackmoneyMax;

    /**
     * Used only for the counter text; with 12 characters typed the counter reads "12/200".
     */
    private static final int MAX_REASON = 200;
    private OrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orders_activity_back_money);
        ButterKnife.bind(this);
        mTitleTextView.setText("申请退款");
        mRightBtn.setText("提交");
        // Precondition: the launching intent must carry an OrderBean under "orderBean", because
        // the next line and the submit checks read its total right away.
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        mTvBackmoneyMax.setText("最多可退" + orderBean.getTotalprice() + "元");
        mTvNumCount.setText("0/" + MAX_REASON);
        mEtBackMoneyReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after every edit, so pastes and deletions update the count
                // as well as single keystrokes.
                mTvNumCount.setText(s.length() + "/" + MAX_REASON);
            }
        });
    }

    /**
     * 提交：金额为空或不大于 0 提示输入，超过实付金额提示不能超过
     */
    public void onClick() {
        BigDecimal money;
        try {
            // Blank or unparsable input such as "" or "1.2.3" becomes zero here instead of
            // throwing, so the sign check below rejects it with the same prompt.
            money = new BigDecimal(mEtBackMoney.getText().toString().trim());
        } catch (NumberFormatException e) {
            money = BigDecimal.ZERO;
        }
        // Zero and negative amounts are both refused, for example "0" or "-5".
        if (money.signum() <= 0) {
            MyLog.showToast("请输入退款金额");
            return;
        }
        // BigDecimal comparison ignores scale and float rounding: with a total of "100.00", an
        // input of "100" compares equal and passes, while "100.01" is rejected.
        if (money.compareTo(new BigDecimal(orderBean.getTotalprice())) > 0) {
            MyLog.showToast("退款金额不能超过实付金额" + orderBean.getTotalprice() + "元");
            return;
        }
        RequestParams params = MineOrderAdapter.getParams(orderBean.getOrderid(), "904");
        // toPlainString sends exponent input in plain form, so "1E+2" goes to the server as "100".
        params.put("money", money.toPlainString());
        params.put("reason", mEtBackMoneyReason.getText().toString());
        LAsyncHttpHelper.getInstance().post(this, "http://172.16.6.142:8092/photo/app/busihandlesvlt!doBusiAction.action",
                params, new LAsyncHttpResponse(this, true, true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        BaseInfo info = parseResult(responseBody);
                        if (ResultCode.OKCODE.equals(info.getCode())) {
                            // The local order is updated before it is posted, so subscribers
                            // receive the new state "5", which OrderInfoActivity shows as a refund
                            // application.
                            orderBean.setState("5");
                            EventBus.getDefault().post(orderBean);
                            finish();
                        }
                        // Shown on success and on a refused reply alike, so the user always sees
                        // the server's explanation.
                        MyLog.showToast(info.getMessage());
                    }
                });
    }
}
