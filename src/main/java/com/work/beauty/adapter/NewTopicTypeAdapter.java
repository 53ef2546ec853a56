/*
 * Turns one comma-separated tag text into a list and shows each tag in its own tag_hui_detail
 * view.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖的标签: the chosen tags, given as one comma-joined text; none when it is null.
 */
public class NewTopicTypeAdapter extends BaseAdapter {

	private Activity activity;
	private List<String> list = new ArrayList<String>();
	private View view;

	public NewTopicTypeAdapter(Activity activity, String type) {
		this.activity = activity;
		// Each piece is trimmed and blanks are dropped; for example "a, ,b," gives the two tags a
		// and b, and a null text gives none.
		if (type != null) {
			for (String name : type.split(",")) {
				if (!"".equals(name.trim())) {
					list.add(name.trim());
				}
			}
		}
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
		// A new view is inflated on every call; convertView is not used.
		view = activity.getLayoutInflater().inflate(R.layout.tag_hui_detail, null);
		((TextView) view.findViewById(R.id.tvTag)).setText(list.get(position));
		return view;
	}
}
