/*
 * Fills a list row with one special-offer item's title and its team price, prefixed by a yuan
 * sign. Each getView call writes both text views from the item at that position, and the row count
 * comes straight from the list passed in.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDocNewTehuiInfo;

import java.util.List;

public class MiDocNewTehuiAdapter extends BaseAdapter {

	private Activity activity;
	private List<MiDocNewTehuiInfo> list;
	private View view;

	public MiDocNewTehuiAdapter(Activity activity, List<MiDocNewTehuiInfo> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so the view field
		// only ever holds the most recently built row.
		view = activity.getLayoutInflater().inflate(
				R.layout.activity_mi_doc_new_list_tehui, null);
		MyUIHelper.initTextView(view, R.id.tvName, list.get(position).getTitle());
		MyUIHelper.initTextView(view, R.id.tvPrice, "￥"+list.get(position).getTeam_price());
		return view;
	}
}
