/*
 * Shows visitor records grouped under up to two headings. Each row holds a title and a nested
 * ScrollListView filled by a V2CenterVistorInfoAdapter. The constructor splits the map once: the
 * key "历史记录" becomes the history group and any other key becomes today's group. getView then picks
 * the group by which lists are present and, when both are, by position.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.bean.V2CenterVistorInfo;
import com.work.beauty.widget.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class V2CenterVistorAdapter extends BaseAdapter {
	private HashMap<String, List<V2CenterVistorInfo>> map;
	/**
	 * Holds every map key in HashMap iteration order; only getCount and getItem use it, since
	 * getView chooses groups by position instead.
	 */
	private List<String> key_list = new ArrayList<String>();
	private Context context;

	private List<V2CenterVistorInfo> value_today;
	private String today_key = "";

	private List<V2CenterVistorInfo> value_all;
	private String all_key = "";

	public V2CenterVistorAdapter(Context context, HashMap<String, List<V2CenterVistorInfo>> map) {
		this.context = context;
		this.map = map;
		Set<String> key_set = map.keySet();
		for (String key : key_set) {
			// If the map holds several keys other than "历史记录", the last one iterated is kept as
			// today's group.
			if (!"历史记录".equals(key)) {
				today_key = key;
				value_today = map.get(key);
			} else {
				all_key = key;
				value_all = map.get(key);
			}
			key_list.add(key);
		}

	}

	@Override
	public int getCount() {
		return key_list.size();
	}

	@Override
	public Object getItem(int position) {
		return key_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		// Only a RelativeLayout convertView is reused; anything else is replaced by a freshly
		// inflated row whose inner list has its dividers removed.
		if (convertView != null && convertView instanceof RelativeLayout) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			view = View.inflate(context, R.layout.v2_center_other_vistor_adapter, null);
			holder = new ViewHolder();
			holder.vistor_today = (TextView) view.findViewById(R.id.vistor_today);
			holder.vistor_today_listview = (ScrollListView) view.findViewById(R.id.vistor_today_listview);
			holder.vistor_today_listview.setDivider(null);
			view.setTag(holder);
		}

		if (value_today != null && value_all == null) {
			V2CenterVistorInfoAdapter centerJiFenListInfoAdapter = new V2CenterVistorInfoAdapter(context, value_today);
			holder.vistor_today_listview.setAdapter(centerJiFenListInfoAdapter);
			holder.vistor_today.setText(today_key);
		}
		if (value_today == null && value_all != null) {
			V2CenterVistorInfoAdapter centerJiFenListInfoAdapter = new V2CenterVistorInfoAdapter(context, value_all);
			holder.vistor_today_listview.setAdapter(centerJiFenListInfoAdapter);
			holder.vistor_today.setText(all_key);
		}
		// With both groups present, position 0 is always today's visitors and position 1 the
		// history, whatever order key_list has.
		if (value_today != null && value_all != null) {
			if (position == 0) {
				V2CenterVistorInfoAdapter centerJiFenListInfoAdapter = new V2CenterVistorInfoAdapter(context, value_today);
				holder.vistor_today_listview.setAdapter(centerJiFenListInfoAdapter);
				holder.vistor_today.setText(today_key);
			} else if (position == 1) {
				V2CenterVistorInfoAdapter centerJiFenListInfoAdapter = new V2CenterVistorInfoAdapter(context, value_all);
				holder.vistor_today_listview.setAdapter(centerJiFenListInfoAdapter);
				holder.vistor_today.setText(all_key);
			}
		}

		return view;
	}

	static class ViewHolder {
		TextView vistor_today;
		ScrollListView vistor_today_listview;
	}

}
