/*
 * Shows a grid of selected image paths with one extra trailing cell that shows the lastImgID
 * image. Each image cell loads its path with Glide and has a delete button tagged with its
 * position. Deleting removes the path from the list in place, refreshes the grid and tells
 * UIStatusListener whether any images remain. Once both re-upload setters have been called, cells
 * whose path appears in mReUploadImgs get a mark chosen by the state found in
 * mReUploadPJ.imgLists.
 */
package com.callator.cwzx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.piaoju.ReUploadPJ;

import java.util.ArrayList;
import java.util.Map;

public class AddPjAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> mSelectPath;
	/**
	 * Resource id used for the trailing cell, both as its image and as its placeholder.
	 */
	private int lastImgID;
	private UIStatusListener uiStatusListener;
	/**
	 * Paths treated as already uploaded; only these are checked for a re-upload state.
	 */
	private ArrayList<String> mReUploadImgs;
	private ReUploadPJ mReUploadPJ;

	public void setUiStatusListener(UIStatusListener uiStatusListener) {
		this.uiStatusListener = uiStatusListener;
	}

	public void setReUploadImgs(ArrayList<String> mReUploadImgs) {
		this.mReUploadImgs = mReUploadImgs;
	}

	public void setReUploadPJ(ReUploadPJ reUploadPJ) {
		this.mReUploadPJ = reUploadPJ;
	}

	public void setLastImgID(int lastImgID) {
		this.lastImgID = lastImgID;
	}

	public AddPjAdapter(Context context, ArrayList<String> list) {
		this.context = context;
		// Keeps the caller's list itself, so deletions made here also change the caller's list.
		this.mSelectPath = list;
	}

	public void setSelectPath(ArrayList<String> list) {
		this.mSelectPath = list;
	}

	/**
	 * Example: 3 paths give 4 cells, where positions 0 to 2 are images and 3 is the trailing cell.
	 * A null list gives no cells at all, not even the trailing one.
	 */
	@Override
	public int getCount() {
		return mSelectPath == null ? 0 : mSelectPath.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return mSelectPath.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_edit_add_pj, null);
			holder = new ViewHolder();
			holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_edit_pic);
			holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_edit_delete);
			holder.ivReuploadMark = (ImageView) convertView.findViewById(R.id.iv_reupload_mark);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled view may come from an image cell, so the scale type, the delete button and
		// the mark are all reset here.
		if (position == mSelectPath.size()) {// 最后一个item
			holder.ivPic.setScaleType(ImageView.ScaleType.CENTER);
			Glide.with(context).load(lastImgID).asBitmap().placeholder(lastImgID).into(holder.ivPic);
			holder.ivDelete.setVisibility(View.GONE);
			holder.ivReuploadMark.setVisibility(View.GONE);
		} else {
			holder.ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
			String imgPath = mSelectPath.get(position);

			Glide.with(context).load(imgPath).error(R.drawable.default_error).into(holder.ivPic);
			holder.ivDelete.setVisibility(View.VISIBLE);
			// The tag is refreshed on every bind, so a recycled button always deletes the position
			// it now shows.
			holder.ivDelete.setTag(position);
			holder.ivDelete.setOnClickListener(new AddPjAdapter.DeleteListener());
			// The mark appears only when both re-upload fields are set and the path is one of the
			// uploaded ones; every other case hides it.
			if (null != mReUploadImgs && null != mReUploadPJ && isNetImage(imgPath)) {
				String imageState = getImageState(imgPath);
				// State "Y" shows the re-upload icon, "RE" shows the upload icon, and a missing or
				// other state hides the mark.
				if (!TextUtils.isEmpty(imageState) && "Y".equals(imageState)) {
					holder.ivReuploadMark.setVisibility(View.VISIBLE);
					holder.ivReuploadMark.setImageResource(R.mipmap.reupload);
				} else if ("RE".equals(imageState)) {
					holder.ivReuploadMark.setVisibility(View.VISIBLE);
					holder.ivReuploadMark.setImageResource(R.drawable.upload_icon_);
				} else {
					holder.ivReuploadMark.setVisibility(View.GONE);
				}
			} else {
				holder.ivReuploadMark.setVisibility(View.GONE);
			}

		}

		return convertView;
	}

	/**
	 * Prefixes DZFConfig.PhotoURL to each entry's "imagePath" and compares the result with the
	 * full path. The first match wins, and no match returns null.
	 */
	private String getImageState(String imgPath) {
		String imageState = null;
		ArrayList<Map<String, String>> imgLists = mReUploadPJ.imgLists;
		for (Map<String, String> map : imgLists) {
			String tempPath = DZFConfig.PhotoURL + map.get("imagePath");
			if (tempPath.equals(imgPath)) {
				imageState = map.get("imageState");
				break;
			}
		}
		return imageState;
	}

	/**
	 * Exact string match against each path in turn; an empty list gives false.
	 */
	private boolean isNetImage(String imgPath) {
		boolean result = false;

		for (int i = 0; i < mReUploadImgs.size(); i++) {
			if (mReUploadImgs.get(i).equals(imgPath)) {
				result = true;
				break;
			}
		}

		return result;
	}

	static class ViewHolder {
		ImageView ivPic;
		ImageView ivDelete;
		ImageView ivReuploadMark;
	}

	@NBSInstrumented
	private class DeleteListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			// The position comes from the tag set in getView. The path is read before removal so
			// the listener can be told which image was removed.
			int deletePosition = (Integer) v.getTag();
			String imgPath = mSelectPath.get(deletePosition);
			mSelectPath.remove(deletePosition);
			notifyDataSetChanged();
			if (null != uiStatusListener) {
				// toNoDataUI fires only when the last image has been removed, leaving just the
				// trailing cell.
				if (mSelectPath.size() == 0) {
					uiStatusListener.toNoDataUI(imgPath);
				} else {
					uiStatusListener.toHadDataUI(imgPath);
				}
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	}

	public interface UIStatusListener {
		void toNoDataUI(String imgPath);

		void toHadDataUI(String imgPath);
	}

}
