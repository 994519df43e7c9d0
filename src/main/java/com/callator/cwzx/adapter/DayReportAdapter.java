/*
 * Binds daily report entries, each a map of strings, to item_report_day rows by overriding
 * BasicAdapter's layout, holder and binding hooks. createViewHolder looks up nine text views once,
 * and showData fills them, splitting the two summary strings into an add part and a minus part.
 */
package com.callator.cwzx.adapter;

import android.view.View;
import android.widget.TextView;

import com.callator.cwzx.R;

import java.util.ArrayList;
import java.util.Map;

public class DayReportAdapter extends BasicAdapter<Map<String, String>> {
	public DayReportAdapter(ArrayList<Map<String, String>> datas) {
		super(datas);
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.item_report_day;
	}

	@Override
	public Object createViewHolder(int position, View convertView) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.rb_time = (TextView) convertView.findViewById(R.id.rb_time);
		viewHolder.rb_scdj = (TextView) convertView.findViewById(R.id.rb_scdj);
		viewHolder.rb_xj_add = (TextView) convertView.findViewById(R.id.tv_rb_xj_add);
		viewHolder.rb_xj_min = (TextView) convertView.findViewById(R.id.tv_rb_xj_min);
		viewHolder.rb_yh_add = (TextView) convertView.findViewById(R.id.tv_rb_yh_add);
		viewHolder.rb_yh_min = (TextView) convertView.findViewById(R.id.tv_rb_yh_min);
		viewHolder.rb_kjpz = (TextView) convertView.findViewById(R.id.rb_kjpz);
		viewHolder.rb_jzye1 = (TextView) convertView.findViewById(R.id.rb_jzye1);
		viewHolder.rb_jzye2 = (TextView) convertView.findViewById(R.id.rb_jzye2);

		return viewHolder;
	}

	@Override
	public void showData(int position, Object holder, Map<String, String> data) {
		ViewHolder viewHolder = (ViewHolder) holder;
		viewHolder.rb_time.setText(data.get("date"));
		viewHolder.rb_scdj.setText("上传单据："+data.get("djsl")) ;
		// Runs of two or more whitespace characters collapse to one space before the split. For
		// example, "a   b,c" becomes "a b,c" and yields "a b" for the add field and "c" for the
		// minus field. The value needs at least one comma, and any pieces after a second comma are
		// not shown.
		String xj= data.get("xjhz").replaceAll("\\s{2,}", " ");
		String[] xjArr = xj.split(",") ;
		viewHolder.rb_xj_add.setText(xjArr[0]);
		viewHolder.rb_xj_min.setText(xjArr[1]);
		
		// The "yhhz" value gets the same collapse and split as the one above.
		String yh = data.get("yhhz").replaceAll("\\s{2,}", " ");
		String[] yhArr = yh.split(",") ;
		viewHolder.rb_yh_add.setText(yhArr[0]);
		viewHolder.rb_yh_min.setText(yhArr[1]);
		
		viewHolder.rb_kjpz.setText("会计凭证："+data.get("pzsl"));
		// Both balance rows use the same label; the first shows "xjye" and the second shows
		// "yhye".
		viewHolder.rb_jzye1.setText("今日余额："+data.get("xjye"));
		viewHolder.rb_jzye2.setText("今日余额："+data.get("yhye"));
	}

	static class ViewHolder {
		TextView rb_time;
		TextView rb_scdj;
		TextView rb_xj_add;
		TextView rb_xj_min;
		TextView rb_yh_add;
		TextView rb_yh_min;
		TextView rb_kjpz;
		TextView rb_jzye1;
		TextView rb_jzye2;
	}

}
