/*
 * Binds the home-page headline topic list: each row shows an image, a text and, when present, a
 * single line of tags rendered by TagSpecialAdapter. Views are recycled through a ViewHolder
 * stored as the view tag.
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
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MainPiazzaInfo;
import com.work.beauty.widget.OneLineViewGroup;

import java.util.List;

/**
 * 首页列 显示头条专题的适配器
 */
public class SpecialAdapter extends BaseAdapter {
	private List<MainPiazzaInfo> list;
	private Activity activity;
	private LayoutInflater li;
	private ViewHolder vh;
	private View view;

	public SpecialAdapter(Activity activity, List<MainPiazzaInfo> list) {
		this.list = list;
		this.activity = activity;
		// The inflater is taken once here and reused for every new row.
		li = activity.getLayoutInflater();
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
			view = li.inflate(R.layout.activity_main_list_up_special, null);
			vh = new ViewHolder();
			vh.space = view.findViewById(R.id.sp);
			vh.iv = (ImageView) view.findViewById(R.id.iv);
			vh.olvg = (OneLineViewGroup) view.findViewById(R.id.olvg);
			vh.tv = (TextView) view.findViewById(R.id.tv);
			view.setTag(vh);
		}
		// Fetched from the tag on both paths so recycled rows reuse the holder created at first
		// inflation.
		vh = (ViewHolder) view.getTag();
		MyUIHelper.initImageView(activity, vh.iv, list.get(position).getUrl());
		MyUIHelper.initTextView(vh.tv, list.get(position).getContent());

		// 标签
		if (MyUtilHelper.isListHasData(list.get(position).getTagss())) {
			// Visibility is set on both branches because a recycled row may come from an item
			// whose tag line was hidden or shown; a fresh TagSpecialAdapter is attached on each
			// bind.
			vh.olvg.setVisibility(View.VISIBLE);
			vh.olvg.setAdapter(new TagSpecialAdapter(activity, list.get(position).getTagss()));
		} else {
			vh.olvg.setVisibility(View.GONE);
		}
		return view;
	}

	private class ViewHolder {
		public View space;
		public ImageView iv;
		public OneLineViewGroup olvg;
		public TextView tv;
	}

}
