/*
 * Shows each NDailyInfoDateInfo entry as one row with its time and day text. A row layout is
 * inflated only when no view is offered for recycling, and the two TextViews are kept in a holder
 * stored as the view's tag.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.NDailyInfoDateInfo;

import java.util.List;

public class NDailyInfoDateAdapter extends BaseAdapter {
	private List<NDailyInfoDateInfo> list;
	private Activity activity;
	private View view;
	private ViewHolder vh;

	public NDailyInfoDateAdapter(Activity act,
			List<NDailyInfoDateInfo> dateList) {
		this.activity = act;
		this.list = dateList;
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
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(
					R.layout.activity_ndaily_info_date_list, null);

			vh = new ViewHolder();
			vh.tvTime = (TextView) view.findViewById(R.id.tvTime);
			vh.tvDay = (TextView) view.findViewById(R.id.tvDay);

			view.setTag(vh);
		}

		// Reading the tag here covers both branches, so the shared vh field always refers to the
		// holder of the view returned below.
		vh = (ViewHolder) view.getTag();

		MyUIHelper.initTextView(vh.tvTime, list.get(position).getTime());
		MyUIHelper.initTextView(vh.tvDay, list.get(position).getDay());

		return view;
	}

	// 具体的一个item
	private class ViewHolder {
		public TextView tvTime, tvDay;
	}
}
