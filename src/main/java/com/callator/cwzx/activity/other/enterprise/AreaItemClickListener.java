/*
 * Runs a three-step province, city and area picker by reading and rewriting
 * ChooseAddressActivity's fields directly. Each click takes the tapped CityArea from areas, stores
 * its id in zone_id and loads its children with setlectCityDb. It then records the pick in map
 * under the current index, shows its name, advances index and swaps in a new MyAdapter over the
 * children. The activity owns all of this shared state, so areas must always match the list the
 * adapter is showing.
 */
package com.callator.cwzx.activity.other.enterprise;

import android.view.View;
import android.widget.AdapterView;

import com.callator.cwzx.dao.CityArea;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseAddressActivity activity;

    AreaItemClickListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only a non-empty list is handled. If a query returns no children, the old adapter stays
        // on screen while areas is empty, so later clicks do nothing.
        if (activity.areas.size() > 0&& activity.areas != null) {
            activity.areaPanel.setVisibility(View.VISIBLE);
            // Read the item before areas is replaced below, so position still refers to the list
            // on screen.
            CityArea area = activity.areas.get(position);
            activity.zone_id = area.getAreaforCityid();
            //通过次id重新查询列表数据
            activity.areas = activity.setlectCityDb( new String[]{activity.zone_id});
            //0表示省级别
            if (activity.index == 0) {

                activity.map.put("0", area);
                activity.main_province.setText(area.getCityname());
                //index＋1表示已经选择了省，进入下一环节
                activity.index = 1;
                if (activity.areas.size() > 0) {
                   ChooseAddressActivity.MyAdapter adapter = activity.new MyAdapter(activity.areas, activity);
                    activity.cityArealistView.setAdapter(adapter);
                }
                // Icon visibility follows the step: after step 0 both icons are hidden, after step
                // 1 only choose_address_iv_o shows, and after step 2 both show.
                activity.choose_address_iv_t.setVisibility(View.GONE);
                activity.choose_address_iv_o.setVisibility(View.GONE);
                //1表示市级别
            } else if (activity.index == 1) {
                activity.map.put("1", area);
                activity.main_city.setText(area.getCityname());
                activity.index = 2;
                if (activity.areas.size() > 0) {
                    ChooseAddressActivity.MyAdapter adapter = activity.new MyAdapter(activity.areas, activity);
                    activity.cityArealistView.setAdapter(adapter);
                }
                activity.choose_address_iv_t.setVisibility(View.GONE);
                activity.choose_address_iv_o.setVisibility(View.VISIBLE);
                //2表示区域级别
            } else if (activity.index == 2) {
                activity.map.put("2", area);//区域分级
                activity.main_area.setText(area.getCityname());
                activity.index = 3;
                if (activity.areas.size() > 0) {
                    ChooseAddressActivity.MyAdapter adapter = activity.new MyAdapter(activity.areas, activity);
                    activity.cityArealistView.setAdapter(adapter);
                }
                activity.choose_address_iv_t.setVisibility(View.VISIBLE);
                activity.choose_address_iv_o.setVisibility(View.VISIBLE);
            }
        }
    }
}
