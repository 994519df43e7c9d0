/*
 * Popup window showing a grid of ModelDao entries, each with an image resource and a name. Tapping
 * an entry sends that entry's name to the caller's Handler and closes the popup. While the popup
 * exists the host activity's window is dimmed to alpha 0.5. The dismiss listener sets the alpha
 * back to 1, so every way of closing it undoes the dim: an item tap, a tap on the root view, or a
 * touch outside. The same list backs both the adapter and the click handler, so grid positions map
 * one to one onto list indexes.
 */
package com.callator.cwzx.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.callator.cwzx.R;
import com.callator.cwzx.dao.ModelDao;

import java.util.List;

public class FpZyDialog extends PopupWindow{

	private View view;
	private GridView fp_gridview;
	private Activity activity;
	private Context context;
	public FpZyDialog(Context context, final List<ModelDao> list, final Handler handler) {
        super(context);
        this.context = context;
        // The Context must be an Activity, because backgroundAlpha needs its window. Any other
        // Context makes this cast throw ClassCastException.
        activity = (Activity) context;
		view = LayoutInflater.from(context).inflate(R.layout.dialog_fp_zy_select_, null);
		fp_gridview = (GridView) view.findViewById(R.id.fp_gridview);
		
		fp_gridview.setAdapter(new fpzyAdapter(list));
		fp_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				NBSEventTraceEngine.onItemClickEnter(itemView, position, this);
				ModelDao modelDao = list.get(position);
				// The name travels in obj, and what is left at its default of 0, so the receiving
				// Handler must rely on obj alone.
				Message message = new Message();
				message.obj = modelDao.getName();
				handler.sendMessage(message);
				// Dismissing here fires the dismiss listener, which restores the window alpha.
				dismiss();
				NBSEventTraceEngine.onItemClickExit();
			}
		});
		
		// A tap on the root view, rather than on a grid item, just closes the popup.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// Focusable plus outside-touchable makes a touch outside the popup dismiss it. On older
		// platform versions this also needs a non-null background, which is set below.
		this.setOutsideTouchable(true);
		// Dimming happens at construction, so the activity darkens as soon as the popup is
		// created, even before it is shown.
		backgroundAlpha(0.5f);
		
		ColorDrawable dw = new ColorDrawable(0000);
		this.setBackgroundDrawable(dw);
		
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
	}
	
	/**
	 * Adapter for the grid. It recycles cells through a ViewHolder kept in each view's tag, and
	 * each item id is simply its position.
	 */
	class fpzyAdapter extends BaseAdapter{

		private List<ModelDao> list;
		private LayoutInflater inflater;
		public fpzyAdapter(List<ModelDao> list) {
			this.list = list;
			inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new cell is inflated only when no recycled view is passed in. Otherwise its cached
			// child views are reused, and only the image and the text are rebound.
			if(contentView==null){
				holder = new ViewHolder();
				contentView = inflater.inflate(R.layout.pop_zy_item, null);
				holder.imageView = (ImageView) contentView.findViewById(R.id.zy_image);
				holder.name = (TextView) contentView.findViewById(R.id.zy_name);
				contentView.setTag(holder);
			}else{
				holder = (ViewHolder) contentView.getTag();
			}
			ModelDao modelDao = list.get(position);
			holder.imageView.setImageResource(modelDao.getImageId());
			holder.name.setText(modelDao.getName());
			
			return contentView;
		}
		
		private class ViewHolder{
			ImageView imageView;
			TextView name;
		}
	}
	
	/**
	 * Sets the activity window's alpha and adds FLAG_DIM_BEHIND. It is called with 0.5 when the
	 * popup is built and with 1 on dismiss. The flag is left on after restoring.
	 */
	public void backgroundAlpha(float alpha){
		android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		activity.getWindow().setAttributes(lp);
	}
}
