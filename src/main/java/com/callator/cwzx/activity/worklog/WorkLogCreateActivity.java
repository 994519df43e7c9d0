/*
 * Edits a daily or weekly work log and keeps unsent text as a local draft. onCreate picks the log
 * type and draft table from the fw extra, wires the buttons and calls loadDraft to refill the
 * form. saveDraft runs on either edit-complete tap and on every onPause until a send succeeds, and
 * it replaces the single draft row for the current cname and account. send checks the form and
 * posts it; on an OK code it sets sent, deletes the draft and closes the screen. Receivers come
 * back from SelectReceiverActivity as comma-joined names and ids.
 */
package com.callator.cwzx.activity.worklog;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.adapter.RevicerNameAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.db.MySQLiteOpenHelper;
import com.callator.cwzx.db.WorkLogDBUtils;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.DZFDateFormatUtils;
import com.callator.cwzx.util.SPFUitl;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import butterknife.ButterKnife;

/**
 * 写日报 / 周报（extra fw 为 WorkLogMainActivity.DAY / WEEK）。未发送的内容按公司和账号存为草稿（表 dayReport /
 * weekReport），发送成功后删除。
 */
public class WorkLogCreateActivity extends StatusBarBaseActivity {
    TextView titletv;
    TextView commitBtn;
    TextView topTv;
    EditText topEditText;
    TextView saveTimetv;
    EditText midleEditText;
    TextView midleTv;
    TextView workLogRevicerTv;
    TextView topEditCompleteTv;
    TextView midleEditComplte;
    GridView receiverGridView;

