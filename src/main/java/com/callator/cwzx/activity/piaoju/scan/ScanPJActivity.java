/*
 * Scans an invoice QR code, checks its fields locally with parse, then asks the server to verify
 * it with request "406". On success the server's invoice JSON becomes a DzfpDao, which takes its
 * type name and raw code from the scan and goes to ScanSuccessActivity. When the code is not an
 * invoice or the server refuses it, scanResultDoPanel offers a rescan or a photo upload through
 * ScanFailDoActivity. The scanner is opened in scan and closed in onDestroy.
 */
package com.callator.cwzx.activity.piaoju.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.piaoju.PJRequest;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.DzfpDao;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.GsonUtil;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import device.QrCodeScanner;

/**
 * 扫描发票二维码。二维码内容是逗号分隔的字段：版本 01、发票种类代码、发票代码、发票号码、金额（不含税）、
 * 开票日期 yyyyMMdd、校验码……；识别出发票后交服务器查验，查验通过进入扫描成功页。
 * 不是发票二维码或查验不通过时显示重新扫描和拍照上传。
 */
public class ScanPJActivity extends StatusBarBaseActivity {
    /**
     * Maps field 1 of the code to a display name; parse rejects any type code not in this map.
     */
    private static final Map<String, String> FPZL = new HashMap<>();

    static {
        FPZL.put("01", "增值税专用发票");
        FPZL.put("04", "增值税普通发票");
        FPZL.put("10", "增值税电子普通发票");
        FPZL.put("11", "增值税普通发票（卷式）");
    }

    TextView titleTv;
    TextView rightBtn;
    LinearLayout scanResultDoPanel;
    TextView reScan2CodeBtn;
    TextView openCameraBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_activity_scan_pj);
        ButterKnife.bind(this);
        titleTv.setText("扫描发票");
        rightBtn.setText("拍照上传");
        rightBtn.setOnClickListener(v -> toWhere(ScanFailDoActivity.class));
        openCameraBtn.setOnClickListener(v -> toWhere(ScanFailDoActivity.class));
        reScan2CodeBtn.setOnClickListener(v -> scan());
        scan();
    }

    @Override
    protected void onDestroy() {
        QrCodeScanner.close();
        super.onDestroy();
    }

    private void scan() {
        // The panel is hidden before each scan so it reflects only the latest result.
        scanResultDoPanel.setVisibility(View.GONE);
        QrCodeScanner.open(this::onScanned);
    }

    private void onScanned(String code) {
        final DzfpDao scanned = parse(code);
        if (scanned == null) {
            toastShow("未识别到发票二维码");
            scanResultDoPanel.setVisibility(View.VISIBLE);
            return;
        }
        // Sends code, number, date as yyyy-MM-dd and the pre-tax amount, all taken from the parsed
        // scan.
        RequestParams params = PJRequest.params("406");
        params.put("fpCode", scanned.getFpCode());
        params.put("fpnum", scanned.getFpnum());
        params.put("kpdate", scanned.getKpdate());
        params.put("fpjes", scanned.getFpjes());
        PJRequest.post(this, params, info -> {
            if (!ResultCode.OKCODE.equals(info.getCode())) {
                scanResultDoPanel.setVisibility(View.VISIBLE);
                return;
            }
            // The server message is the invoice JSON; fpzl and drcode are not read from it but
            // copied from the scan.
            DzfpDao dzfp = GsonUtil.json2Bean(info.getMessage(), DzfpDao.class);
            dzfp.setFpzl(scanned.getFpzl());
            dzfp.setDrcode(scanned.getDrcode());
            startActivity(new Intent(this, ScanScuessActivity.class).putExtra("dzfp", dzfp));
            // Finishing means Back from the success page does not return to the scanner.
            finish();
        });
    }

    /**
     * 二维码内容解析成发票，不是发票二维码时为 null
     */
    static DzfpDao parse(String code) {
        // Limit -1 keeps trailing empty fields, so "a,b,c,d,e,f," yields seven fields, not six,
        // and still passes the length check.
        String[] fields = code.split(",", -1);
        // Requires version "01", a known type, a 10- or 12-digit code, an 8-digit number, an
        // amount with at most two decimals, and a yyyyMMdd date with month 01–12 and day 01–31.
        // Fields from index 6 on are not checked.
        if (fields.length < 7 || !"01".equals(fields[0]) || !FPZL.containsKey(fields[1])
                || !fields[2].matches("\\d{10}|\\d{12}") || !fields[3].matches("\\d{8}")
                || !fields[4].matches("\\d+(\\.\\d{1,2})?")
                || !fields[5].matches("\\d{4}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])")) {
            return null;
        }
        DzfpDao dao = new DzfpDao();
        // Cuts yyyyMMdd at positions 4 and 6 and joins the parts with dashes.
        dao.setKpdate(fields[5].substring(0, 4) + "-" + fields[5].substring(4, 6) + "-" + fields[5].substring(6));
        dao.setFpzl(FPZL.get(fields[1]));
        dao.setFpCode(fields[2]);
        dao.setFpnum(fields[3]);
        dao.setFpjes(fields[4]);
        // The whole raw string is kept as drcode.
        dao.setDrcode(code);
        return dao;
    }
}
