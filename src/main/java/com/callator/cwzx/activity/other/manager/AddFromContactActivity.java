/*
 * Lists the phone's contacts once READ_CONTACTS is granted, sorted with the same pinyin header
 * rule as the member list. The alphabet bar scrolls the list and shows the current letter in
 * positionTv. onCreate checks the permission. If it is missing, the outcome arrives in
 * onPermissionsGranted or onPermissionsDenied, and only a grant loads the contacts.
 */
package com.callator.cwzx.activity.other.manager;

import android.Manifest;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.adapter.RemberManagerAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.UserDao;
import com.callator.cwzx.view.QuickAlphabeticBar;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 手机通讯录：联系人按拼音首字母分组，右侧字母条快速定位；点选的联系人（姓名、电话）作为
 * Parcelable "data" 以 RESULT_OK 返回
 */
public class AddFromContactActivity extends StatusBarBaseActivity {
    TextView titleTv;
    ListView contactListView;
    TextView positionTv;
    QuickAlphabeticBar slideBar;

    /**
     * The adapter holds this same list object, so loadContacts refills it in place and then
     * notifies the adapter instead of replacing it.
     */
    ArrayList<UserDao> contacts = new ArrayList<>();
    RemberManagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.members_contacts);
        ButterKnife.bind(this);
        titleTv.setText("手机通讯录");
        // 选人模式的成员列表：无表头行，点选即返回
        adapter = new RemberManagerAdapter(this, 1, contacts, 1);
        contactListView.setAdapter(adapter);
        slideBar.setListView(contactListView);
        slideBar.setPositionView(positionTv);
        String[] perms = {Manifest.permission.READ_CONTACTS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            loadContacts();
        } else {
            requestRuntimePermissions(perms, 1);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        loadContacts();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        toastShow("请允许读取通讯录");
    }

    void loadContacts() {
        // Cleared first, so a repeated load does not append the contacts a second time.
        contacts.clear();
        // Each row from Phone.CONTENT_URI is one phone number, so a contact with two numbers
        // appears twice.
        Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                UserDao contact = new UserDao();
                contact.setUsername(cursor.getString(0));
                // Keeps only the digits: '+86 138-0000-0000' becomes '8613800000000'.
                contact.setTel(cursor.getString(1).replaceAll("\\D", ""));
                contacts.add(contact);
            }
            cursor.close();
        }
        // Uses the member list's static sort, so headers and order match that screen.
        ManagerListPage.sortByHeader(contacts);
        adapter.notifyDataSetChanged();
    }
}
