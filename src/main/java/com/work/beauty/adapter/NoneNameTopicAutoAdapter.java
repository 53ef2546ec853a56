/*
 * Supplies one image view per NoneNameTopicImages entry, each loaded from the entry's save path
 * through MyUIHelper. A recycled view is refilled when offered; otherwise activity_auto_image_list
 * is inflated against the parent without attaching it, which keeps the layout's own size. getItem
 * and getItemId give null and 0, so the list is the only source of entries.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.NoneNameTopicImages;

import java.util.List;

/**
 * 标签话题的图片: small squares laid out in an AutoLineViewGroup; the row around them takes the tap.
 */
public class NoneNameTopicAutoAdapter extends BaseAdapter {

	private Activity activity;
	private List<NoneNameTopicImages> list;
	private View view;

	public NoneNameTopicAutoAdapter(Activity activity, List<NoneNameTopicImages> list) {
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
		view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.activity_auto_image_list, parent, false);
		MyUIHelper.initImageView(activity, (ImageView) view.findViewById(R.id.iv), list.get(position).getSavepath());
		return view;
	}
}
