/*
 * Feeds a list view from a list of MiMainSecInfo, one row per entry showing the entry's picture
 * and content text. getView reuses a recycled row when given one and otherwise inflates
 * activity_mi_main_vp_2_list_list; getItem and getItemId return null and 0, so callers read
 * entries from their own list.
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
import com.work.beauty.bean.MiMainSecInfo;

import java.util.List;

/**
 * 推荐话题组里的话题: picture and text per row; MiMainSecAdapter handles the tap.
 */
public class MiMainSecInsideAdapter extends BaseAdapter {

	private Activity activity;
	private List<MiMainSecInfo> list;
	/**
	 * Holds the row getView is filling; nothing else reads it.
	 */
	private View view;

	public MiMainSecInsideAdapter(Activity activity, List<MiMainSecInfo> list) {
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
		view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.activity_mi_main_vp_2_list_list, null);
		MyUIHelper.initImageView(activity, (ImageView) view.findViewById(R.id.iv), list.get(position).getPic());
		MyUIHelper.initTextView(view, R.id.tv, list.get(position).getContent());
		return view;
	}
}
