/*
 * Renders one row per day entry, showing the day text and hosting a nested list of that day's
 * pictures. The nested list gets a new MiDailyListPicAdapter on every bind. That adapter receives
 * the entry's pictures, this row's position as its parent position, and the helper, share object
 * and ncid unchanged.
 */
package com.work.beauty.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.work.beauty.MiDailyBaseActivity;
import com.work.beauty.R;
import com.work.beauty.bean.MiDailyListInfo;
import com.work.beauty.other.share.MyShare;
import com.work.beauty.parts.MiDailyBaseActivityHelper;

import java.util.List;

public class MiDailyListAdapter extends BaseAdapter {
	private MiDailyBaseActivity activity;
	private MiDailyBaseActivityHelper helper;
	private MyShare share;
	private LayoutInflater li;
	private List<MiDailyListInfo> list;
	private String ncid;
	private View view;
	private ViewHolder vh;
	private class ViewHolder {
		public TextView tv;
		public ListView lv;
	}

	public MiDailyListAdapter(MiDailyBaseActivity activity,
			MiDailyBaseActivityHelper helper, MyShare share,
			List<MiDailyListInfo> list, String ncid) {
		this.activity = activity;
		this.helper = helper;
		this.share = share;
		this.li = activity.getLayoutInflater();
		this.list = list;
		this.ncid = ncid;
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
		// A recycled row already carries its ViewHolder as tag, so a holder is built only when a
		// row is freshly inflated.
		if (convertView != null) {
			view = convertView;
		} else {
			view = li.inflate(R.layout.activity_mi_daily_list, null);
			vh = new ViewHolder();
			vh.tv = (TextView) view.findViewById(R.id.tvDate);
			view.setTag(vh);
		}
		vh = (ViewHolder) view.getTag();
		
		// Creating the picture adapter on each bind means the nested list always reflects the
		// entry now shown in a recycled row, together with its current index.
		vh.lv.setAdapter(new MiDailyListPicAdapter(activity, helper, share,list.get(position).getListPic(), position,ncid));
		
		vh.tv.setText(list.get(position).getDay());

		return view;
	}

}
