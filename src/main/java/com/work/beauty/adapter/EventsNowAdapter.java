/*
 * Lists current events, each with an image and either the remaining time or an over marker, chosen
 * per row by the event's over flag. A spacer appears above the first row only. Rows are recycled
 * from convertView, with a ViewHolder kept in the view tag.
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

public class EventsNowAdapter extends BaseAdapter {
	private View view;
	private Activity activity;

	private List<EventsInfo> list;
	
	private EventsInfo info;

	private ViewHolder vh;

	public EventsNowAdapter(Activity activity, List<EventsInfo> list) {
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
			vh.space=view.findViewById(R.id.space);
			vh.tvDay = (TextView) view.findViewById(R.id.tvDay);
			vh.iv = (ImageView) view.findViewById(R.id.iv);
			// Unlike the notice list on the same layout, this adapter also keeps the over marker
			// so it can toggle it per row.
			vh.vOver = view.findViewById(R.id.ivOver);
			view.setTag(vh);
		}
		vh = (ViewHolder) view.getTag();
		info = list.get(position);
		// The spacer is reset on every bind because a recycled row may previously have been
		// position 0.
		if(position==0)
			vh.space.setVisibility(View.VISIBLE);
		else
			vh.space.setVisibility(View.GONE);
		// An over flag of "1" hides the day text with GONE and shows the marker; any other value,
		// including null, shows end_remain and hides the marker. Each branch sets both views, so a
		// recycled row never keeps the previous row's state.
		if ("1".equals(info.getOver())) {
			MyUIHelper.hideViewGONE(vh.tvDay);
			MyUIHelper.showView(vh.vOver);

		} else {
			MyUIHelper.initTextView(vh.tvDay, info.getEnd_remain());
			MyUIHelper.showView(vh.tvDay);
			MyUIHelper.hideViewGONE(vh.vOver);
 
		}
		// The image is loaded on every bind regardless of the over flag.
		MyUIHelper.initImageView(activity, vh.iv, info.getPicture());
		return view;
	}

	private class ViewHolder {
		public View space;
		public TextView tvDay;
		public ImageView iv;
		public View vOver;
	}
}
