/*
 * Shows the profit statement the same way MoneyReportActivity shows cash flow. It binds the views
 * and sets the title and the "cname" company name. It then passes operate "4" and ReportProfitInfo
 * to ReportStatementActivity, which loads and lists the rows.
 */
package com.callator.cwzx.activity.report;

import android.os.Bundle;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.adapter.ReportProfitAdapter;
import com.callator.cwzx.dao.ReportProfitInfo;
import com.callator.cwzx.util.SPFUitl;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * 利润表：所选月份的收入、成本、费用、利润和所得税，本期与本年累计
 */
public class ProfitReportActivity extends ReportStatementActivity {
    TextView titleTv;
    ExpandableListView elvProfitReport;
    TextView tvReportTime;
    RelativeLayout rlTime;
    TextView tvReportName;
    /**
     * Shown by ReportStatementActivity whenever a load fails or returns no lines.
     */
    RelativeLayout reportNodataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_report);
        ButterKnife.bind(this);
        titleTv.setText("利润表");
        tvReportName.setText(SPFUitl.getStringData("cname", null));
        // ReportProfitInfo is accepted as a Class<? extends ReportMoneyBean>, so Gson parses into
        // it while the lines are read through the ReportMoneyBean getResmsg shape.
        showStatement("4", ReportProfitInfo.class, tvReportTime, rlTime, elvProfitReport, reportNodataLayout);
    }

    /**
     * The lines arrive typed as ReportMoneyBean.ResmsgBean, the element type that
     * ReportProfitAdapter is given here.
     */
    @Override
    ExpandableListAdapter adapter(ArrayList<ReportProfitInfo.ResmsgBean> lines) {
        return new ReportProfitAdapter(this, lines);
    }
}
