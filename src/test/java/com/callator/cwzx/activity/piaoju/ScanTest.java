/*
 * Drives the invoice-scanning flow end to end against the test server, from the home grid to
 * upload, using the screen helpers of BillsTest. scanScreen reaches the scan screen through the
 * app's own navigation, and scanned feeds a code to the scanner and returns the success screen
 * that follows. The tests cover an accepted invoice, its detail lines, codes the server refuses,
 * and the photo fallback for bills that cannot be scanned. Every test starts with the reset and
 * login in setUp, so each depends on the seeded data and on no other test.
 */
package com.callator.cwzx.activity.piaoju;

import static com.callator.cwzx.activity.piaoju.BillsTest.click;
import static com.callator.cwzx.activity.piaoju.BillsTest.login;
import static com.callator.cwzx.activity.piaoju.BillsTest.open;
import static com.callator.cwzx.activity.piaoju.BillsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.piaoju.scan.ScanFailDoActivity;
import com.callator.cwzx.activity.piaoju.scan.ScanInfoDetailActivity;
import com.callator.cwzx.activity.piaoju.scan.ScanPJActivity;
import com.callator.cwzx.activity.piaoju.scan.ScanScuessActivity;
import com.callator.cwzx.activity.piaoju.upload.UploadPJActivity;
import com.callator.cwzx.testing.TestServer;
import com.callator.cwzx.util.album.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowToast;

