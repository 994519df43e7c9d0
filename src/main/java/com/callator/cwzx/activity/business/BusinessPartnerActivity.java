/*
 * A form for requesting a business partnership. Categories from a string array become
 * BusinessCategoryDao entries whose checked flags a multi-choice dialog edits, and chosen joins
 * the checked names. Pictures live in one list shared with AddPjAdapter and filled from the album
 * result. Submit validates fields in order, posts operate "1006" with the pictures attached,
 * deletes temporary files in the callback and closes the screen on success.
 */
package com.callator.cwzx.activity.business;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.org.OrgMainActivity;
import com.callator.cwzx.activity.other.LoginForm;
import com.callator.cwzx.activity.piaoju.PJRequest;
import com.callator.cwzx.activity.piaoju.upload.EditPJActivity;
import com.callator.cwzx.adapter.AddPjAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.BusinessCategoryDao;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.FileUtil;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 业务合作：选合作业务（可多选）、填联系电话和留言、可附图片，右上角提交
 */
public class BusinessPartnerActivity extends StatusBarBaseActivity implements AddPjAdapter.UIStatusListener {

    TextView titleTv;
    TextView rightBtn;
    ImageButton ibAdd;
    LinearLayout llAddPre;
    GridView gvAddAfter;
    TextView tvCategory;
    EditText etNumber;
    EditText etMsg;

    /**
     * Kept in the resource array's order, so a dialog index is also a list index.
     */
    private final List<BusinessCategoryDao> categories = new ArrayList<>();
    /**
     * The same list instance goes to the adapter and the picture picker; after appending,
     * notifyDataSetChanged refreshes the grid.
     */
    private final ArrayList<String> picLists = new ArrayList<>();
    private AddPjAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.org_business_partner);
        ButterKnife.bind(this);
        titleTv.setText("业务合作");
        rightBtn.setText("提交");
        for (String name : getResources().getStringArray(R.array.org_business_categories)) {
            BusinessCategoryDao dao = new BusinessCategoryDao();
            dao.setCategoryStr(name);
            categories.add(dao);
        }
        tvCategory.setOnClickListener(v -> chooseCategories());
        adapter = new AddPjAdapter(this, picLists);
        adapter.setLastImgID(R.mipmap.bills_add_pic);
        adapter.setUiStatusListener(this);
        gvAddAfter.setAdapter(adapter);
        gvAddAfter.setOnItemClickListener((parent, view, position, id) -> EditPJActivity.onPictureClick(this, picLists, position, false));
        // Passes picLists.size(), one past the last picture, whereas grid taps pass the tapped
        // position.
        ibAdd.setOnClickListener(v -> EditPJActivity.onPictureClick(this, picLists, picLists.size(), false));
        rightBtn.setOnClickListener(v -> submit());
    }

    private void chooseCategories() {
        // The arrays are snapshots for the dialog, but each tick writes straight back to the dao,
        // so choices stick even without pressing OK.
        String[] names = new String[categories.size()];
        boolean[] checked = new boolean[categories.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = categories.get(i).getCategoryStr();
            checked[i] = categories.get(i).isChecked();
        }
        new AlertDialog.Builder(this).setTitle("选择合作业务")
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> categories.get(which).setIsChecked(isChecked))
                .setPositiveButton("确定", null)
                .setOnDismissListener(dialog -> tvCategory.setText(chosen()))
                .show();
    }

    /** 选中的合作业务，以顿号隔开 */
    private String chosen() {
        List<String> names = new ArrayList<>();
        for (BusinessCategoryDao dao : categories) {
            if (dao.isChecked()) {
                names.add(dao.getCategoryStr());
            }
        }
        // With A and C checked this gives "A、C". With none checked it is "", which submit rejects.
        return TextUtils.join("、", names);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only album results with RESULT_OK and data are taken. New paths are appended after the
        // existing ones.
        if (requestCode == EditPJActivity.REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
            picLists.addAll(data.getStringArrayListExtra("select_result"));
            adapter.notifyDataSetChanged();
            toHadDataUI(null);
        }
    }

    /** 图片删光了回到添加按钮 */
    @Override
    public void toNoDataUI(String imgPath) {
        // Called by the adapter when the last picture is removed; imgPath is not used.
        llAddPre.setVisibility(View.VISIBLE);
        gvAddAfter.setVisibility(View.GONE);
    }

    @Override
    public void toHadDataUI(String imgPath) {
        llAddPre.setVisibility(View.GONE);
        gvAddAfter.setVisibility(View.VISIBLE);
    }

    private void submit() {
        String category = chosen();
        // Trimmed, so a value of only spaces counts as empty.
        String number = etNumber.getText().toString().trim();
        String msg = etMsg.getText().toString().trim();
        // Fields are checked in order and only the first missing one is toasted.
        if (TextUtils.isEmpty(category)) {
            toastShow("请选择合作业务");
        } else if (TextUtils.isEmpty(number)) {
            toastShow("请输入联系电话");
        } else if (TextUtils.isEmpty(msg)) {
            toastShow("请输入留言内容");
        } else {
            RequestParams params = LoginForm.params("1006", "categories", category, "phone", number, "msg", msg);
            // Collects the files that putPictures creates; the callback deletes them whatever the
            // result.
            final List<File> temps = new ArrayList<>();
            PJRequest.putPictures(params, picLists, temps);
            LoginForm.post(this, OrgMainActivity.URL, LRequestParams.loadMoreParams(params), baseInfo -> {
                for (File file : temps) {
                    FileUtil.deleteDir(file);
                }
                // The server message is shown either way. On failure the screen stays open with
                // its input, so the user can resubmit.
                toastShow(baseInfo.getMessage());
                if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                    finish();
                }
            });
        }
    }
}
