/*
 * Shows the company's contact list from one request and exposes loadContacts so the search screen
 * fills its own list the same way. The list and adapter are created first, and the request refills
 * that same list, so the callback only has to notify the adapter.
 */
package com.callator.cwzx.activity.other;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.adapter.ContactsAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.http.URLHttp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 同事通讯录：公司的其他成员，按服务器给的分组标题排列；搜索栏进入搜索页
 */
public class ContactListActivity extends StatusBarBaseActivity {
    TextView titletv;
    LinearLayout toSearchPage;
    LinearLayout contactLayout;

    final List<Map<String, String>> contacts = new ArrayList<>();
    ContactsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_list);
        ButterKnife.bind(this);
        titletv.setText("同事通讯录");
        toSearchPage.setOnClickListener(new ContactListActivityClickListener(this));
        adapter = new ContactsAdapter(contacts, this);
        ((ListView) contactLayout.findViewById(R.id.contacts_listView)).setAdapter(adapter);
        loadContacts(this, contacts, () -> adapter.notifyDataSetChanged());
    }

    /**
     * 取同事通讯录（分组标题行和同事行）放进 list，成功后执行 done；失败时提示服务器的说明
     */
    static void loadContacts(StatusBarBaseActivity activity, List<Map<String, String>> list, Runnable done) {
        LoginForm.post(activity, URLHttp.UserActionURL, LRequestParams.loadMoreParams(LoginForm.params("661")), baseInfo -> {
            if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                // The list is cleared only on success, so a failed reload keeps the earlier rows.
                list.clear();
                list.addAll(LoginForm.rows(baseInfo.getMessage()));
                // done runs after the list holds the new rows, which lets each caller decide how
                // to refresh.
                done.run();
            } else {
                activity.toastShow(baseInfo.getMessage());
            }
        });
    }
}
