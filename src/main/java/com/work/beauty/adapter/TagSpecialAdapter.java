/*
 * Renders the tags of a home-page topic for SpecialAdapter using the tag_special layout. Each tag,
 * when tapped, calls TagGo.go with its tag, other value, event id and false.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.bean.TagInfo;
import com.work.beauty.other.TagGo;

import java.util.List;

/**
 * 首页专题标签的适配器
 */
public class TagSpecialAdapter extends BaseAdapter {
	private Activity activity;
	private List<TagInfo> list;
	private View view;
	private TextView tv;

	public TagSpecialAdapter(Activity activity, List<TagInfo> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		// convertView is ignored, so every call inflates a new view and attaches a listener that
		// captures this position alone.
		view = activity.getLayoutInflater().inflate(R.layout.tag_special, null);
		tv = (TextView) view.findViewById(R.id.tvTag);
		tv.setText(list.get(position).getTag());

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TagGo.go(activity, list.get(position).getTag(), list.get(position).getOther(), list.get(position).getEvent_id(), false);
			}
		});

		return view;
	}

}
