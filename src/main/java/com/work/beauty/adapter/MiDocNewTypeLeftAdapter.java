/*
 * Renders the left-hand category column with one row highlighted. The selected index starts at 0
 * and changes only through setSelection, which redraws the list. getView compares each position
 * against it, giving the match a drawable background and every other row a flat light-grey color.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.ItemsInfo;
import com.work.beauty.tools.DipPxUtils;

import java.util.List;

public class MiDocNewTypeLeftAdapter extends BaseAdapter {

	private Activity activity;
	private List<ItemsInfo> list;
	private ViewHolder vh;
	private View view;
	private int currentPosition = 0;

	public MiDocNewTypeLeftAdapter(Activity activity, List<ItemsInfo> list) {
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
			view = activity.getLayoutInflater().inflate(
					R.layout.activity_mi_doc_new_type_left_list, null);
			vh = new ViewHolder();
			vh.tv = (TextView) view.findViewById(R.id.tv);
			view.setTag(vh);
		}
		vh = (ViewHolder) view.getTag();

		// For example, after setSelection(3), row 3 gets bg_left_2 and every other row gets the
		// grey color.
		if (currentPosition == position) {
			vh.tv.setBackgroundResource(R.drawable.bg_left_2);
			// The same 22dp left padding is set after the background in both branches, so a
			// recycled row keeps an identical inset whichever background it last had.
			vh.tv.setPadding(DipPxUtils.dip2px(activity, 22), 0, 0, 0);
		} else {
			vh.tv.setBackgroundColor(Color.parseColor("#ffefefef"));
			vh.tv.setPadding(DipPxUtils.dip2px(activity, 22), 0, 0, 0);
		}
		MyUIHelper.initTextView(vh.tv, list.get(position).getName());
		return view;
	}

	/**
	 * notifyDataSetChanged makes the list call getView again for the visible rows, so the
	 * highlight moves immediately.
	 */
	public void setSelection(int position) {
		this.currentPosition = position;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		public TextView tv;
	}
}
