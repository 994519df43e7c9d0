/*
 * Loads the full contact list into contacts and leaves filtering to ContactSearchTextWatcher. The
 * load needs no follow-up here, so its callback is empty.
 */
package com.callator.cwzx.activity.other;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.adapter.ContactsAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 搜索同事：按姓名在通讯录中查找（ContactSearchTextWatcher），取消返回
 */
public class ContactSearchActivity extends StatusBarBaseActivity {
    TextView finishBtn;
    ListView contactListView;
    EditText searchEdit;

    /** 通讯录的全部行 */
    List<Map<String, String>> contacts = new ArrayList<>();
    /** 姓名包含搜索文字的行 */
    List<Map<String, String>> matches = new ArrayList<>();
    ContactSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_search);
        ButterKnife.bind(this);
        finishBtn.setOnClickListener(v -> finish());
        // A search typed before the reply arrives sees an empty contacts list.
        ContactListActivity.loadContacts(this, contacts, () -> {
        });
        searchEdit.addTextChangedListener(new ContactSearchTextWatcher(this));
    }

    /**
     * 搜索结果的列表，行的样式和点击同通讯录
     */
    class ContactSearchAdapter extends ContactsAdapter {
        ContactSearchAdapter(List<Map<String, String>> list) {
            // The outer activity supplies the context, which is why this adapter is an inner class
            // rather than a static one.
            super(list, ContactSearchActivity.this);
        }
    }
}
