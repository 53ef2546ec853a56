/*
 * Lists upcoming events, each row showing an image and the event's begin_remain text, with a
 * spacer shown above the first row only. Rows are recycled from convertView, and a ViewHolder
 * stored in the view tag saves repeated lookups.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.EventsInfo;

import java.util.List;

public class EventsNoticeAdapter extends BaseAdapter {
	private View view;
	private Activity activity;

	/**
	 * Scratch reference overwritten with the current position's event on every getView.
	 */
	private EventsInfo info;
	private List<EventsInfo> list;

	private ViewHolder vh;

	public EventsNoticeAdapter(Activity activity, List<EventsInfo> list) {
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
		if (convertView != null)
			view = convertView;
		else {
			view = activity.getLayoutInflater().inflate(
					R.layout.activity_events_now_list, null);
			vh = new ViewHolder();
			vh.space = view.findViewById(R.id.space);
			vh.tvDay = (TextView) view.findViewById(R.id.tvDay);
			vh.iv = (ImageView) view.findViewById(R.id.iv);
			view.setTag(vh);
		}
		vh = (ViewHolder) view.getTag();
		info = list.get(position);
		// The spacer is explicitly hidden for other positions because a recycled row may
		// previously have been row 0.
		if (position == 0)
			vh.space.setVisibility(View.VISIBLE);
		else
			vh.space.setVisibility(View.GONE);
		// The text is always shown here; the layout's over marker is never looked up, so it keeps
		// whatever visibility the layout defines.
		MyUIHelper.initTextView(vh.tvDay, info.getBegin_remain());
		MyUIHelper.showView(vh.tvDay);
		MyUIHelper.initImageView(activity, vh.iv, info.getPicture());
		return view;
	}

	private class ViewHolder {
		public View space;
		public TextView tvDay;
		public ImageView iv;
	}
}
