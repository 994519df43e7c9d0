/*
 * Lets a manager switch bill approval on or off, choose which employees need approval, and choose
 * the boss and chuna approvers. onCreate wires the grid and pickers, hides the settings, and
 * fetches the current setting with request 421, filling the screen from its JSON. Each picker
 * opens ManagerListPage for a result, and the request code tells onActivityResult which slot the
 * returned UserDao fills. save validates the choices, then posts request 422 with the switch as Y
 * or N, the comma-joined employee ids and the two approver ids, each id empty when unset.
 */
package com.callator.cwzx.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.manager.ManagerListPage;
import com.callator.cwzx.activity.piaoju.PJRequest;
import com.callator.cwzx.adapter.BasicAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.UserDao;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.GsonUtil;
import com.callator.cwzx.view.LGridView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * 票据审批设置（管理员）：开启后，所选员工上传的票据先由老板、再由出纳审批。
 * 员工和审批人从公司成员中选（ManagerListPage 选人模式）。
 */
public class PjApproveActivity extends StatusBarBaseActivity {
    /**
     * Request codes for the three pickers; onActivityResult uses them to decide where a picked
     * user goes.
     */
    static final int PICK_EMPLOYEE = 1, PICK_BOSS = 2, PICK_CHUNA = 3;

    TextView mTitleTextView;
    TextView mRightBtn;
    ToggleButton mApproveToggle;
    LGridView mGvApproveEmployee;
    LinearLayout mLlApproveBoss;
    LinearLayout mLlApproveChuna;
    ImageView mIvApproveBoss;
    TextView mTvApproveBoss;
    ImageView mIvApproveChuna;
    TextView mTvApproveChuna;
    ScrollView mScrollView;
    LinearLayout mLlEmployeeContainer;

    /** 需要审批的员工，末尾的 null 是添加格 */
    final ArrayList<UserDao> employees = new ArrayList<>();
    /**
     * null means no boss approver is chosen; show turns the server's empty object into null, and
     * save then sends an empty id.
     */
    UserDao boss;
    UserDao chuna;
    private EmployeeAdapter adapter;

