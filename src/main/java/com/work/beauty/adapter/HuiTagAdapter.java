/*
 * Turns a list of HuiTagBean into tag views, each labelled with its name and calling TagGo.go with
 * that name and event id on a tap.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.bean.HuiTagBean;
import com.work.beauty.other.TagGo;

import java.util.List;

/**
 * 特惠详情的标签: each tag opens its topic page (or its event, when it has one) through TagGo.
 */
public class HuiTagAdapter extends BaseAdapter {
	private Activity activity;
	private List<HuiTagBean> list;
	private View view;
	private TextView tv;

	public HuiTagAdapter(Activity activity, List<HuiTagBean> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates a fresh view on every call instead of reusing convertView, so each view gets a
		// new click listener bound to its own position.
		view = activity.getLayoutInflater().inflate(R.layout.tag_hui_detail, null);
		tv = (TextView) view.findViewById(R.id.tvTag);
		tv.setText(list.get(position).getName());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The third argument is null and the last is false on every tap; only the name and
				// the event id vary per tag.
				TagGo.go(activity, list.get(position).getName(), null, list.get(position).getEvent_id(), false);
			}
		});
		return view;
	}
}
