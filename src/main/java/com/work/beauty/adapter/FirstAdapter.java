/*
 * Builds the interest-pick grid from FirstInfo entries and caches each cell's subviews in a
 * ViewHolder kept in the view's tag. Each bind sets the tile colour, picture, name and the two
 * selected-state views from the entry, so a tile updates when isbSelected changes and the grid is
 * redrawn.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.FirstInfo;

import java.util.List;

/**
 * 首次选择兴趣: a coloured tile per item; a chosen one shows the check mark (ivChoose) and the
 * red cover (llRed), which FirstActivityHelper animates on a tap.
 */
public class FirstAdapter extends BaseAdapter {

	private Activity activity;
	private List<FirstInfo> list;
	private View view;
	/**
	 * Holder of the cell being bound; it is reassigned on every call.
	 */
	private ViewHolder vh;

	public FirstAdapter(Activity activity, List<FirstInfo> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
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
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(R.layout.activity_first_gv_list, null);
			vh = new ViewHolder();
			vh.iv = (ImageView) view.findViewById(R.id.iv);
			vh.tv = (TextView) view.findViewById(R.id.tv);
			vh.ivChoose = view.findViewById(R.id.ivChoose);
			vh.llRed = view.findViewById(R.id.llRed);
			view.setTag(vh);
		}
		// Reads the holder from the tag because, for a recycled view, the vh field may still point
		// at the holder of the last newly inflated cell.
		vh = (ViewHolder) view.getTag();
		FirstInfo info = list.get(position);
		// colors is like "#F06292"; a missing or bad one keeps the layout's colour
		try {
			// On a recycled cell, a null or unparsable colour leaves the previous tile's colour in
			// place.
			view.setBackgroundColor(Color.parseColor(info.getColors()));
		} catch (Exception e) {
		}
		MyUIHelper.initImageView(activity, vh.iv, info.getSurl());
		vh.tv.setText(info.getName());
		// Both views follow the same flag, so a selected tile shows the mark and the cover
		// together.
		vh.ivChoose.setVisibility(info.isbSelected() ? View.VISIBLE : View.GONE);
		vh.llRed.setVisibility(info.isbSelected() ? View.VISIBLE : View.GONE);
		return view;
	}

	private class ViewHolder {
		public ImageView iv;
		public TextView tv;
		public View ivChoose;
		public View llRed;
	}
}
