/*
 * Binds MiTopicNewKepuItemInfo entries to rows with three text views: title, description and a
 * treatment line. getView inflates a row and caches a ViewHolder only when no recycled view is
 * given, then fills the views from the item at that position.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiTopicNewKepuItemInfo;

import java.util.ArrayList;
import java.util.List;

public class MiTopicNewKepuItemAdapter extends BaseAdapter {
	private ViewHolder vh;
	private View view;
	/**
	 * The constructor replaces this empty list with its argument, so getCount reports the caller's
	 * list.
	 */
	private List<MiTopicNewKepuItemInfo> list = new ArrayList<MiTopicNewKepuItemInfo>();
	private MiTopicNewKepuItemInfo info;
	private Activity activity;

	public MiTopicNewKepuItemAdapter(Activity activity,
			List<MiTopicNewKepuItemInfo> list) {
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
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(
					R.layout.activity_mi_topic_new_kepu_item_list, null);
			vh = new ViewHolder();
			vh.tvOperation = (TextView) view.findViewById(R.id.tvOperation);
			vh.tvDes = (TextView) view.findViewById(R.id.tvDes);
			vh.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			view.setTag(vh);
		}
		// The holder is read from the tag on both paths, so the shared vh field matches the row
		// being returned.
		vh = (ViewHolder) view.getTag();
		info = list.get(position);
		String operation = "推荐手术方案：";
		// A fixed label in a colored font tag comes before the treatments text, and the whole
		// string is parsed as HTML, so any markup inside getDstreatments is interpreted as well.
		vh.tvOperation.setText(Html.fromHtml("<font color=\"#ff987c\">"
				+ operation + "</font>" + info.getDstreatments()));
		MyUIHelper.initTextView(vh.tvTitle, info.getName());
		MyUIHelper.initTextView(vh.tvDes, info.getDes());
		return view;
	}

	private class ViewHolder {
		public TextView tvOperation;
		public TextView tvDes;
		public TextView tvTitle;
	}
}
