/*
 * Lets the user pick a province, city and district from a bundled comma-separated file, then saves
 * them as request 601. setlectCityDb rereads the whole raw file on each call and keeps the rows
 * whose parent field matches; the first list uses parent "0". The item click listener is given
 * this activity. commit expects index to have reached 3 and map to hold the chosen province, city
 * and district under keys "0", "1" and "2", and it closes the page once the save succeeds.
 */
package com.callator.cwzx.activity.other.enterprise;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.adapter.BasicAdapter;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.dao.CityArea;
import com.callator.cwzx.http.UserAction;
import com.callator.cwzx.util.MyLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 企业地址：依次选择省、市、区县（应用自带的城市数据 res/raw/company_city），确定后保存到服务器
 */
public class ChooseAddressActivity extends StatusBarBaseActivity {
    TextView titleTv;
    TextView commitBtn;
    ListView cityArealistView;

    List<CityArea> areas;
    View areaPanel;
    String zone_id;
    /** 已选到的级别：0 未选，1 省，2 市，3 区县 */
    int index;
    /**
     * Keyed by level as a string: "0" for the province, "1" for the city, "2" for the district;
     * commit reads all three.
     */
    Map<String, CityArea> map = new HashMap<>();
    TextView main_province, main_city, main_area;
    View choose_address_iv_t, choose_address_iv_o;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_address);
        ButterKnife.bind(this);
        titleTv.setText("企业地址");
        commitBtn.setText("确定");
        areaPanel = findViewById(R.id.choose_address_panel);
        main_province = (TextView) findViewById(R.id.main_province);
        main_city = (TextView) findViewById(R.id.main_city);
        main_area = (TextView) findViewById(R.id.main_area);
        choose_address_iv_t = findViewById(R.id.choose_address_iv_t);
        choose_address_iv_o = findViewById(R.id.choose_address_iv_o);
        // Top-level rows are those whose parent field is "0".
        areas = setlectCityDb(new String[]{"0"});
        cityArealistView.setAdapter(new MyAdapter(areas, this));
        cityArealistView.setOnItemClickListener(new AreaItemClickListener(this));
        commitBtn.setOnClickListener(v -> commit());
    }

    /**
     * 上级编号为 selectionArgs[0] 的省市区
     */
    List<CityArea> setlectCityDb(String[] selectionArgs) {
        List<CityArea> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getResources().openRawResource(R.raw.company_city), "UTF-8"))) {
            // Each line is split on commas; a line A,B,C is kept when selectionArgs[0] equals B
            // and yields new CityArea(A, C).
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] fields = line.split(",");
                // Lines starting with # are skipped before fields[1] is read, since && stops at
                // the first false test.
                if (!line.startsWith("#") && fields[1].equals(selectionArgs[0])) {
                    list.add(new CityArea(fields[0], fields[2]));
                }
            }
        } catch (IOException e) {
            // On a read error, the rows gathered so far are returned, possibly none.
            MyLog.printCatch("setlectCityDb");
        }
        return list;
    }

    private void commit() {
        // An index below 3 means the district level has not been reached, so the save is refused.
        if (index < 3) {
            toastShow("请选择省市区");
            return;
        }
        // finish runs only through the save callback, after a successful save.
        UserAction.save(this, UserAction.params("601", "province", map.get("0").getCityname(),
                "city", map.get("1").getCityname(), "area", map.get("2").getCityname()), this::finish);
    }

    class MyAdapter extends BasicAdapter<CityArea> {

        MyAdapter(List<CityArea> list, ChooseAddressActivity activity) {
            // The adapter receives its own copy of the list, so later changes to areas do not
            // reach it by themselves.
            super(new ArrayList<>(list));
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.company_choice_item;
        }

        @Override
        public Object createViewHolder(int position, View convertView) {
            // The holder is the name TextView itself, which showData casts back.
            return convertView.findViewById(R.id.company_choice_name);
        }

        @Override
        public void showData(int position, Object holder, CityArea data) {
            ((TextView) holder).setText(data.getCityname());
        }
    }
}
