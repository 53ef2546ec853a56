/*
 * Binds each MainPiazzaInfo in the list to a row showing an image, text and an optional line of
 * tags, and opens a detail screen by the entry's weibo_id when the row is tapped. getView reuses
 * convertView through a ViewHolder stored as the row's tag, so the findViewById lookups run only
 * when a row is first inflated.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MainPiazzaInfo;
import com.work.beauty.widget.OneLineViewGroup;

import java.util.List;

public class MainSpecialAdapter extends BaseAdapter {
	
	private Activity activity;
	private List<MainPiazzaInfo> list;
	private LayoutInflater li;
	/**
	 * view and vh hold only the row bound in the current getView call; each call overwrites them
	 * before use.
	 */
	private View view;
	private ViewHolder vh;
	
	public MainSpecialAdapter(Activity activity, List<MainPiazzaInfo> list) {
		this.list = list;
		this.activity = activity;
		li = activity.getLayoutInflater();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * getItem always returns null and getItemId always 0, so rows read their data from list by
	 * position instead.
	 */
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
		if (null != convertView) {
			view = convertView;
		} else {
			view = li.inflate(R.layout.activity_main_list_up_special, null);
			vh = new ViewHolder();
			
			vh.space = view.findViewById(R.id.sp);
			vh.iv = (ImageView) view.findViewById(R.id.iv);
			vh.olvg = (OneLineViewGroup) view.findViewById(R.id.olvg);
			vh.tv = (TextView) view.findViewById(R.id.tv);
			
			view.setTag(vh);
		}
		// Reading the tag covers both branches: a new row gets the holder just stored, and a
		// recycled one gets the holder from its first bind.
		vh = (ViewHolder) view.getTag();
		// The spacer is hidden on every bind, so no row of this adapter shows it.
		vh.space.setVisibility(View.GONE);
		
		MyUIHelper.initImageView(activity, vh.iv, list.get(position).getUrl());
		MyUIHelper.initTextView(vh.tv, list.get(position).getContent());
		
		// The tag adapter is only replaced when the row has tags; a row with no tags hides the
		// tag line.
		if (MyUtilHelper.isListHasData(list.get(position).getTagss())) {
			vh.olvg.setVisibility(View.VISIBLE);
			vh.olvg.setAdapter(new TagSpecialAdapter(activity, list.get(position).getTagss()));
		} else {
			vh.olvg.setVisibility(View.GONE);
		}
		
		// A new listener is set on each bind, so a recycled row opens the entry now at position,
		// not the one it first showed.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToMiDetailActivity(activity, list.get(position).getWeibo_id());
			}
		});
		
		return view;
	}
	
	private class ViewHolder {
		public View space;
		public ImageView iv;
		public OneLineViewGroup olvg;
		public TextView tv;
	}
}
