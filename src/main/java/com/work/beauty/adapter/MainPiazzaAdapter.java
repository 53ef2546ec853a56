/*
 * Binds a list of MainPiazzaInfo posts, each row showing an image from getUrl, the content text
 * and an optional row of tags drawn by a OneLineViewGroup through a TagNewAdapter. Row views are
 * recycled through convertView, with a ViewHolder kept in each view's tag.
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

public class MainPiazzaAdapter extends BaseAdapter {

	private class ViewHolder {
		public ImageView iv;
		public TextView tv;
		public OneLineViewGroup olvg;
	}

	/**
	 * vh and view are scratch fields reused by every getView call; each row's own holder lives in
	 * its view tag.
	 */
	private ViewHolder vh;
	private View view;
	private List<MainPiazzaInfo> list;
	private Activity activity;
	private LayoutInflater li;

	public MainPiazzaAdapter(final Activity activity, final List<MainPiazzaInfo> list) {
		this.list = list;
		this.activity = activity;
		li = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = li.inflate(R.layout.activity_main_piazza_list, null);
			vh = new ViewHolder();
			vh.iv = (ImageView) view.findViewById(R.id.iv);
			vh.olvg = (OneLineViewGroup) view.findViewById(R.id.olvg);
			vh.tv = (TextView) view.findViewById(R.id.tvContent);
			view.setTag(vh);
		}

		// The holder is read back from the tag on every call, so a recycled row uses its own
		// holder instead of the last one created.
		vh = (ViewHolder) view.getTag();
		MyUIHelper.initImageView(activity, vh.iv, list.get(position).getUrl());
		MyUIHelper.initTextView(vh.tv, list.get(position).getContent());
		// The tag adapter is only replaced when the entry has tags; otherwise the tag row is hidden
		// so a recycled row does not show the previous row's tags.
		if(MyUtilHelper.isListHasData(list.get(position).getTagss())){
			// A new TagNewAdapter is built on each bind, so the tag row always reflects the
			// getTagss list at this position.
			vh.olvg.setAdapter(new TagNewAdapter(activity, list.get(position).getTagss()));
			vh.olvg.setVisibility(View.VISIBLE);
		} else {
			vh.olvg.setVisibility(View.GONE);
		}

		return view;
	}

}
