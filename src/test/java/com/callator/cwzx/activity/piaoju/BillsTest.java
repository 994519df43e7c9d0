/*
 * Robolectric tests for the bill flows end to end: choosing a picture from the album, filling in
 * the bill and uploading it, then finding it on the progress screen. They also cover keeping a
 * failed upload until it is deleted, listing a period's progress and approving a bill, editing and
 * re-sending a refused bill, the album's selection modes, and paging through pictures. Every test
 * starts from TestServer.reset(). Shared static helpers log in, put pictures in a fake media
 * store, open screens from started intents, click list items, check the Wi-Fi-only block and read
 * TextViews.
 */
package com.callator.cwzx.activity.piaoju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.LoginWithAccountActivity;
import com.callator.cwzx.activity.piaoju.progress.PJprogressActivity;
import com.callator.cwzx.activity.piaoju.progress.PJprogressInfoActivity;
import com.callator.cwzx.activity.piaoju.progress.PJprogressInfoNewActivity;
import com.callator.cwzx.activity.piaoju.upload.EditPJActivity;
import com.callator.cwzx.activity.piaoju.upload.LookPictureActivity;
import com.callator.cwzx.activity.piaoju.upload.UploadPJActivity;
import com.callator.cwzx.db.MySQLiteOpenHelper;
import com.callator.cwzx.db.NormalDBUtils;
import com.callator.cwzx.testing.TestServer;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.album.AlbumUtils;
import com.callator.cwzx.util.album.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class BillsTest {
    /**
     * Fixed image bytes, decoded once; picture() writes them into every media store entry it
     * creates.
     */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGklEQVR42mOYv+PCf0oww6gBowaMGjBcDAAA9+wmLiqnqh8AAAAASUVORK5CYII=");

    @Before
    public void setUp() {
        TestServer.reset();
    }

    /**
     * Logs in through the account screen with password abc123 and waits until that screen
     * finishes, which happens once the login has gone through.
     */
    public static void login(String account) {
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.phoneEdit)).setText(account);
        ((TextView) login.findViewById(R.id.password_EditText)).setText("abc123");
        login.findViewById(R.id.loginBtn).performClick();
        TestServer.await(login::isFinishing);
    }

    /** A picture in the device's media store, as the album lists it. */
    static void picture(String name) throws Exception {
        // Needs FakeMediaProvider registered for MediaStore.AUTHORITY first, as the tests below
        // do. It inserts a row with the display name and PNG MIME type, then writes the image
        // bytes through the returned URI.
        Context app = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            out.write(PNG);
        }
    }

    /**
     * Checks that the started intent targets the expected class before building it, so a wrong
     * navigation fails here instead of building the wrong screen.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(AdapterView<?> list, int position) {
        // Clicks the item with a view built by the list's own adapter, using the position as id,
        // then idles the main looper so work the click posted has run.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** With 仅在Wi-Fi下上传 on the phone network an upload waits, with its toast; then the setting is off again. */
    static void waitsForWifi(Activity screen, int uploadButton) {
        // commit() writes the preference at once, so the click that follows already sees
        // Wi-Fi-only on; the setting is switched back off afterwards, so the next upload can go
        // through.
        SPFUitl.getSharedPreferences().edit().putBoolean("isOnlyWifi", true).commit();
        screen.findViewById(uploadButton).performClick();
        assertEquals("已设置仅在Wi-Fi下上传图片，请连接Wi-Fi后上传", ShadowToast.getTextOfLatestToast());
        SPFUitl.getSharedPreferences().edit().putBoolean("isOnlyWifi", false).commit();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void addABillFromTheAlbumAndUploadIt() throws Exception {
        // The album queries the media store, so the fake provider has to be in place before
        // picture() inserts bill.png.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        picture("bill.png");
        login("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Item 8 of the bottom grid opens the upload screen.
        click((GridView) main.findViewById(R.id.bottomGridView), 8);
        UploadPJActivity upload = open(UploadPJActivity.class, shadowOf(main).getNextStartedActivity());
        upload.findViewById(R.id.btn_add_pj).performClick();
        // The add button starts the album for a result; picking the first picture and committing
        // gives the result that is handed back to the upload screen.
        Intent albumIntent = shadowOf(upload).getNextStartedActivityForResult().intent;
        Activity album = open(MultiImageSelectorActivity.class, albumIntent);
        click((GridView) album.findViewById(R.id.gv_album), 0);
        album.findViewById(R.id.tv_album_commit).performClick();
        shadowOf(upload).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        // After the album result, the upload screen starts EditPJActivity for a result; the amount
        // and bank payment entered there come back as one waiting row.
        Intent editIntent = shadowOf(upload).getNextStartedActivityForResult().intent;
        EditPJActivity edit = open(EditPJActivity.class, editIntent);
        ((EditText) edit.findViewById(R.id.money_et)).setText("88.50");
        ((RadioButton) edit.findViewById(R.id.rb_jsfs_bank)).setChecked(true);
        edit.findViewById(R.id.btn_finish_edit).performClick();
        shadowOf(upload).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        ListView list = (ListView) upload.findViewById(R.id.lv_wait_upload);
        View row = list.getAdapter().getView(0, null, list);
        // The row shows payment mode 银行 and the count 共1张图片 for the one chosen picture.
        assertEquals("银行共1张图片", text(row, R.id.tv_wait_pay_mode) + text(row, R.id.tv_wait_pic_count));
        // Runs pending main-looper work so the upload screen is settled before the upload starts.
        shadowOf(Looper.getMainLooper()).idle();
        upload.findViewById(R.id.rightBtn).performClick();
        // Waits for the success toast; the uploaded bill is gone from the waiting list.
        TestServer.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getCount());

        // Item 0 of the index grid opens the progress screen, whose list fills only after the
        // server replies, hence the wait for an adapter holding one bill.
        click((GridView) main.findViewById(R.id.indexGridView), 0);
        Activity progress = open(PJprogressActivity.class, shadowOf(main).getNextStartedActivity());
        ListView uploaded = (ListView) progress.findViewById(R.id.uploadProgressListView);
        TestServer.await(() -> uploaded.getAdapter() != null && uploaded.getCount() == 1);
        View bill = uploaded.getAdapter().getView(0, null, uploaded);
        // The new bill is 待审批 with the amount 88.50 and one picture.
        assertEquals("待审批 88.50 共1张", text(bill, R.id.tv_bill_state) + " " + text(bill, R.id.tv_bill_mny) + " " + text(bill, R.id.tv_bill_count));
    }

    @Test
    public void aFailedUploadStaysInTheListUntilDeleted() {
        login("13800000003");
        ContentValues row = new ContentValues();
        row.put("cname", "北京云帆商贸有限公司");
        row.put("operate_phone", "13800000003");
        row.put("method", "现金");
        // Two comma-separated picture paths make one bill, which is why the failure toast below
        // counts 1张票据.
        row.put("zipPath", "/sdcard/a.jpg,/sdcard/b.jpg");
        row.put("time", "2018-06-01");
        new NormalDBUtils(RuntimeEnvironment.getApplication()).insert(MySQLiteOpenHelper.UPLOADFAIL, row);
        UploadPJActivity upload = Robolectric.buildActivity(UploadPJActivity.class).setup().get();
        ListView list = (ListView) upload.findViewById(R.id.lv_wait_upload);
        assertEquals(1, list.getCount());

        ConnectivityManager cm = (ConnectivityManager) upload.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the upload fails. The toast says the bill was kept, and a newly
        // built screen still lists it from the UPLOADFAIL table.
        shadowOf(cm).setActiveNetworkInfo(null);
        upload.findViewById(R.id.rightBtn).performClick();
        TestServer.await(() -> "1张票据上传失败，已保留在列表中".equals(ShadowToast.getTextOfLatestToast()));
        upload = Robolectric.buildActivity(UploadPJActivity.class).setup().get();
        list = (ListView) upload.findViewById(R.id.lv_wait_upload);
        assertEquals(1, list.getCount());

        View item = list.getAdapter().getView(0, null, list);
        // Deleting takes a confirm in the dialog. Afterwards the empty-state view shows, and a new
        // screen finds no rows.
        item.findViewById(R.id.tv_wait_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.uploadfile_confirm).performClick();
        assertEquals(View.VISIBLE, upload.findViewById(R.id.ll_no_data).getVisibility());
        upload = Robolectric.buildActivity(UploadPJActivity.class).setup().get();
        assertEquals(0, ((ListView) upload.findViewById(R.id.lv_wait_upload)).getCount());
    }

    @Test
    public void progressForAPeriodAndTheBossApproves() {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click((GridView) main.findViewById(R.id.indexGridView), 0);
        Activity progress = open(PJprogressActivity.class, shadowOf(main).getNextStartedActivity());
        // The right image button opens the year and start-month picker; confirming loads that
        // period.
        progress.findViewById(R.id.rightImageBtn).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.year)).setValue(2018);
        ((NumberPicker) picker.findViewById(R.id.startMonth)).setValue(6);
        picker.findViewById(R.id.include_dialog_confirm).performClick();
        ListView uploaded = (ListView) progress.findViewById(R.id.uploadProgressListView);
        ListView states = (ListView) progress.findViewById(R.id.doProgressListView);
        // Waits until the server has filled both tabs, four uploaded bills and four states.
        TestServer.await(() -> uploaded.getCount() == 4 && states.getCount() == 4);

        progress.findViewById(R.id.do_progressTv).performClick();
        // After switching to the state tab, the first state row reads 待审批 with a count of 1;
        // clicking it opens that state's bills.
        assertEquals("待审批1", text(states.getAdapter().getView(0, null, states), R.id.tv_state_name)
                + text(states.getAdapter().getView(0, null, states), R.id.tv_state_count));
        click(states, 0);
        Activity info = open(PJprogressInfoActivity.class, shadowOf(progress).getNextStartedActivity());
        ListView bills = (ListView) info.findViewById(R.id.pj_info_listView);
        TestServer.await(() -> bills.getAdapter() != null && bills.getCount() == 1);
        // Opens the one bill's detail page, which loads its state, two pictures and a visible
        // approval panel for this account.
        click(bills, 0);
        PJprogressInfoNewActivity detail = open(PJprogressInfoNewActivity.class, shadowOf(info).getNextStartedActivity());
        TestServer.await(() -> text(detail, R.id.history_state).equals("待审批"));
        assertEquals(2, ((GridView) detail.findViewById(R.id.history_grideview)).getCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_describe_container).getVisibility());

        detail.findViewById(R.id.btn_describe_refuse).performClick();
        // Refusing with an empty reason only shows the 请输入退回原因 toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入退回原因", ShadowToast.getTextOfLatestToast());

        // Agreeing with a comment moves the bill to 待处理 and adds a second approval record.
        detail.findViewById(R.id.btn_describe_agree).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.et_commit_content)).setText("可以报销");
        comment.findViewById(R.id.tv_commit).performClick();
        TestServer.await(() -> text(detail, R.id.history_state).equals("待处理"));
        RecyclerView records = (RecyclerView) detail.findViewById(R.id.recycler_view_record);
        assertEquals(2, records.getAdapter().getItemCount());
        // The RecyclerView is not laid out in this test, so the holder for position 0, the newest
        // record, is created and bound by hand. It reads as the action, the approver and the
        // comment, and its ll_first_ball_container is visible.
        RecyclerView.ViewHolder newest = records.getAdapter().createViewHolder(records, 0);
        records.getAdapter().bindViewHolder(newest, 0);
        assertEquals("审批同意张老板：可以报销", text(newest.itemView, R.id.tv_progress_name)
                + text(newest.itemView, R.id.tv_progress_state) + text(newest.itemView, R.id.tv_progress_detail));
        assertEquals(View.VISIBLE, newest.itemView.findViewById(R.id.ll_first_ball_container).getVisibility());
    }

    @Test
    public void aRefusedBillIsEditedAndUploadedAgain() {
        login("13800000003");
        // Opens the detail page for groupkey pj3 under account 13800000003; the bill shows 已退回 and
        // the approval panel is hidden.
        PJprogressInfoNewActivity detail = Robolectric.buildActivity(PJprogressInfoNewActivity.class,
                new Intent().putExtra("groupkey", "pj3")).setup().get();
        TestServer.await(() -> text(detail, R.id.history_state).equals("已退回"));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_describe_container).getVisibility());
        // Re-upload opens EditPJActivity with the bill's two pictures, and the first one shows
        // iv_reupload_mark.
        detail.findViewById(R.id.history_grideview_reupload).performClick();
        EditPJActivity edit = open(EditPJActivity.class, shadowOf(detail).getNextStartedActivity());
        GridView pictures = (GridView) edit.findViewById(R.id.gv_edit_pj);
        assertEquals(2, pictures.getCount());
        assertEquals(View.VISIBLE, pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.iv_reupload_mark).getVisibility());

        // First checks that Wi-Fi-only holds the re-upload back; with the setting off, the next
        // tap sends it, the edit screen finishes with 重新上传成功, and a reopened detail page shows 待审批
        // again.
        waitsForWifi(edit, R.id.btn_reupload);
        edit.findViewById(R.id.btn_reupload).performClick();
        TestServer.await(edit::isFinishing);
        assertEquals("重新上传成功", ShadowToast.getTextOfLatestToast());
        PJprogressInfoNewActivity again = Robolectric.buildActivity(PJprogressInfoNewActivity.class,
                new Intent().putExtra("groupkey", "pj3")).setup().get();
        TestServer.await(() -> text(again, R.id.history_state).equals("待审批"));
    }

    @Test
    public void albumSingleAndMultiModeAndCancel() throws Exception {
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        picture("a.png");
        picture("b.png");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // In the mode opened here, one tap on a picture ends the album at once with RESULT_OK and
        // a single path in select_result.
        AlbumUtils.openAlbum(1, 0, false, caller, 7);
        Activity single = open(MultiImageSelectorActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent);
        click((GridView) single.findViewById(R.id.gv_album), 1);
        assertEquals(Activity.RESULT_OK, shadowOf(single).getResultCode());
        assertEquals(1, shadowOf(single).getResultIntent().getStringArrayListExtra("select_result").size());

        // With the second argument 1, taps select instead of returning. A second pick beyond the
        // limit of one is refused with a toast, so the commit label stays 完成(1/1), and cancelling
        // returns RESULT_CANCELED and finishes.
        AlbumUtils.openAlbum(1, 1, false, caller, 7);
        Activity multi = open(MultiImageSelectorActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent);
        GridView grid = (GridView) multi.findViewById(R.id.gv_album);
        click(grid, 0);
        click(grid, 1);
        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(1/1)", text(multi, R.id.tv_album_commit));
        multi.findViewById(R.id.tv_album_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(multi).getResultCode());
        assertTrue(multi.isFinishing());
    }

    @Test
    public void lookPicturesPagesFromTheGivenOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookPictureActivity.class)
                .putStringArrayListExtra("pic_path_list", new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "http://203.0.113.10:8092/photo/c.jpg")))
                .putExtra("edit_position", 1);
        LookPictureActivity look = Robolectric.buildActivity(LookPictureActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) look.findViewById(R.id.vp_look_picture);
        assertEquals("2/3", text(look, R.id.tv_look_index));
        pager.setCurrentItem(2);
        assertEquals("3/3", text(look, R.id.tv_look_index));
        // Takes the pager's last child as the page showing the third picture; tapping its big
        // image closes the viewer.
        ShowBigImageView page = (ShowBigImageView) pager.getChildAt(pager.getChildCount() - 1);
        page.findViewById(R.id.big_image).performClick();
        assertTrue(look.isFinishing());
    }
}
