/*
 * Keeps the local queue of receipts waiting to be uploaded. onCreate loads the uploadFail rows for
 * the current cname and account into uploadDaos. Every change to the list goes through showList,
 * whose two view methods also call save to rewrite this user's rows from the list. A new receipt
 * starts in the album (REQUEST_ALBUM) and passes through EditPJActivity (REQUEST_EDIT) before it
 * is added; edits return the same way with their position. upload sends receipts one at a time,
 * removing each success and counting the failures.
 */
package com.callator.cwzx.activity.piaoju.upload;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.piaoju.PJRequest;
import com.callator.cwzx.activity.piaoju.scan.ScanPJActivity;
import com.callator.cwzx.adapter.WaitUploadAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.UploadDao;
import com.callator.cwzx.db.MySQLiteOpenHelper;
import com.callator.cwzx.db.NormalDBUtils;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.CheckUtils;
import com.callator.cwzx.util.DZFDateFormatUtils;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.Tools;
import com.callator.cwzx.util.album.AlbumUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 上传票据：待上传和上传失败的票据（存在本地 uploadFail 表里），添加、编辑、删除，全部上传；扫描发票。
 * 上传失败的票据留在列表中。
 */
public class UploadPJActivity extends StatusBarBaseActivity {
    /**
     * Private to this screen; only this activity's own results are matched against it.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_EDIT = 2;
    /**
     * Per-receipt picture cap, also enforced by EditPJActivity.onPictureClick.
     */
    public static final int MAX_PICTURES = 9;

    TextView titleTv;
    TextView rightBtn;
    ListView waitListView;
    LinearLayout noDataPanel;

