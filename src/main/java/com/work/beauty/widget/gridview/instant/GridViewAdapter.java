/*
 * Lays out another BaseAdapter two items per row. Each row is inflated from gridview_list, whose
 * first two children are containers holding the inner adapter's views for items 2p and 2p+1.
 * Recycled rows pass their existing item views back to the inner adapter as convertView.
 */
package com.work.beauty.widget.gridview.instant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.work.beauty.R;

public class GridViewAdapter extends BaseAdapter {

	private Context context;
	private static final int NUM = 2;
	private BaseAdapter in_adapter;
	private int pos;
	private ViewGroup vg;
	private View view;

	public GridViewAdapter(Context context, BaseAdapter in_adapter) {
		this.context = context;
		this.in_adapter = in_adapter;
	}

	@Override
	public int getCount() {
		// The row count is the item count divided by two, rounded up: 5 items give 3 rows.
		return in_adapter.getCount() % NUM == 0 ? in_adapter.getCount() / NUM
				: in_adapter.getCount() / NUM + 1;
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
			pos = position * NUM;
			// The first slot's existing view is handed to the inner adapter for rebinding in
			// place, and the returned view is not attached.
			in_adapter.getView(pos, ((ViewGroup) ((ViewGroup) convertView)
					.getChildAt(0)).getChildAt(0), parent);
			pos = position * NUM + 1;
			// With an odd item count, the last row fills only its first slot and empties the
			// second; a row that had an empty second slot gets a new item view there.
			vg = (ViewGroup) ((ViewGroup) convertView).getChildAt(1);
			if (pos < in_adapter.getCount()) {
				View item = in_adapter.getView(pos, vg.getChildAt(0), parent);
				if (vg.getChildCount() == 0)
					vg.addView(item);
			} else {
				vg.removeAllViews();
			}

		} else {
			view = makeParentView();
			pos = position * NUM;
			vg = (ViewGroup) ((ViewGroup) view).getChildAt(0);
			vg.addView(in_adapter.getView(pos, null, parent));
			pos = position * NUM + 1;
			// With an odd count, the last row's second container stays empty.
			if (pos < in_adapter.getCount()) {
				vg = (ViewGroup) ((ViewGroup) view).getChildAt(1);
				vg.addView(in_adapter.getView(pos, null, parent));
			}

		}
		return view;
	}

	private View makeParentView() {
		return LayoutInflater.from(context).inflate(R.layout.gridview_list,
				null);
	}
}
