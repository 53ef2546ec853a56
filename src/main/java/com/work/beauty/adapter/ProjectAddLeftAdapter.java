/*
 * Lists first-level ItemsInfo categories and highlights one of them, the row at currentItem.
 * setCurrentItem stores the new position and redraws the list, which recolours every visible row.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.bean.ItemsInfo;

import java.util.List;

/**
 * 项目的一级分类: the current one is drawn white with pink text, the others grey.
 */
public class ProjectAddLeftAdapter extends BaseAdapter {

	private Activity activity;
	private List<ItemsInfo> list;
	/**
	 * Position of the highlighted row; starts at the first row.
	 */
	private int currentItem = 0;
	private View view;

	public ProjectAddLeftAdapter(Activity activity, List<ItemsInfo> list) {
		this.activity = activity;
		this.list = list;
	}

	public void setCurrentItem(int position) {
		currentItem = position;
		notifyDataSetChanged();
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
		view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.activity_project_add_list_left, null);
		TextView tv = (TextView) view.findViewById(R.id.tv);
		tv.setText(list.get(position).getName());
		// Both branches set both colours, since a recycled row may still carry the highlight from
		// another position.
		if (position == currentItem) {
			// Selected row: white background with pink text; the others get a light grey
			// background with dark grey text.
			tv.setBackgroundColor(0xffffffff);
			tv.setTextColor(0xffff5a8c);
		} else {
			tv.setBackgroundColor(0xfff0f0f0);
			tv.setTextColor(0xff666666);
		}
		return view;
	}
}
