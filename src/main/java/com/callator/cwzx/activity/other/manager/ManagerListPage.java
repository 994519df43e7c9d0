/*
 * Loads company members with operate 501 on every resume, gives each a pinyin initial header,
 * sorts them and refreshes the adapter. The viewer's usergrade decides whether the adapter adds
 * the invite row. approve_flag is passed to the adapter to switch pick mode. sortByHeader and
 * header are static, so the contacts picker groups its list the same way.
 */
package com.callator.cwzx.activity.other.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.adapter.RemberManagerAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.UserDao;
import com.callator.cwzx.util.GsonUtil;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.util.sort.PinyinComparator;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import butterknife.ButterKnife;

/**
 * 公司成员列表：搜索栏、管理员可见的邀请栏，成员按姓名拼音首字母分组。
 * 以 startActivityForResult 打开并带 int 参数 "approve_flag" = 1 时为选人模式：点选的成员作为
 * Parcelable "data" 以 RESULT_OK 返回。
 */
public class ManagerListPage extends StatusBarBaseActivity {
    TextView titleTv;
    ListView remeberListView;

    ArrayList<UserDao> userDaoList = new ArrayList<>();
    RemberManagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.members_list);
        ButterKnife.bind(this);
        // Defaults to 0, normal browsing, when the extra is absent.
        int approve_flag = getIntent().getIntExtra("approve_flag", 0);
        titleTv.setText(approve_flag == 1 ? "选择人员" : "公司成员");
        // 管理员多一行邀请栏
        int flag = "1".equals(SPFUitl.getStringData("usergrade", "")) ? 2 : 1;
        adapter = new RemberManagerAdapter(this, flag, userDaoList, approve_flag);
        remeberListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 成员信息、添加成员、通过申请后回到这里都要刷新
        MemberHttp.post(this, MemberHttp.params("501"), info -> {
            // Clearing inside the success callback keeps the old list when a call fails.
            userDaoList.clear();
            userDaoList.addAll(Arrays.asList(GsonUtil.json2Bean(info.getMessage(), UserDao[].class)));
            sortByHeader(userDaoList);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * 以姓名首字的拼音首字母（大写，非字母为 "#"）作 header，再按 header 排序
     */
    public static void sortByHeader(ArrayList<UserDao> list) {
        for (UserDao user : list) {
            // Every header is set before sorting begins, so the comparator sees headers for all
            // users.
            user.setHeader(header(user.getUsername()));
        }
        Collections.sort(list, new PinyinComparator());
    }

    /**
     * For example, '张三' takes the reading 'zhang' and gives 'Z', 'bob' gives 'B', '1号' gives '#',
     * and a null or empty name gives '#'.
     */
    static String header(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char first = name.charAt(0);
        // For a character with several readings, only the first one is used. The array is null for
        // characters that have no pinyin, such as Latin letters and digits.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0) {
            first = pinyin[0].charAt(0);
        }
        first = Character.toUpperCase(first);
        // Any character outside A to Z after upper-casing, such as a digit or symbol, falls back
        // to '#'.
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
