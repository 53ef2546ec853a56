/*
 * Builds one expandable row per ItemsInfo, each with an image, a case count, a name and a hidden
 * grid of child topics whose taps open a topic screen. Rows are cached by position in the
 * caller-supplied listView list and returned from it on later calls instead of using convertView.
 * Each row therefore keeps its own views, and their shown or hidden state, for as long as it stays
 * in the cache.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.ItemsInfo;

import java.util.List;

public class MiAdapter extends BaseAdapter {
	
	private Activity activity;
	private View view;
	private List<ItemsInfo> items;
	/**
	 * Held by the reference passed in; index i holds the row built for position i, or null until
	 * that row is built.
	 */
	private List<View> listView;
	
	public MiAdapter(Activity activity, List<ItemsInfo> items, List<View> listView) {
		this.activity = activity;
		this.items = items;
		this.listView = listView;
	}
	
	/**
	 * Reads the expanded flag stored on the item, not the state of the cached row's views.
	 */
	public boolean isExpanded(int position) {
		return items.get(position).isbExpanded();
	}

	@Override
	public int getCount() {
		return items.size();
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
		// The cache is indexed by position; slots before a row built out of order hold null
		// until that row is built.
		if (listView.size() > position && listView.get(position) != null) {
			view = listView.get(position);
		} else {
			view = activity.getLayoutInflater().inflate(R.layout.activity_mi_list_list_list, null);
			
			MyUIHelper.initImageView(activity, view, R.id.iv, items.get(position).getBurl());
			MyUIHelper.initTextView(view, R.id.tv, items.get(position).getNum() + "个案例");
			MyUIHelper.initTextView(view, R.id.tvName, items.get(position).getName());
			MyUIHelper.initGridViewUnFocusable(view, R.id.sgv, new MiGridAdapter(activity, items.get(position).getChild()), new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
					MyIntentHelper.intentToMiTopicActivity(activity, items.get(position).getChild().get(pos).getName(), items.get(position).getChild().get(pos).getId());
				}
				
			});
			
			// A newly built row starts collapsed: the up icon and the grid are hidden and the
			// arrow's rotation is reset.
			MyUIHelper.hideView(view, R.id.ivUp);
			MyUIHelper.hideView(view, R.id.sgv);
			MyUIHelper.resetRotation(view, R.id.ivArrow);
			
			// Pads with nulls so set() has a slot: with size 1 and position 3, nulls are added at
			// 1, 2 and 3, then slot 3 is replaced by the row.
			while (listView.size() <= position) {
				listView.add(null);
			}
			listView.set(position, view);
		}
		
		return view;
	}
}