    /**
     * Either WorkLogMainActivity.DAY or WEEK; it is also stored in the draft row and posted as the
     * type parameter.
     */
    private String type;
    /**
     * Draft table for the current type, so day and week drafts never overwrite each other.
     */
    private String table;
    /**
     * Comma-joined receiver names for display, paired with receiverid, which is what gets posted.
     * Both start empty so the empty checks in saveDraft and send work before any selection.
     */
    private String receiver = "";
    private String receiverid = "";
    private WorkLogDBUtils dbUtils;
    /**
     * Set only after the server accepts the log, so the onPause that finish() triggers does not
     * write the just-deleted draft back.
     */
    private boolean sent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worklog_create);
        ButterKnife.bind(this);
        // Any fw other than WEEK, including a missing extra, falls back to a daily log.
        type = WorkLogMainActivity.WEEK.equals(getIntent().getStringExtra("fw")) ? WorkLogMainActivity.WEEK
                : WorkLogMainActivity.DAY;
        boolean day = WorkLogMainActivity.DAY.equals(type);
        table = day ? MySQLiteOpenHelper.DAYREPORT : MySQLiteOpenHelper.WEEKREPORT;
        titletv.setText(day ? "写日报" : "写周报");
        topTv.setText(day ? "今日完成工作" : "本周完成工作");
        midleTv.setText(day ? "未完成工作" : "下周工作计划");
        commitBtn.setText("发送");
        topEditText.setOnFocusChangeListener(new TopEditFocusListener(this));
        midleEditText.setOnFocusChangeListener(new MidleEditFocusListener(this));
        topEditCompleteTv.setOnClickListener(v -> saveDraft());
        midleEditComplte.setOnClickListener(v -> saveDraft());
        // onActivityResult matches on request code 100. The current ids go along to the picker.
        workLogRevicerTv.setOnClickListener(v -> startActivityForResult(
                new Intent(this, SelectReceiverActivity.class).putExtra("receiverid", receiverid), 100));
        commitBtn.setOnClickListener(v -> send());
        // Created before loadDraft, which reads through it.
        dbUtils = new WorkLogDBUtils(this);
        loadDraft();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!sent) {
            saveDraft();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, which leaves the current receivers
        // unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            receiver = data.getStringExtra("receiver");
            receiverid = data.getStringExtra("receiverid");
            showReceivers();
        }
    }

    private void showReceivers() {
        // An empty receiver string must not be split, because "".split(",") gives one blank cell.
        // For example "A,B" gives two cells, A and B.
        receiverGridView.setAdapter(new RevicerNameAdapter(TextUtils.isEmpty(receiver) ? new ArrayList<String>()
                : Arrays.asList(receiver.split(",")), this));
    }

    private void loadDraft() {
        // Drafts are keyed by the cname and account held in preferences. saveDraft deletes before
        // inserting, so only the first row is read.
        Cursor cursor = dbUtils.query(table, SPFUitl.getStringData("cname", ""), SPFUitl.getStringData("account", ""));
        if (cursor.moveToFirst()) {
            topEditText.setText(cursor.getString(cursor.getColumnIndex("finish")));
            midleEditText.setText(cursor.getString(cursor.getColumnIndex("unfinish")));
            receiver = cursor.getString(cursor.getColumnIndex("receiver"));
            receiverid = cursor.getString(cursor.getColumnIndex("receiverid"));
            saveTimetv.setText("草稿保存于 " + cursor.getString(cursor.getColumnIndex("time")));
            showReceivers();
        }
        cursor.close();
    }

    /**
     * 结束编辑，把当前内容存为草稿（一家公司一个账号每种日志一份）；什么都没写时删掉草稿
     */
    void saveDraft() {
        // Dropping focus ends editing in both fields, so their focus listeners run before the text
        // is read.
        topEditText.clearFocus();
        midleEditText.clearFocus();
        String cname = SPFUitl.getStringData("cname", "");
        String account = SPFUitl.getStringData("account", "");
        String finish = topEditText.getText().toString();
        String unfinish = midleEditText.getText().toString();
        // Deleting first keeps one draft per table, cname and account. An empty form therefore
        // only removes the old draft.
        dbUtils.delete(table, cname, account);
        // Text made only of whitespace counts as blank. A draft that has only receivers selected
        // is still kept.
        if (finish.trim().isEmpty() && unfinish.trim().isEmpty() && receiverid.isEmpty()) {
            saveTimetv.setText("");
            return;
        }
        String time = DZFDateFormatUtils.format12.format(new Date());
        ContentValues values = new ContentValues();
        values.put("cname", cname);
        values.put("operate_phone", account);
        values.put("finish", finish);
        values.put("unfinish", unfinish);
        values.put("receiver", receiver);
        values.put("receiverid", receiverid);
        values.put("time", time);
        values.put("type", type);
        dbUtils.insert(table, values);
        saveTimetv.setText("草稿保存于 " + time);
    }

    private void send() {
        String finish = topEditText.getText().toString().trim();
        // Only the first field is required; the second may be empty and is posted trimmed.
        if (TextUtils.isEmpty(finish)) {
            toastShow("请填写" + topTv.getText());
            return;
        }
        if (TextUtils.isEmpty(receiverid)) {
            toastShow("请选择接收人");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("operate", "401");
        params.put("type", type);
        params.put("finish", finish);
        params.put("unfinish", midleEditText.getText().toString().trim());
        params.put("receiverid", receiverid);
        // operate 401 is the send action on the work-log endpoint.
        LAsyncHttpHelper.getInstance().post(this, WorkLogMainActivity.URL, LRequestParams.loadMoreParams(params),
                new LAsyncHttpResponse(this, true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        BaseInfo baseInfo = parseResult(responseBody);
                        // The server message is shown whatever the code is. Any non-OK code keeps
                        // both the screen and the draft.
                        toastShow(baseInfo.getMessage());
                        if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                            // Must be set before finish() below, since finishing runs onPause.
                            sent = true;
                            dbUtils.delete(table, SPFUitl.getStringData("cname", ""), SPFUitl.getStringData("account", ""));
                            finish();
                        }
                    }
                });
    }
}
