/*
 * Search screen over the members handed in under the 'data' extra. userDaoList holds the full set
 * and searchList holds the matches that the adapter shows. The text watcher and the finish
 * listener each receive this activity and work on these fields.
 */
package com.callator.cwzx.activity.other.manager;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.adapter.SearchRemberAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.UserDao;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * 搜索成员：在列表页传来的成员（ParcelableArrayList "data"）中按姓名查找
 */
public class ManagerSearchPage extends StatusBarBaseActivity {
    EditText searchEdit;
    ListView searchListView;
    TextView finishTv;

    /**
     * The full set to search; null if the extra is missing.
     */
    ArrayList<UserDao> userDaoList;
    /**
     * The adapter holds this list object, so results must be changed in place and the adapter
     * notified; assigning a new list would not reach the adapter.
     */
    ArrayList<UserDao> searchList = new ArrayList<>();
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.members_search);
        ButterKnife.bind(this);
        userDaoList = getIntent().getParcelableArrayListExtra("data");
        adapter = new SearchRemberAdapter(this, searchList);
        searchListView.setAdapter(adapter);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        finishTv.setOnClickListener(new FinishClickListener(this));
    }
}