    /** 服务器上的审批设置；没有的审批人是没有字段的对象 */
    static class Setting {
        /**
         * Compared with "Y" to set the toggle; any other value, null included, leaves approval
         * off.
         */
        String approve;
        /**
         * show copies this with addAll, so the reply is expected to include the list.
         */
        ArrayList<UserDao> employees;
        /**
         * An approver not set on the server arrives as an object with no fields, so show tests its
         * userid rather than the reference.
         */
        UserDao boss;
        UserDao chuna;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approve_settings);
        ButterKnife.bind(this);
        mTitleTextView.setText("票据审批设置");
        mRightBtn.setText("保存");
        mRightBtn.setOnClickListener(v -> save());
        mApproveToggle.setOnCheckedChangeListener((button, checked) -> showSettings(checked));
        // The null add cell goes in before the adapter is built so the grid always shows it; every
        // later insertion is placed just before it.
        employees.add(null);
        adapter = new EmployeeAdapter();
        mGvApproveEmployee.setAdapter(adapter);
        // Tapping the add cell opens the picker; tapping a person removes them at once, with no
        // confirmation.
        mGvApproveEmployee.setOnItemClickListener((parent, view, position, id) -> {
            if (employees.get(position) == null) {
                pick(PICK_EMPLOYEE);
            } else {
                employees.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        mLlApproveBoss.setOnClickListener(v -> pick(PICK_BOSS));
        mLlApproveChuna.setOnClickListener(v -> pick(PICK_CHUNA));
        // The settings stay hidden until the server reply, or the user, turns the toggle on.
        showSettings(false);
        // Only an OK reply fills the screen; otherwise the defaults remain: no employees, no
        // approvers and the switch off.
        PJRequest.post(this, PJRequest.params("421"), info -> {
            if (ResultCode.OKCODE.equals(info.getCode())) {
                show(GsonUtil.json2Bean(info.getMessage(), Setting.class));
            }
        });
    }

    private void show(Setting setting) {
        // The list is rebuilt with the null add cell last, which the click handler and
        // onActivityResult rely on.
        employees.clear();
        employees.addAll(setting.employees);
        employees.add(null);
        adapter.notifyDataSetChanged();
        boss = setting.boss.getUserid() == null ? null : setting.boss;
        chuna = setting.chuna.getUserid() == null ? null : setting.chuna;
        showPerson(mIvApproveBoss, mTvApproveBoss, boss);
        showPerson(mIvApproveChuna, mTvApproveChuna, chuna);
        // setChecked fires the change listener only when the state actually changes, so
        // showSettings is called explicitly to cover the unchanged case.
        mApproveToggle.setChecked("Y".equals(setting.approve));
        showSettings(mApproveToggle.isChecked());
    }

    private void showSettings(boolean on) {
        int visibility = on ? View.VISIBLE : View.GONE;
        mLlEmployeeContainer.setVisibility(visibility);
        mLlApproveBoss.setVisibility(visibility);
        mLlApproveChuna.setVisibility(visibility);
    }

    private void showPerson(ImageView icon, TextView name, UserDao user) {
        // With no user, the name reads 请选择 and the image URL is PhotoURL alone; the user_icon_
        // placeholder covers any failed load.
        name.setText(user == null ? "请选择" : user.getUsername());
        Picasso.with(this).load(DZFConfig.PhotoURL + (user == null ? "" : user.getPhotopath()))
                .error(R.mipmap.user_icon_).into(icon);
    }

    private void pick(int requestCode) {
        // Every picker opens the same list with approve_flag 1; the chosen user comes back as a
        // parcelable under "data".
        startActivityForResult(new Intent(this, ManagerListPage.class).putExtra("approve_flag", 1), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, leaves the current choice unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        UserDao user = data.getParcelableExtra("data");
        if (requestCode == PICK_BOSS) {
            boss = user;
            showPerson(mIvApproveBoss, mTvApproveBoss, boss);
        } else if (requestCode == PICK_CHUNA) {
            chuna = user;
            showPerson(mIvApproveChuna, mTvApproveChuna, chuna);
        } else if (requestCode == PICK_EMPLOYEE && !employeeIds().contains(user.getUserid())) {
            employees.add(employees.size() - 1, user);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects the chosen employees' ids, skipping the null add cell; the result serves both the
     * duplicate check and the save request.
     */
    private ArrayList<String> employeeIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (UserDao user : employees) {
            if (user != null) {
                ids.add(user.getUserid());
            }
        }
        return ids;
    }

    private void save() {
        boolean on = mApproveToggle.isChecked();
        ArrayList<String> ids = employeeIds();
        // With approval on, at least one employee and at least one of the two approvers are
        // required; with approval off, the current choices are sent unchecked.
        if (on && ids.isEmpty()) {
            toastShow("请选择需要审批的员工");
            return;
        }
        if (on && boss == null && chuna == null) {
            toastShow("请选择审批人");
            return;
        }
        RequestParams params = PJRequest.params("422");
        params.put("approve", on ? "Y" : "N");
        // The ids are joined with commas, so u1 and u2 become "u1,u2"; an empty list becomes an
        // empty string.
        params.put("employees", TextUtils.join(",", ids));
        params.put("boss", boss == null ? "" : boss.getUserid());
        params.put("chuna", chuna == null ? "" : chuna.getUserid());
        // Only an OK reply shows a message and closes the page; a failed reply shows nothing here.
        PJRequest.post(this, params, info -> {
            if (ResultCode.OKCODE.equals(info.getCode())) {
                toastShow(info.getMessage());
                finish();
            }
        });
    }

    /**
     * 员工格：头像和姓名，添加格显示加号
     */
    private class EmployeeAdapter extends BasicAdapter<UserDao> {
        EmployeeAdapter() {
            // Hands the adapter the activity's employees list, which the activity edits before
            // calling notifyDataSetChanged.
            super(employees);
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.approve_item_employee;
        }

        @Override
        public Object createViewHolder(int position, View convertView) {
            // The cell view itself acts as the holder, so showData looks up its children on every
            // bind.
            return convertView;
        }

        @Override
        public void showData(int position, Object holder, UserDao user) {
            View cell = (View) holder;
            ImageView icon = (ImageView) cell.findViewById(R.id.approve_employee_icon);
            TextView name = (TextView) cell.findViewById(R.id.approve_employee_name);
            if (user == null) {
                // The pending Picasso load is cancelled before the add icon is set, so a reused
                // cell that last showed a person does not get that picture later.
                Picasso.with(PjApproveActivity.this).cancelRequest(icon);
                icon.setImageResource(R.mipmap.bills_add_pic);
                name.setText("添加");
            } else {
                showPerson(icon, name, user);
            }
        }
    }
}
