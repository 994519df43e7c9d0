/*
 * Entry screen for inviting a member: share an invite, go to manual entry, or pick a phone
 * contact. The contact picker is started for a result. On RESULT_OK, its extras are copied whole
 * onto the manual-entry intent, so AddRemberPage receives the picked contact under the same 'data'
 * key.
 */
package com.callator.cwzx.activity.other.manager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;

/**
 * 邀请成员：分享邀请、手动添加、从通讯录添加（选中的联系人带到手动添加页）
 */
public class AddRemberFirstPage extends StatusBarBaseActivity {
    /**
     * Request code that ties the picker's reply back to onActivityResult.
     */
    static final int PICK_CONTACT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.members_add_first);
        ((TextView) findViewById(R.id.titleTextView)).setText("邀请成员");
        findViewById(R.id.members_share).setOnClickListener(
                v -> new PostShare(this, PostShare.SHARE_TYPE_REQUEST_EMPLOYEE).postShare());
        findViewById(R.id.members_by_hand).setOnClickListener(v -> toWhere(AddRemberPage.class));
        findViewById(R.id.members_from_contacts).setOnClickListener(
                v -> startActivityForResult(new Intent(this, AddFromContactActivity.class), PICK_CONTACT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, opens nothing.
        if (requestCode == PICK_CONTACT && resultCode == RESULT_OK) {
            startActivity(new Intent(this, AddRemberPage.class).putExtras(data));
        }
    }
}
