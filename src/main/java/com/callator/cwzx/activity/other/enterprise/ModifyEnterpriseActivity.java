/*
 * Edits the company name, starting from the stored 'cname' value. The generated ButterKnife
 * binding wires the title-bar button to modifyEnterprise, which posts the edited text with operate
 * 601 and passes finish as the callback.
 */
package com.callator.cwzx.activity.other.enterprise;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarWhiteBaseActivity;
import com.callator.cwzx.http.UserAction;
import com.callator.cwzx.util.SPFUitl;

import butterknife.ButterKnife;

/**
 * 修改企业名称：名称与原名称不同时才可保存
 */
public class ModifyEnterpriseActivity extends StatusBarWhiteBaseActivity {
    TextView titleTv;
    EditText enterpriseNameEdit;
    TextView modifyEnterpriseBtn;
    String oldata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_name_modify);
        ButterKnife.bind(this);
        titleTv.setText("企业名称");
        modifyEnterpriseBtn.setText("保存");
        oldata = SPFUitl.getStringData("cname", "");
        // The watcher is attached before setText, so it also sees the initial fill with the old
        // name and can set up the save state from it.
        enterpriseNameEdit.addTextChangedListener(new EnterpriseNameWatcher(this));
        enterpriseNameEdit.setText(oldata);
        // Puts the cursor after the last character of the prefilled name.
        enterpriseNameEdit.setSelection(oldata.length());
    }

    public void modifyEnterprise() {
        UserAction.save(this, UserAction.params("601", "cname", enterpriseNameEdit.getText().toString()), this::finish);
    }
}
