/*
 * Binds a list of pending uploads to rows that each show a payment mode, time, picture count and
 * up to seven thumbnails, and handles the row's edit, delete and thumbnail taps. getView fills a
 * recycled row, then tags the edit and delete labels with the record or its position so the single
 * onClick can tell which row was tapped. Delete opens a confirm dialog that removes the record
 * from the list, refreshes the rows and tells the hosting activity whether any remain. Both edit
 * and delete require the activity to be an UploadPJActivity, since they cast it to that type.
 */
package com.callator.cwzx.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.piaoju.upload.LookPictureActivity;
import com.callator.cwzx.activity.piaoju.upload.UploadPJActivity;
import com.callator.cwzx.dao.UploadDao;

import java.util.ArrayList;

@NBSInstrumented
public class WaitUploadAdapter extends BaseAdapter implements View.OnClickListener {

	private Activity activity;
	/**
	 * This is the same list object the caller passed in, so deletions made here also change it for
	 * the caller.
	 */
	private ArrayList<UploadDao> mUploadDaoLists;

	public WaitUploadAdapter(Activity activity, ArrayList<UploadDao> mUploadDaoLists) {
		this.activity = activity;
		this.mUploadDaoLists = mUploadDaoLists;

	}

	/**
	 * Only swaps the reference; the rows redraw once notifyDataSetChanged is called.
	 */
	public void setUploadDaoLists(ArrayList<UploadDao> mUploadDaoLists) {
		this.mUploadDaoLists = mUploadDaoLists;

	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
		return mUploadDaoLists == null ? 0 : mUploadDaoLists.size();

	}

	@Override
	public Object getItem(int position) {
		return null;

	}

	@Override
	public long getItemId(int position) {
		return 0;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A new row is inflated only when there is none to reuse; a reused row carries its holder
		// in its tag and keeps the previous record's images and listeners until they are
		// overwritten below.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_upload_wait_data, null);
			holder = new ViewHolder();
			holder.rlPics = (RelativeLayout) convertView.findViewById(R.id.rl_wait_pics);
			holder.tvDelete = (TextView) convertView.findViewById(R.id.tv_wait_delete);
			holder.tvPayMode = (TextView) convertView.findViewById(R.id.tv_wait_pay_mode);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_wait_time);
			holder.tvEdit = (TextView) convertView.findViewById(R.id.tv_wait_edit);
			holder.tvCount = (TextView) convertView.findViewById(R.id.tv_wait_pic_count);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		UploadDao uploadDao = mUploadDaoLists.get(position);
		final ArrayList<String> picLists = uploadDao.getPicLists();
		String payMode = uploadDao.getPayMode();
		int picCount = uploadDao.getPicCount();
		String time = uploadDao.getTime();

		// The count label uses the stored picCount, while the thumbnails below follow
		// picLists.size().
		holder.tvCount.setText("共" + picCount + "张图片");
		holder.tvPayMode.setText(payMode);
		holder.tvTime.setText(time);

		// at most 7 thumbnails; the 7th becomes a "show all" tile when there are more
		int imgCount;
		if (picLists.size() > 7) {
			imgCount = 7;

		} else {
			imgCount = picLists.size();
		}

		for (int i = 0; i < imgCount; i++) {

			// Assumes rl_wait_pics holds at least seven ImageView children, in slot order.
			ImageView imageView = (ImageView) holder.rlPics.getChildAt(i);
			// With 10 pictures, slots 0 to 5 load pictures 0 to 5 and slot 6 shows the tile; with
			// exactly 7, all seven slots load pictures.
			if (i == 6 && picLists.size() > 7) {
				imageView.setImageResource(R.drawable.upfile_show_all);

			} else {
				Glide.with(activity).load("file://" + picLists.get(i)) //
						.centerCrop() //
						.placeholder(R.mipmap.default_error) //
						.error(R.mipmap.default_error) //
						.crossFade() //
						.into(imageView);

			}
			final int finalI = i;
			// Re-enabled because setOtherBackGround may have disabled this slot when the recycled
			// row held fewer pictures.
			imageView.setClickable(true);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					Intent intent = new Intent(activity, LookPictureActivity.class);
					// The viewer gets the full path list plus the tapped slot index, so the tile
					// at slot 6 opens it at index 6.
					intent.putStringArrayListExtra("pic_path_list", picLists);
					intent.putExtra("edit_position", finalI);
					activity.startActivity(intent);
					NBSEventTraceEngine.onClickEventExit();
				}
			});

		}

		// Clears slots left over from a recycled row: with 3 pictures, slots 3 to 6 turn
		// transparent and unclickable.
		setOtherBackGround(picLists.size(), holder.rlPics);

		// The edit handler needs both the record and its position, so it uses two keyed tags; the
		// delete label needs only the position.
		holder.tvEdit.setTag(R.id.tag_first, uploadDao);
		holder.tvEdit.setTag(R.id.tag_second, position);
		holder.tvEdit.setOnClickListener(this);

		holder.tvDelete.setTag(position);
		holder.tvDelete.setOnClickListener(this);

		return convertView;

	}

	/**
	 * Does nothing for 7 or more pictures, since every slot was filled in getView.
	 */
	private void setOtherBackGround(int picCount, RelativeLayout rlPics) {
		if (picCount < 7) {
			for (int i = picCount; i < 7; i++) {
				ImageView imageView = (ImageView) rlPics.getChildAt(i);
				imageView.setImageResource(R.color.transparent);
				imageView.setClickable(false);
			}
		}
	}

	static class ViewHolder {
		RelativeLayout rlPics;
		TextView tvDelete;
		TextView tvPayMode;
		TextView tvTime;
		TextView tvEdit;
		TextView tvCount;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		UploadDao uploadDao;
		int editPosition;
		switch (v.getId()) {
		case R.id.tv_wait_delete:
			// The position is the one getView stored in this row's delete label.
			final int deletePosition = (Integer) v.getTag();
			showUploadConfirmDialog(deletePosition);
			break;

		case R.id.tv_wait_edit:

			uploadDao = (UploadDao) v.getTag(R.id.tag_first);
			editPosition = (Integer) v.getTag(R.id.tag_second);
			((UploadPJActivity) activity).enterEditPJActivity(uploadDao, editPosition);

			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Builds a confirm dialog from a custom layout; cancel only dismisses it and leaves the list
	 * unchanged.
	 */
	private void showUploadConfirmDialog(final int deletePosition) {
		View view = LayoutInflater.from(activity).inflate(R.layout.uploadfile_exitshow, null);
		view.setBackgroundResource(R.drawable.rounded_delete);
		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setView(view);
		dialog.setCancelable(true);
		dialog.show();
		Button btn_confirm = (Button) view.findViewById(R.id.uploadfile_confirm);
		Button btn_cancel = (Button) view.findViewById(R.id.uploadfile_cancel);
		TextView tv_content = (TextView) view.findViewById(R.id.uploadfile_content);
		tv_content.setText("是否确认删除?");

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				dialog.dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		btn_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Removes by index, so the position must still match the list;
				// notifyDataSetChanged then rebinds every row with its new position.
				mUploadDaoLists.remove(deletePosition);
				notifyDataSetChanged();
				// An empty list switches the activity to its no-data view, otherwise to its
				// waiting-data view.
				if (mUploadDaoLists.size() == 0) {
					((UploadPJActivity) activity).showNoDataUI();
				} else {
					((UploadPJActivity) activity).showWaitDataUI();
				}
				dialog.dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

	}

}
