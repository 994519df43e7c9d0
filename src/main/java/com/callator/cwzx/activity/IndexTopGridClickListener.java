/*
 * Routes taps on the index fragment's top grid by the tapped channel's name, which is read from
 * topAdapter at the tapped position. The progress, partner and tax confirmation screens open
 * directly through MainActivity.main. The report screens open only after CheckUtils.isHashPower()
 * returns true. The four invoice entries send implicit action intents from the fragment and expect
 * a result. Any other name shows a toast, and trace calls open and close the handler.
 */
package com.callator.cwzx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.DZFApp;
import com.callator.cwzx.MainActivity;
import com.callator.cwzx.activity.business.BusinessPartnerActivity;
import com.callator.cwzx.activity.piaoju.progress.PJprogressActivity;
import com.callator.cwzx.activity.report.BossReportActivity;
import com.callator.cwzx.activity.report.MoneyReportActivity;
import com.callator.cwzx.activity.report.ProfitReportActivity;
import com.callator.cwzx.activity.report.ReportAuditActivity;
import com.callator.cwzx.activity.report.detail.MXActivity;
import com.callator.cwzx.activity.report.finance_analysis.FinanceAnalysisActivity;
import com.callator.cwzx.activity.report.zcfz.ZCFZ_Activity;
import com.callator.cwzx.util.CheckUtils;
import com.callator.cwzx.view.dragview.ChannelItem;

@NBSInstrumented
class IndexTopGridClickListener implements AdapterView.OnItemClickListener {
    final IndexFragment fragment;

    IndexTopGridClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        ChannelItem channel = fragment.topAdapter.getItem(position);
        // Assigned only in the invoice branches; the other branches build their intents inline.
        Intent intent;
        Bundle bundle;
        if ("做账进度".equals(channel.getName())) {
            // The literal names must equal the channel names exactly, and the first equal one
            // wins.
            MainActivity.main.startActivity(new Intent(DZFApp.mContext, PJprogressActivity.class));
        } else if ("业务合作".equals(channel.getName())) {
            MainActivity.main.startActivity(new Intent(DZFApp.mContext, BusinessPartnerActivity.class));
        } else if ("确认税款".equals(channel.getName())) {
            MainActivity.main.startActivity(new Intent(DZFApp.mContext, ReportAuditActivity.class));
        } else if ("资金流水".equals(channel.getName())) {
            // Report screens open only when CheckUtils.isHashPower() is true; otherwise it shows
            // its message and nothing opens.
            if (CheckUtils.isHashPower()) {
                MainActivity.main.startActivity(new Intent(DZFApp.mContext, MoneyReportActivity.class));
            }
        } else if ("老板看账".equals(channel.getName())) {
            // This entry is gated by the check, while the bottom grid's entry of the same name
            // opens BossReportActivity without it.
            if (CheckUtils.isHashPower()) {
                MainActivity.main.startActivity(new Intent(DZFApp.mContext, BossReportActivity.class));
            }
        } else if ("财务分析".equals(channel.getName())) {
            if (CheckUtils.isHashPower()) {
                MainActivity.main.startActivity(new Intent(DZFApp.mContext, FinanceAnalysisActivity.class));
            }
        } else if ("明细账".equals(channel.getName())) {
            if (CheckUtils.isHashPower()) {
                MainActivity.main.startActivity(new Intent(DZFApp.mContext, MXActivity.class));
            }
        } else if ("资产负债".equals(channel.getName())) {
            if (CheckUtils.isHashPower()) {
                MainActivity.main.startActivity(new Intent(DZFApp.mContext, ZCFZ_Activity.class));
            }
        } else if ("利润表".equals(channel.getName())) {
            if (CheckUtils.isHashPower()) {
                MainActivity.main.startActivity(new Intent(DZFApp.mContext, ProfitReportActivity.class));
            }
        } else if ("电子发票".equals(channel.getName())) {
            // 进入百望电子发票小工具
            intent = new Intent("com.baiwang.invoice.action.fpkj");
            // The extras are wrapped in one Bundle stored under the key "bundle", so the receiving
            // app must read them with getBundleExtra("bundle") rather than as top-level extras.
            bundle = new Bundle();
            // 0x99 is decimal 153 and travels as an int, while fplx and from travel as strings.
            bundle.putInt("fpkj", 0x99);
            bundle.putString("fplx", "026");
            bundle.putString("from", "dzf");
            intent.putExtra("bundle", bundle);
            // Because the intent is started through the fragment, the result comes back to the
            // fragment's onActivityResult with request code 102. If no installed app handles the
            // action, Android throws ActivityNotFoundException, and this handler does not catch
            // it.
            fragment.startActivityForResult(intent, 102);
        } else if ("红冲".equals(channel.getName())) {
            intent = new Intent("com.baiwang.invoice.action.fphc");
            // Request code 0x68 is decimal 104. This invoice action, like the next two, carries no
            // extras.
            fragment.startActivityForResult(intent, 0x68);
        } else if ("查询".equals(channel.getName())) {
            intent = new Intent("com.baiwang.invoice.action.fpcx");
            // Request code 0x69 is decimal 105.
            fragment.startActivityForResult(intent, 0x69);
        } else if ("作废".equals(channel.getName())) {
            intent = new Intent("com.baiwang.invoice.action.fpzf");
            // Request code 0x66 is decimal 102.
            fragment.startActivityForResult(intent, 0x66);
        } else {
            // Shown for any unmatched name, including a null name, because each comparison calls
            // equals on the literal.
            Toast.makeText(fragment.getActivity(), "功能开发中，敬请期待", Toast.LENGTH_SHORT).show();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
