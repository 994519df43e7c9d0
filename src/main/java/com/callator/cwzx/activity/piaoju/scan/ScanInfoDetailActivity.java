/*
 * Shows the invoice passed as the "dzfp" extra: the header fields go straight into text views,
 * then getDetailStrs is parsed as a JSON array and one scan_item_detail row is inflated into
 * detailLayout for each element.
 */
package com.callator.cwzx.activity.piaoju.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.DzfpDao;
import com.callator.cwzx.util.MyLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.ButterKnife;

/**
 * 发票明细：开票方、日期、价税合计、发票代码和号码，以及每一行货物或服务
 */
public class ScanInfoDetailActivity extends StatusBarBaseActivity {
    TextView titleTv;
    TextView kperComNameTv;
    TextView kpdate_tv;
    TextView kpmoney_tv;
    TextView kpcode_tv;
    TextView fpnum_tv;
    LinearLayout detailLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_activity_info_detail);
        ButterKnife.bind(this);
        titleTv.setText("发票明细");
        // The caller must supply a DzfpDao under "dzfp"; every line below dereferences it.
        DzfpDao dzfp = (DzfpDao) getIntent().getSerializableExtra("dzfp");
        kperComNameTv.setText(dzfp.getKperName());
        kpdate_tv.setText(dzfp.getKpdate());
        kpmoney_tv.setText(dzfp.getMoney());
        kpcode_tv.setText(dzfp.getFpCode());
        fpnum_tv.setText(dzfp.getFpnum());
        try {
            // The parsed array is stored back on the dao and read from there by the loop.
            dzfp.setDetailJsonArray(new JSONArray(dzfp.getDetailStrs()));
            for (int i = 0; i < dzfp.getDetailJsonArray().length(); i++) {
                JSONObject line = dzfp.getDetailJsonArray().getJSONObject(i);
                // The quantity text is ggxh, two spaces, sl plus dw, " × ", dj, then trimmed. With
                // an empty ggxh, sl "2", dw "个" and dj "10" it reads "2个 × 10".
                View row = View.inflate(this, R.layout.scan_item_detail, null);
                ((TextView) row.findViewById(R.id.tv_detail_name)).setText(line.getString("mc"));
                ((TextView) row.findViewById(R.id.tv_detail_count)).setText((line.optString("ggxh") + "  "
                        + line.getString("sl") + line.optString("dw") + " × " + line.getString("dj")).trim());
                ((TextView) row.findViewById(R.id.tv_detail_money)).setText("金额 " + line.getString("je")
                        + "  税率 " + line.getString("slv") + "  税额 " + line.getString("se"));
                // Rows are appended in array order below the header.
                detailLayout.addView(row);
            }
        } catch (JSONException e) {
            // A malformed array, or a line missing mc, sl, dj, je, slv or se, ends the loop here;
            // rows already added and the header stay visible.
            MyLog.print("scan", "no invoice lines: " + e);
        }
    }
}
