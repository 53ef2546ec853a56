/*
 * Shows search results, one row per SearchInfo, with the name and, when present, the company. Rows
 * are recycled, so every field is set on each call.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.bean.SearchInfo;

import java.util.List;

/**
 * 联想搜索结果: the name, and the company for a doctor.
 */
public class SearchAdapter extends BaseAdapter {

	private Activity activity;
	private List<SearchInfo> list;
	private View view;

	public SearchAdapter(Activity activity, List<SearchInfo> list) {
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
		view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.activity_search_list, null);
		((TextView) view.findViewById(R.id.tvName)).setText(list.get(position).getName());
		String company = list.get(position).getCompany();
		TextView tvCompany = (TextView) view.findViewById(R.id.tvCompany);
		// The text is set even when it will be hidden, so no stale company remains in the view.
		tvCompany.setText(company);
		// Null and "" both hide tvCompany; visibility is set every time, since a recycled row may
		// have been hidden or shown for another result.
		tvCompany.setVisibility(company == null || "".equals(company) ? View.GONE : View.VISIBLE);
		return view;
	}
}