import device.QrCodeScanner;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /** The QR text of the seeded invoice fp1: 普票, code, number, amount without tax, date, check code. */
    private static final String FP1 = "01,04,011001800111,12345678,650.00,20180605,12345678901234567890,A1B2,";

    @Before
    public void setUp() {
        // The reset runs before each test, so the first upload of FP1 in a test is accepted and
        // only the second one is refused.
        TestServer.reset();
        login("13800000003");
    }

    /** The scan screen as a user reaches it: home grid 上传票据, then 扫描发票. */
    private static ScanPJActivity scanScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Adapter position 8 of the bottom grid leads to UploadPJActivity. Each step reads the
        // intent its host just started and builds that screen, so the test follows the app's
        // navigation instead of launching ScanPJActivity directly.
        click((GridView) main.findViewById(R.id.bottomGridView), 8);
        UploadPJActivity upload = open(UploadPJActivity.class, shadowOf(main).getNextStartedActivity());
        upload.findViewById(R.id.btn_scan_pj).performClick();
        return open(ScanPJActivity.class, shadowOf(upload).getNextStartedActivity());
    }

    private static ScanScuessActivity scanned(String code) {
        ScanPJActivity scan = scanScreen();
        // The scanner is fed the code by QrCodeScanner.hold. The scan screen finishes only after
        // it has accepted a result and started the success screen, so the await must come before
        // reading the next started activity.
        QrCodeScanner.hold(code);
        TestServer.await(scan::isFinishing);
        return open(ScanScuessActivity.class, shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void aScannedInvoiceIsCheckedShownAndSubmittedOnce() {
        ScanScuessActivity success = scanned(FP1);
        // 754.00 is the 650.00 without tax plus 16% tax (104.00), the rate the detail test shows.
        // The date 20180605 from the QR text is shown as 2018-06-05.
        assertEquals("增值税普通发票 754.00 2018-06-05", text(success, R.id.tv_fpzl) + " "
                + text(success, R.id.fpMoneyTv) + " " + text(success, R.id.kpdateTv));
        assertEquals("北京文具办公用品有限公司 650.00", text(success, R.id.kpByNameTv) + " " + text(success, R.id.fpmoneyTv));

        // With no carry-over type selected, the upload is refused with a toast and the screen
        // stays open, so the same screen takes the second attempt.
        success.findViewById(R.id.uploadScanPjBtn).performClick();
        TestServer.await(() -> "请选择结转类型".equals(ShadowToast.getTextOfLatestToast()));
        ((RadioButton) success.findViewById(R.id.radiobtn2)).setChecked(true);
        ((EditText) success.findViewById(R.id.commitEdit)).setText("六月办公用品");
        success.findViewById(R.id.uploadScanPjBtn).performClick();
        // The second click finishes the screen, and the toast names the selected carry-over type.
        TestServer.await(success::isFinishing);
        assertEquals("发票已上传，结转为库存商品", ShadowToast.getTextOfLatestToast());

        // A second scan of the same invoice still reaches the success screen. Only the upload is
        // refused, and it is refused because the first upload has already finished.
        ScanScuessActivity again = scanned(FP1);
        ((RadioButton) again.findViewById(R.id.radiobtn1)).setChecked(true);
        again.findViewById(R.id.uploadScanPjBtn).performClick();
        TestServer.await(() -> "该发票已上传，请勿重复上传".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theDetailListsTheIssuerAndEachLine() {
        ScanScuessActivity success = scanned(FP1);
        success.findViewById(R.id.fp_detailTv).performClick();
        ScanInfoDetailActivity detail = open(ScanInfoDetailActivity.class, shadowOf(success).getNextStartedActivity());
        // The detail shows the total 754.00 and the code 011001800111, which is the third field of
        // FP1.
        assertEquals("北京文具办公用品有限公司 754.00 011001800111", text(detail, R.id.kperComNameTv) + " "
                + text(detail, R.id.kpmoney_tv) + " " + text(detail, R.id.kpcode_tv));
        LinearLayout lines = (LinearLayout) detail.findViewById(R.id.detailLayout);
        // The assertion reads child 1: 20 × 2.50 = 50.00, and 16% of 50.00 is 8.00.
        assertEquals(2, lines.getChildCount());
        assertEquals("中性笔0.5mm  20支 × 2.50金额 50.00  税率 16%  税额 8.00", text(lines.getChildAt(1), R.id.tv_detail_name)
                + text(lines.getChildAt(1), R.id.tv_detail_count) + text(lines.getChildAt(1), R.id.tv_detail_money));
    }

    @Test
    public void noInvoiceCodeOrOneTheServerRefusesOffersRescanAndPhotos() {
        // Each of the three failures keeps the scan screen open and shows the option panel.
        // reScan2CodeBtn hides the panel again, so each await below sees it turn visible anew.
        ScanPJActivity scan = scanScreen();
        View panel = scan.findViewById(R.id.scanResultDoPanel);
        QrCodeScanner.hold("https://weixin.qq.com/r/abc");
        TestServer.await(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("未识别到发票二维码", ShadowToast.getTextOfLatestToast());

        scan.findViewById(R.id.reScan2CodeBtn).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // This code has FP1's invoice code with a different number, and the server reports that no
        // such invoice exists.
        QrCodeScanner.hold("01,04,011001800111,87654321,650.00,20180605,1234,");
        TestServer.await(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("查无此发票，请核对发票代码和号码", ShadowToast.getTextOfLatestToast());

        scan.findViewById(R.id.reScan2CodeBtn).performClick();
        // Only the amount differs from FP1 (65.00 against 650.00), so the lookup succeeds but the
        // comparison with the stored invoice fails.
        QrCodeScanner.hold(FP1.replace("650.00", "65.00"));
        TestServer.await(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("发票信息与查验结果不一致", ShadowToast.getTextOfLatestToast());

        // From the same panel, the photo button opens ScanFailDoActivity, the screen the last test
        // drives.
        scan.findViewById(R.id.openCameraBtn).performClick();
        assertEquals(ScanFailDoActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBillThatCannotBeScannedIsPhotographedAndUploaded() throws Exception {
        // The fake media provider is registered before the picture is seeded, so the album screen
        // can list that picture.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        BillsTest.picture("invoice.png");
        ScanFailDoActivity fail = Robolectric.buildActivity(ScanFailDoActivity.class).setup().get();
        GridView pictures = (GridView) fail.findViewById(R.id.gv_edit_add_pj);
        // The picture grid stays hidden until at least one picture has been picked.
        assertEquals(View.GONE, pictures.getVisibility());
        fail.findViewById(R.id.ib_edit_add_pj).performClick();
        // The album is started for a result. Robolectric does not deliver results by itself, so
        // the album's result code and intent are passed back by hand with receiveResult.
        Intent albumIntent = shadowOf(fail).getNextStartedActivityForResult().intent;
        Activity album = open(MultiImageSelectorActivity.class, albumIntent);
        click((GridView) album.findViewById(R.id.gv_album), 1);
        album.findViewById(R.id.tv_album_commit).performClick();
        shadowOf(fail).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertEquals(View.VISIBLE, pictures.getVisibility());
        // With one picture picked, the grid reports two items.
        assertEquals(2, pictures.getCount());

        fail.findViewById(R.id.ll_zy).performClick();
        // The summary choices open in a popup window, so the grid is found through the
        // application's latest popup, not through the activity.
        GridView summaries = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.fp_gridview);
        assertEquals(15, summaries.getCount());
        // Position 7 of the 15 choices becomes the text of the summary field.
        click(summaries, 7);
        assertEquals("薪资费用", text(fail, R.id.summary_tv));
        ((EditText) fail.findViewById(R.id.money_et)).setText("3000");
        BillsTest.waitsForWifi(fail, R.id.btn_upload_start);
        fail.findViewById(R.id.btn_upload_start).performClick();
        // The upload finishes the screen, and the success toast is checked after that.
        TestServer.await(fail::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }
}
