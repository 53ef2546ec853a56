/*
 * Lists FirstInfo entries with each entry's image, loaded from its surl, and its name. A row tap
 * opens the topic page by name alone through MyIntentHelper; the listener is reset on each getView
 * call, so a recycled row opens the entry it currently shows.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.FirstInfo;

import java.util.List;

/**
 * 查项目的其它关注: the followed items beyond the top three; a tap opens the item's topic page.
 */
public class RequestProjectFocusAdapter extends BaseAdapter {

	private Activity activity;
	private List<FirstInfo> list;
	private View view;

	public RequestProjectFocusAdapter(Activity activity, List<FirstInfo> list) {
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
		// Reuses a recycled row or inflates activity_mi_grid_list without a parent.
		view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.activity_mi_grid_list, null);
		MyUIHelper.initImageView(activity, (ImageView) view.findViewById(R.id.iv), list.get(position).getSurl());
		((TextView) view.findViewById(R.id.tv)).setText(list.get(position).getName());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the name is passed here, while RequestProjectAdapter also passes an id.
				MyIntentHelper.intentToMiTopicActivity(activity, list.get(position).getName());
			}
		});
		return view;
	}
}
