/*
 * Feeds a list of MainProInfo entries into rows that each show the entry's picture and item name.
 * Every getView call inflates a new row from activity_main_list_up_pro; convertView is not
 * consulted, and view is only a scratch field.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MainProInfo;

import java.util.List;

public class MainProAdapter extends BaseAdapter {

	private View view;
	private Activity activity;
	private List<MainProInfo> list;

	public MainProAdapter(final Activity activity, final List<MainProInfo> list) {
		this.activity = activity;
		this.list = list;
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
		view = activity.getLayoutInflater().inflate(R.layout.activity_main_list_up_pro, null);

		MyUIHelper.initImageView(activity, view, R.id.iv, list.get(position).getPic());
		MyUIHelper.initTextView(view, R.id.tv, list.get(position).getItem_name());

		return view;
	}

}
