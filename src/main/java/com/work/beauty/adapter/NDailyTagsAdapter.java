/*
 * Lists DailyEditNameInfo entries, one row each, with the entry's title in tvName and its
 * operation time in tvDate. Recycled rows are reused and both texts are set on every call, so a
 * reused row never shows an earlier entry's data; getItem gives null, so the list itself is the
 * source of entries.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.bean.DailyEditNameInfo;

import java.util.List;

/**
 * 美人记目录: one directory per row, its title and operation date; NDailyTagsActivity picks it.
 */
public class NDailyTagsAdapter extends BaseAdapter {

	private Activity activity;
	private List<DailyEditNameInfo> list;
	private View view;

	public NDailyTagsAdapter(Activity activity, List<DailyEditNameInfo> list) {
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
		view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.activity_ndaily_tags_list, null);
		((TextView) view.findViewById(R.id.tvName)).setText(list.get(position).getTitle());
		((TextView) view.findViewById(R.id.tvDate)).setText(list.get(position).getOperation_time());
		return view;
	}
}
