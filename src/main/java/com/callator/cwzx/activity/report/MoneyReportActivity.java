/*
 * Shows the cash-flow statement: it sets the title and company name, then passes its period bar,
 * expandable list and empty layout to ReportStatementActivity with operate "3" and ReportMoneyBean
 * as the response type.
 */
package com.callator.cwzx.activity.report;

import android.os.Bundle;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.adapter.ReportMoneyAdapter;
import com.callator.cwzx.dao.ReportMoneyBean;
import com.callator.cwzx.util.SPFUitl;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * 资金流水：所选月份现金与银行存款的收支，按对方科目列出，及期初、期末余额
 */
public class MoneyReportActivity extends ReportStatementActivity {
    /**
     * Filled by ButterKnife.bind in onCreate, so none of these may be used before that call.
     */
    TextView titleTv;
    TextView rightBtn;
    ExpandableListView elvMoneyReport;
    TextView tvMoneyReportTime;
    TextView tvMoneyReportName;
    RelativeLayout rlTime;
    RelativeLayout reportNodataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_report);
        ButterKnife.bind(this);
        titleTv.setText("资金流水");
        // The company name comes from the "cname" preference, the same value
        // ReportStatementActivity sends in the request.
        tvMoneyReportName.setText(SPFUitl.getStringData("cname", null));
        showStatement("3", ReportMoneyBean.class, tvMoneyReportTime, rlTime, elvMoneyReport, reportNodataLayout);
    }

    /**
     * Called by ReportStatementActivity after each successful load with a fresh copy of the lines;
     * a new adapter replaces the old one every time.
     */
    @Override
    ExpandableListAdapter adapter(ArrayList<ReportMoneyBean.ResmsgBean> lines) {
        return new ReportMoneyAdapter(this, lines);
    }
}
