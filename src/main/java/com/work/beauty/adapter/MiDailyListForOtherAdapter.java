/*
 * Binds one summary card per entry, loading the same image URL into both the large image and the
 * thumbnail, then filling in the day, alias and comment count. Tapping a card opens the daily page
 * chooser with the entry's uid, ncid and nid. Rows are reused through convertView without a
 * holder, so every bind looks the views up again by id through MyUIHelper.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDailyListForOtherInfo;

import java.util.List;

public class MiDailyListForOtherAdapter extends BaseAdapter{
	private Activity activity;
	private List<MiDailyListForOtherInfo> list;
	private LayoutInflater li;
	private View view;
	
	public MiDailyListForOtherAdapter(Activity activity,List<MiDailyListForOtherInfo> list){
		this.activity = activity;
		this.list = list;
		this.li = activity.getLayoutInflater();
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
		if (convertView != null) {
			view = convertView;
		} else {
			view = li.inflate(R.layout.activity_mi_daily_list_for_other, null);
		}
		MyUIHelper.initImageView(activity, view, R.id.iv, list.get(position).getImgurl());
		MyUIHelper.initImageView(activity, view, R.id.ivThumb, list.get(position).getImgurl());
		MyUIHelper.initTextView(view, R.id.tvDay, list.get(position).getDay());
		MyUIHelper.initTextView(view, R.id.tvName, list.get(position).getAlias());
		MyUIHelper.initTextView(view, R.id.tvCommentNum, list.get(position).getTotal_comments());
		// A fresh listener is set on every bind and replaces the one from the row's previous
		// position, so a tap on a recycled view uses the position it now shows.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToMiDailyActivityChooser(activity, list.get(position).getUid(), list.get(position).getNcid(), list.get(position).getNid());
			}
		});
		return view;
	}

}
