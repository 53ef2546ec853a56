/*
 * Shows score history grouped by key, one row per group with a heading and a nested list of that
 * group's entries. The constructor copies the map's keys into key_list in reverse order. getView
 * finds the group for a position by its key and hands it to a new CenterJiFenListInfoAdapter.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.bean.CenterJiFenListMoreInfo;
import com.work.beauty.widget.ScrollListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CenterJiFenListAdapter extends BaseAdapter {

	private List<CenterJiFenListMoreInfo> time_list;
	private Context context;
	private HashMap<String, List<CenterJiFenListMoreInfo>> map;
	private List<String> key_list = new ArrayList<>();
	public CenterJiFenListAdapter(Context context,HashMap<String, 
			List<CenterJiFenListMoreInfo>> map) {
		this.context = context;
		this.map = map;
		Object[] keys = map.keySet().toArray();
		// Uses reverse natural String order: keys "1", "3", "2" become "3", "2", "1", and "9"
		// comes before "10".
		Arrays.sort(keys, Collections.reverseOrder());
		for(Object k : keys)
		{
			key_list.add((String) k);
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
		ViewHolder holder = null;
		// Only a recycled RelativeLayout reuses its holder; any other view is replaced by a
		// freshly inflated layout.
		if (convertView != null && convertView instanceof RelativeLayout) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.activity_center_jifen_list_adapter, null);
			holder = new ViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.jifen_list_time);
			holder.listview = (ScrollListView) convertView.findViewById(R.id.listview);
			convertView.setTag(holder);
		}
		for(String key : map.keySet())
		{
			// The identity comparison matches because key_list holds the very String objects taken
			// from this map's keySet.
			if(key == key_list.get(position))
			{
				time_list = map.get(key);
			}
		}
		if(time_list != null)
		{
			CenterJiFenListInfoAdapter adapter = new CenterJiFenListInfoAdapter(context, time_list);
			holder.listview.setAdapter(adapter);
			// Each group list must be non-empty, because the heading is taken from the first
			// entry's created_at.
			holder.time.setText(time_list.get(0).getCreated_at());
		}
		return convertView;
	}

	
	static class ViewHolder {
		TextView time;
		ScrollListView listview;
	}
}
