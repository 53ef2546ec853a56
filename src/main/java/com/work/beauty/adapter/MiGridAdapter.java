/*
 * Adapts ItemsInfo entries to grid cells showing the icon from getSurl() and the name. This
 * adapter sets no tap handling.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.ItemsInfo;

import java.util.List;

/**
 * 项目分类下的子项目: icon and name per cell; the grid's owner handles the tap.
 */
public class MiGridAdapter extends BaseAdapter {

	private Activity activity;
	private List<ItemsInfo> list;
	/**
	 * Scratch reference for the cell being built.
	 */
	private View view;

	public MiGridAdapter(Activity activity, List<ItemsInfo> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list gives 0 cells instead of failing.
		return list == null ? 0 : list.size();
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
		// Reuses a recycled cell when given; both the icon and the name are rebound.
		view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.activity_mi_grid_list, null);
		MyUIHelper.initImageView(activity, (ImageView) view.findViewById(R.id.iv), list.get(position).getSurl());
		((TextView) view.findViewById(R.id.tv)).setText(list.get(position).getName());
		return view;
	}
}
