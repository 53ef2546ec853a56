/*
 * Adapts a list of FacesInfo to grid cells, each an image loaded by MyUIHelper from the entry's
 * getUrl().
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.FacesInfo;

import java.util.List;

/**
 * One page of the face panel: each cell shows a face picture from its local file.
 */
public class FaceListAdapter extends BaseAdapter {

	private Activity activity;
	private List<FacesInfo> list;
	/**
	 * Scratch reference for the cell being built; it is not read between calls.
	 */
	private View view;

	public FaceListAdapter(Activity activity, List<FacesInfo> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list is held by reference, so changes to it show after notifyDataSetChanged.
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
		// Reuses the recycled cell when the grid passes one, so only the image source changes on
		// scroll.
		view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.activity_faces_gv_list, null);
		MyUIHelper.initImageView(activity, (ImageView) view.findViewById(R.id.iv), list.get(position).getUrl());
		return view;
	}
}