    private final ArrayList<UploadDao> uploadDaos = new ArrayList<>();
    private WaitUploadAdapter adapter;
    private NormalDBUtils dbUtils;
    /**
     * Failures in the current upload run; reset at the start of each run.
     */
    private int failCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bills_activity_upload_pj);
        ButterKnife.bind(this);
        titleTv.setText("上传票据");
        rightBtn.setText("上传");
        dbUtils = new NormalDBUtils(this);
        // Only rows matching the current cname and account phone are loaded.
        Cursor cursor = dbUtils.query(MySQLiteOpenHelper.UPLOADFAIL, cname(), phone());
        while (cursor.moveToNext()) {
            UploadDao dao = new UploadDao();
            dao.setSummary(cursor.getString(cursor.getColumnIndex("memo")));
            dao.setMoney(cursor.getString(cursor.getColumnIndex("mny")));
            dao.setPayMode(cursor.getString(cursor.getColumnIndex("method")));
            dao.setUrls(cursor.getString(cursor.getColumnIndex("zipPath")));
            // zipPath is split on the same comma save joins with; wrapping in an ArrayList makes
            // the fixed-size Arrays.asList result mutable.
            dao.setPicLists(new ArrayList<>(Arrays.asList(dao.getUrls().split(","))));
            dao.setPicCount(dao.getPicLists().size());
            dao.setTime(cursor.getString(cursor.getColumnIndex("time")));
            dao.setReMark(cursor.getString(cursor.getColumnIndex("remark")));
            uploadDaos.add(dao);
        }
        cursor.close();
        adapter = new WaitUploadAdapter(this, uploadDaos);
        waitListView.setAdapter(adapter);
        showList();
    }

    /**
     * Read from SPFUitl on every call, with "" when unset.
     */
    private static String cname() {
        return SPFUitl.getStringData("cname", "");
    }

    private static String phone() {
        return SPFUitl.getStringData("account", "");
    }

    private void showList() {
        adapter.notifyDataSetChanged();
        if (uploadDaos.isEmpty()) {
            showNoDataUI();
        } else {
            showWaitDataUI();
        }
    }

    /**
     * 列表变了（添加、编辑、删除、上传）之后：存到本地，没有票据时显示空白提示
     */
    public void showNoDataUI() {
        // Persisting here means every list change is saved before the UI updates.
        save();
        waitListView.setVisibility(View.GONE);
        noDataPanel.setVisibility(View.VISIBLE);
    }

    public void showWaitDataUI() {
        save();
        waitListView.setVisibility(View.VISIBLE);
        noDataPanel.setVisibility(View.GONE);
    }

    private void save() {
        // A full rewrite: this user's rows are deleted, then each dao is inserted in list order.
        // firstPath uses get(0), so each receipt needs at least one picture.
        dbUtils.delete(MySQLiteOpenHelper.UPLOADFAIL, cname(), phone());
        for (UploadDao dao : uploadDaos) {
            ContentValues values = new ContentValues();
            values.put("cname", cname());
            values.put("operate_phone", phone());
            values.put("memo", dao.getSummary());
            values.put("mny", dao.getMoney());
            values.put("method", dao.getPayMode());
            values.put("zipPath", TextUtils.join(",", dao.getPicLists()));
            values.put("firstPath", dao.getPicLists().get(0));
            values.put("time", dao.getTime());
            values.put("remark", dao.getReMark());
            dbUtils.insert(MySQLiteOpenHelper.UPLOADFAIL, values);
        }
    }

    private boolean hasPower() {
        if (!CheckUtils.isUpLoadPower()) {
            toastShow("您无上传单据的权限,请联系管理员开通");
            return false;
        }
        return true;
    }

    public void addPJ() {
        // A new receipt may take up to MAX_PICTURES pictures in one pick.
        if (hasPower()) {
            AlbumUtils.openAlbum(MAX_PICTURES, 1, false, this, REQUEST_ALBUM);
        }
    }

    public void scanPJ() {
        if (hasPower()) {
            toWhere(ScanPJActivity.class);
        }
    }

    public void enterEditPJActivity(UploadDao uploadDao, int position) {
        startActivityForResult(new Intent(this, EditPJActivity.class).putExtra("upload_dao", uploadDao)
                .putExtra("edit_position", position), REQUEST_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results without data, change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ALBUM) {
            UploadDao dao = new UploadDao();
            dao.setPicLists(data.getStringArrayListExtra("select_result"));
            dao.setPicCount(dao.getPicLists().size());
            dao.setTime(DZFDateFormatUtils.format7.format(new Date()));
            // -1 tells EditPJActivity, and later this screen, that the receipt is new.
            enterEditPJActivity(dao, -1);
        } else if (requestCode == REQUEST_EDIT) {
            UploadDao dao = (UploadDao) data.getSerializableExtra("upload_dao");
            int position = data.getIntExtra("edit_position", -1);
            if (position < 0) {
                // New receipts go on top; edited ones replace the entry at their original
                // position.
                uploadDaos.add(0, dao);
            } else {
                uploadDaos.set(position, dao);
            }
            showList();
        }
    }

    /**
     * 逐张上传列表里的票据，成功的移出列表
     */
    public void upload() {
        if (uploadDaos.isEmpty()) {
            toastShow("暂无待上传的票据");
        } else if (!Tools.uploadWaitsForWifi(this) && hasPower()) {
            failCount = 0;
            // Works on a copy, so removing successes from uploadDaos does not disturb the queue.
            uploadNext(new ArrayList<>(uploadDaos));
        }
    }

    private void uploadNext(final List<UploadDao> queue) {
        // When the queue is empty, showList saves whatever remains, which is the failed receipts.
        // With 3 sent and 1 failing, 1 stays and the toast reports 1 failure.
        if (queue.isEmpty()) {
            showList();
            toastShow(failCount == 0 ? "上传成功" : failCount + "张票据上传失败，已保留在列表中");
            return;
        }
        // The next request starts only from this callback, so uploads run strictly one after
        // another.
        final UploadDao dao = queue.remove(0);
        PJRequest.upload(this, dao, null, info -> {
            if (ResultCode.OKCODE.equals(info.getCode())) {
                // Removes the same entry from the visible list; a failed one stays for the next
                // run.
                uploadDaos.remove(dao);
            } else {
                failCount++;
            }
            uploadNext(queue);
        });
    }
}
