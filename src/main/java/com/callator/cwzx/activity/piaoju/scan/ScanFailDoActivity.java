/*
 * Collects one receipt by hand when a scan fails: pictures from the album or camera, a date, a
 * payment mode, an amount, a summary and a remark, all sent as a single upload. Picture taps go
 * through EditPJActivity.onPictureClick, and picked files come back in onActivityResult under
 * EditPJActivity.REQUEST_ALBUM. They are appended to picLists, the list object also handed to the
 * grid adapter, and then the adapter is refreshed. toNoDataUI and toHadDataUI swap the large add
 * button for the grid; this activity is registered as the adapter's listener for them. A
 * successful upload closes the screen.
 */
package com.callator.cwzx.activity.piaoju.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.piaoju.PJRequest;
import com.callator.cwzx.activity.piaoju.upload.EditPJActivity;
import com.callator.cwzx.adapter.AddPjAdapter;
import com.callator.cwzx.adapter.SummaryAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.UploadDao;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.DZFDateFormatUtils;
import com.callator.cwzx.util.Tools;
import com.callator.cwzx.util.dialog.FpZyDialog;
import com.callator.cwzx.util.dialog.ShowWheelYMDDialog;

import java.util.ArrayList;
import java.util.Date;

import butterknife.ButterKnife;

/**
 * 扫描失败时拍照上传：票据图片（相册或拍照）、日期、结算方式、金额、摘要、备注，作为一张票据上传
 */
public class ScanFailDoActivity extends StatusBarBaseActivity implements AddPjAdapter.UIStatusListener {
    TextView titleTextView;
    ImageButton ibAddPj;
    GridView gvAddPj;
    FrameLayout flAddPj;
    TextView tvScanFailDate;
    LinearLayout llScanFailDate;
    RadioGroup rgJsfs;
    EditText moneyEt;
    TextView summaryTv;
    LinearLayout llZy;
    Button btnUploadStart;
    EditText etRemark;
    LinearLayout llScanFail;

    /**
     * The same final list is given to the adapter and to every onPictureClick call, so it is only
     * changed in place, and each change is followed by notifyDataSetChanged.
     */
    private final ArrayList<String> picLists = new ArrayList<>();
    private AddPjAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_activity_scan_fail_do);
        ButterKnife.bind(this);
        titleTextView.setText("拍照上传");
        adapter = new AddPjAdapter(this, picLists);
        adapter.setLastImgID(R.mipmap.bills_add_pic);
        adapter.setUiStatusListener(this);
        gvAddPj.setAdapter(adapter);
        // onPictureClick opens the viewer for positions below picLists.size() and treats any other
        // position as a request to add pictures.
        gvAddPj.setOnItemClickListener((parent, view, position, id) -> EditPJActivity.onPictureClick(this, picLists, position, true));
        // Passing picLists.size() always takes the add branch, with the camera allowed because
        // showCamera is true.
        ibAddPj.setOnClickListener(v -> EditPJActivity.onPictureClick(this, picLists, picLists.size(), true));
        // Defaults to today in format7; the wheel dialog writes into the same TextView, and upload
        // reads that text as it stands.
        tvScanFailDate.setText(DZFDateFormatUtils.format7.format(new Date()));
        llScanFailDate.setOnClickListener(v -> new ShowWheelYMDDialog(this).setShowBottonDialog(tvScanFailDate::setText));
        llZy.setOnClickListener(v -> showSummary());
        btnUploadStart.setOnClickListener(v -> upload());
        // Starts with no pictures, so the add button shows and the grid stays hidden.
        toNoDataUI(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results from other requests are ignored.
        if (requestCode == EditPJActivity.REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
            picLists.addAll(data.getStringArrayListExtra("select_result"));
            adapter.notifyDataSetChanged();
            toHadDataUI(null);
        }
    }

    @Override
    public void toNoDataUI(String imgPath) {
        ibAddPj.setVisibility(View.VISIBLE);
        gvAddPj.setVisibility(View.GONE);
    }

    @Override
    public void toHadDataUI(String imgPath) {
        ibAddPj.setVisibility(View.GONE);
        gvAddPj.setVisibility(View.VISIBLE);
    }

    /**
     * 摘要弹窗：FpZyDialog 的弹窗（背景变暗，点外面关闭），格子换成 SummaryAdapter 的摘要，点一项填入摘要
     */
    private void showSummary() {
        // The dialog is built with an empty list; its grid adapter is replaced just below, so the
        // list never appears.
        FpZyDialog popup = new FpZyDialog(this, new ArrayList<>(), null);
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.fp_gridview);
        grid.setAdapter(new SummaryAdapter(this));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // The summary is copied from the tapped row's tv_summary_name text, not looked up in
            // the adapter's data.
            summaryTv.setText(((TextView) view.findViewById(R.id.tv_summary_name)).getText());
            popup.dismiss();
        });
        popup.showAtLocation(llZy, Gravity.BOTTOM, 0, 0);
    }

    private void upload() {
        // When Tools.uploadWaitsForWifi returns true, nothing is sent and the form is kept.
        if (Tools.uploadWaitsForWifi(this)) {
            return;
        }
        UploadDao dao = new UploadDao();
        dao.setPicLists(picLists);
        dao.setTime(tvScanFailDate.getText().toString());
        // With no button checked the id is -1, findViewById returns null, and the payment mode is
        // sent as "".
        RadioButton checked = (RadioButton) findViewById(rgJsfs.getCheckedRadioButtonId());
        dao.setPayMode(checked == null ? "" : checked.getText().toString());
        dao.setMoney(moneyEt.getText().toString().trim());
        dao.setSummary(summaryTv.getText().toString());
        dao.setReMark(etRemark.getText().toString().trim());
        // On any code other than OKCODE the screen stays open with the input intact.
        PJRequest.upload(this, dao, null, info -> {
            if (ResultCode.OKCODE.equals(info.getCode())) {
                toastShow("上传成功");
                finish();
            }
        });
    }
}
