/*
 * Edits one receipt in one of two modes, chosen by whether a "reupload_pj" extra is present.
 * Without it, "upload_dao" fills the form, and the finish button returns the edited UploadDao with
 * the unchanged "edit_position" to UploadPJActivity through setResult. With it, the returned
 * receipt's server images are shown as full URLs, and the reupload button sends the form through
 * PJRequest.upload along with the group key and the images to keep. In both modes picLists is
 * shared with the grid adapter, fill reads the form back into a dao, and pictures added through
 * the static onPictureClick arrive in onActivityResult.
 */
package com.callator.cwzx.activity.piaoju.upload;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.piaoju.PJRequest;
import com.callator.cwzx.activity.piaoju.ReUploadPJ;
import com.callator.cwzx.adapter.AddPjAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.base.SuperActivity;
import com.callator.cwzx.dao.UploadDao;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.DZFDateFormatUtils;
import com.callator.cwzx.util.Tools;
import com.callator.cwzx.util.album.AlbumUtils;
import com.callator.cwzx.util.dialog.ShowWheelYMDDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 编辑票据。带 upload_dao（和 edit_position）时编辑一张待上传的票据，“完成”把它交回上传票据页；
 * 带 reupload_pj 时修改一张被退回的票据，“重新上传”直接提交给服务器。
 */
public class EditPJActivity extends StatusBarBaseActivity implements AddPjAdapter.UIStatusListener {
    /**
     * Also used by ScanFailDoActivity when it calls onPictureClick and checks the result.
     */
    public static final int REQUEST_ALBUM = 1;

    LinearLayout llJsfs;
    LinearLayout llZy;
    RadioGroup rgJsfs;
    LinearLayout llEditPj;
    TextView tvDate;
    EditText etRemark;
    Button mBtnReupload;
    RelativeLayout mRlReupload;
    EditText moneyEdit;
    TextView summaryTv;
    LinearLayout llFirstEdit;
    Button btnFinishEdit;
    RelativeLayout rlAgainEdit;

