/*
 * Shows a verified invoice from the "dzfp" extra and lets the user pick a settlement type and add
 * a remark. The radio group reports changes to ScanScuessActivityCheckListener, which is given
 * this activity. upload sends id, endtypes and the trimmed remark as request "407"; on OKCODE it
 * shows the server message and closes. The detail link passes the same dao to
 * ScanInfoDetailActivity.
 */
package com.callator.cwzx.activity.piaoju.scan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.piaoju.PJRequest;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.DzfpDao;
import com.callator.cwzx.http.ResultCode;
import com.loopj.android.http.RequestParams;

import butterknife.ButterKnife;

/**
 * 扫描成功：查验通过的发票（extra dzfp），选结转类型、填写备注后上传
 */
public class ScanScuessActivity extends StatusBarBaseActivity {
    TextView titleTv;
    TextView fpDetailTv;
    TextView kpdateTv;
    TextView fpnumTv;
    TextView buyerNameTv;
    TextView buyTypeNameTv;
    TextView fpMoneyTv;
    TextView kpByNameTv;
    TextView fpdateTv;
    TextView fpmoneyTv;
    TextView memoTv;
    EditText commitEdit;
    TextView uploadScanPjBtn;
    TextView tvFpzl;
    RadioGroup endtypeRadioGroup;
    RadioButton radiobtn1;
    RadioButton radiobtn2;
    RadioButton radiobtn3;

    /**
     * Read by upload and sent as is. Nothing in this class assigns it, so it keeps "" unless
     * something outside this class, such as the check listener holding this activity, sets it.
     */
    String endtypes = "";
    private DzfpDao dzfp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_activity_scan_scuess);
        ButterKnife.bind(this);
        titleTv.setText("扫描成功");
        dzfp = (DzfpDao) getIntent().getSerializableExtra("dzfp");
        tvFpzl.setText(dzfp.getFpzl());
        kpdateTv.setText(dzfp.getKpdate());
        // fpMoneyTv shows getMoney, while fpmoneyTv below shows getFpjes, the pre-tax amount taken
        // from the scan; the two names differ only in case.
        fpMoneyTv.setText(dzfp.getMoney());
        fpnumTv.setText(dzfp.getFpnum());
        buyerNameTv.setText(dzfp.getBuyerName());
        buyTypeNameTv.setText(dzfp.getBuyTypeName());
        kpByNameTv.setText(dzfp.getKperName());
        fpdateTv.setText(dzfp.getKpdate());
        fpmoneyTv.setText(dzfp.getFpjes());
        memoTv.setText(dzfp.getMemo());
        endtypeRadioGroup.setOnCheckedChangeListener(new ScanScuessActivityCheckListener(this));
        fpDetailTv.setOnClickListener(v -> startActivity(new Intent(this, ScanInfoDetailActivity.class).putExtra("dzfp", dzfp)));
        uploadScanPjBtn.setOnClickListener(v -> upload());
    }

    /**
     * 把发票、结转类型和备注交给服务器保存
     */
    private void upload() {
        // The values are first stored on dzfp and then read back into the request.
        dzfp.setEndtypeName(endtypes);
        dzfp.setCommit(commitEdit.getText().toString().trim());
        RequestParams params = PJRequest.params("407");
        params.put("id", dzfp.getId());
        params.put("endtypeName", dzfp.getEndtypeName());
        params.put("commit", dzfp.getCommit());
        // On any other code the screen stays open so the upload can be retried.
        PJRequest.post(this, params, info -> {
            if (ResultCode.OKCODE.equals(info.getCode())) {
                toastShow(info.getMessage());
                finish();
            }
        });
    }
}
