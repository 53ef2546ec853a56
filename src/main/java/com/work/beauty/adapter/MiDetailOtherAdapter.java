/*
 * Adapts MiDetailOtherInfo entries to full-width rows, each a PreviewHorizontalImageView filled by
 * MyUIHelper from the entry's savepath.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDetailOtherInfo;
import com.work.beauty.widget.PreviewHorizontalImageView;

import java.util.List;

/**
 * 帖子的图片: one picture per row, full width; a tap previews it.
 */
public class MiDetailOtherAdapter extends BaseAdapter {

	private Activity activity;
	private List<MiDetailOtherInfo> list;
	private View view;

	public MiDetailOtherAdapter(Activity activity, List<MiDetailOtherInfo> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The row count follows the list, which is held by reference.
		return list.size();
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
		// Reuses a recycled row when given, so only the image source changes.
		view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.activity_mi_detail_list_head_other, null);
		// No click listener is set in this adapter; the row is only bound to its savepath.
		MyUIHelper.initPreviewHorizontalImageView(activity, (PreviewHorizontalImageView) view.findViewById(R.id.iv),
				list.get(position).getSavepath());
		return view;
	}
}