    private final ArrayList<String> picLists = new ArrayList<>();
    private AddPjAdapter adapter;
    private UploadDao uploadDao;
    /**
     * -1 marks a new receipt; UploadPJActivity then inserts it at the top instead of replacing an
     * entry.
     */
    private int editPosition;
    private ReUploadPJ reUploadPJ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bills_activity_edit_pj);
        ButterKnife.bind(this);
        TextView title = (TextView) findViewById(R.id.titleTextView);
        adapter = new AddPjAdapter(this, picLists);
        adapter.setLastImgID(R.mipmap.bills_add_pic);
        adapter.setUiStatusListener(this);
        // Null means plain edit mode; non-null means reupload mode.
        reUploadPJ = (ReUploadPJ) getIntent().getSerializableExtra("reupload_pj");
        if (reUploadPJ == null) {
            title.setText("编辑票据");
            uploadDao = (UploadDao) getIntent().getSerializableExtra("upload_dao");
            editPosition = getIntent().getIntExtra("edit_position", -1);
            // In this mode an "upload_dao" extra is required.
            picLists.addAll(uploadDao.getPicLists());
            tvDate.setText(uploadDao.getTime());
            moneyEdit.setText(uploadDao.getMoney());
            summaryTv.setText(uploadDao.getSummary());
            etRemark.setText(uploadDao.getReMark());
            checkPayMode(uploadDao.getPayMode());
            // Hides the reupload controls; the other branch hides llFirstEdit instead.
            rlAgainEdit.setVisibility(View.GONE);
            mRlReupload.setVisibility(View.GONE);
            btnFinishEdit.setOnClickListener(v -> finishEdit());
        } else {
            // 服务器上的图片以完整网址显示，AddPjAdapter 据此标出退回和重传过的图片
            title.setText("重新上传");
            ArrayList<String> netImgs = new ArrayList<>();
            for (Map<String, String> img : reUploadPJ.imgLists) {
                // Old images are identified only by this PhotoURL + imagePath string, and reupload
                // rebuilds it the same way to decide what to keep, so both concatenations must
                // stay identical.
                netImgs.add(DZFConfig.PhotoURL + img.get("imagePath"));
            }
            picLists.addAll(netImgs);
            adapter.setReUploadImgs(netImgs);
            adapter.setReUploadPJ(reUploadPJ);
            // The date is reset to today rather than taken from the returned receipt.
            tvDate.setText(DZFDateFormatUtils.format7.format(new Date()));
            moneyEdit.setText(reUploadPJ.mny);
            summaryTv.setText(reUploadPJ.memo);
            checkPayMode(reUploadPJ.paymethod);
            llFirstEdit.setVisibility(View.GONE);
            mBtnReupload.setOnClickListener(v -> reupload());
        }
        GridView grid = (GridView) findViewById(R.id.gv_edit_pj);
        grid.setAdapter(adapter);
        // Unlike ScanFailDoActivity, adding from this grid does not offer the camera.
        grid.setOnItemClickListener((parent, view, position, id) -> onPictureClick(this, picLists, position, false));
        tvDate.setOnClickListener(v -> new ShowWheelYMDDialog(this).setShowBottonDialog(tvDate::setText));
        llZy.setOnClickListener(v -> ShowOption.showZY(this, summaryTv, null));
    }

    /**
     * Checks each button whose text equals payMode exactly; an unknown or empty value leaves
     * nothing checked. Every child of rgJsfs is assumed to be a RadioButton.
     */
    private void checkPayMode(String payMode) {
        for (int i = 0; i < rgJsfs.getChildCount(); i++) {
            RadioButton button = (RadioButton) rgJsfs.getChildAt(i);
            if (button.getText().toString().equals(payMode)) {
                button.setChecked(true);
            }
        }
    }

    /**
     * With nothing checked the id is -1, findViewById returns null, and the result is "".
     */
    private String payMode() {
        RadioButton checked = (RadioButton) findViewById(rgJsfs.getCheckedRadioButtonId());
        return checked == null ? "" : checked.getText().toString();
    }

    /**
     * 票据图片格子的点击：最后一格从相册添加图片（showCamera 时可拍照，选好后以 REQUEST_ALBUM 返回），其余的看大图
     */
    public static void onPictureClick(SuperActivity activity, ArrayList<String> picLists, int position, boolean showCamera) {
        // Positions below the list size open the viewer at that picture. Otherwise, if room is
        // left, the album allows MAX_PICTURES minus the current count, so 4 pictures leave room
        // for 5 more.
        if (position < picLists.size()) {
            activity.startActivity(new Intent(activity, LookPictureActivity.class).putStringArrayListExtra("pic_path_list", picLists)
                    .putExtra("edit_position", position));
        } else if (picLists.size() >= UploadPJActivity.MAX_PICTURES) {
            activity.toastShow("最多只能添加" + UploadPJActivity.MAX_PICTURES + "张图片");
        } else {
            AlbumUtils.openAlbum(UploadPJActivity.MAX_PICTURES - picLists.size(), 1, showCamera, activity, REQUEST_ALBUM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New picks are appended after the existing pictures, including any server URLs.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
            picLists.addAll(data.getStringArrayListExtra("select_result"));
            adapter.notifyDataSetChanged();
            toHadDataUI(null);
        }
    }

    /**
     * 图片删光了就不能完成或上传
     */
    @Override
    public void toNoDataUI(String imgPath) {
        // Both buttons are switched although only one is visible in each mode.
        btnFinishEdit.setEnabled(false);
        mBtnReupload.setEnabled(false);
    }

    @Override
    public void toHadDataUI(String imgPath) {
        btnFinishEdit.setEnabled(true);
        mBtnReupload.setEnabled(true);
    }

    private UploadDao fill(UploadDao dao) {
        // A copy, so later changes to picLists do not reach the dao already returned.
        dao.setPicLists(new ArrayList<>(picLists));
        dao.setPicCount(picLists.size());
        // Comma-joined; UploadPJActivity splits zipPath on commas when it loads.
        dao.setUrls(TextUtils.join(",", picLists));
        dao.setTime(tvDate.getText().toString());
        dao.setPayMode(payMode());
        dao.setMoney(moneyEdit.getText().toString().trim());
        dao.setSummary(summaryTv.getText().toString());
        dao.setReMark(etRemark.getText().toString().trim());
        return dao;
    }

    private void finishEdit() {
        // fill updates the dao received in the intent, and the original position goes back so the
        // caller can replace the right entry.
        setResult(RESULT_OK, new Intent().putExtra("upload_dao", fill(uploadDao)).putExtra("edit_position", editPosition));
        finish();
    }

    /**
     * 新选的图片上传，留下的服务器图片以 keepimgs 告诉服务器
     */
    private void reupload() {
        if (Tools.uploadWaitsForWifi(this)) {
            return;
        }
        // Keeps the imagePath of each original server image still in picLists. With originals a, b
        // and c and b deleted, keepimgs is "a,c".
        ArrayList<String> keep = new ArrayList<>();
        for (Map<String, String> img : reUploadPJ.imgLists) {
            if (picLists.contains(DZFConfig.PhotoURL + img.get("imagePath"))) {
                keep.add(img.get("imagePath"));
            }
        }
        Map<String, String> more = new HashMap<>();
        more.put("groupkey", reUploadPJ.groupkey);
        more.put("keepimgs", TextUtils.join(",", keep));
        // The uploaded dao comes from fill, so it holds every entry of picLists, server URLs as
        // well as new local paths.
        PJRequest.upload(this, fill(new UploadDao()), more, info -> {
            if (ResultCode.OKCODE.equals(info.getCode())) {
                toastShow("重新上传成功");
                // The result carries no data; only RESULT_OK tells the caller the reupload
                // succeeded.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
