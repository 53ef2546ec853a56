/*
 * Renders the right-hand category options as tags whose look follows each item's own isSelected
 * flag. Selected items get the selected drawable with white text; the rest get the unselected
 * drawable with grey text. Selection state lives in the ItemsInfo objects, so whoever flips a flag
 * must also ask the adapter to refresh.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.ItemsInfo;

import java.util.List;

public class MiDocNewTypeRightAdapter extends BaseAdapter {

	private Activity activity;
	private List<ItemsInfo> list;
	private ViewHolder vh;
	private View view;

	public MiDocNewTypeRightAdapter(Activity activity, List<ItemsInfo> list) {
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
					R.layout.activity_mi_doc_new_type_right_list, null);
			vh = new ViewHolder();
			vh.tv = (TextView) view.findViewById(R.id.tv);
			view.setTag(vh);
		}
		vh = (ViewHolder) view.getTag();

		MyUIHelper.initTextView(vh.tv, list.get(position).getName());
		// Both branches set the background and the text color, so a recycled row never carries
		// over the previous item's style.
		if (list.get(position).isSelected == true) {
			vh.tv.setBackgroundResource(R.drawable.activity_mi_doc_new_type_right_selected);
			vh.tv.setTextColor(0xffffffff);
		} else {
			vh.tv.setBackgroundResource(R.drawable.activity_mi_doc_new_type_right_unselected);
			vh.tv.setTextColor(Color.parseColor("#ff616161"));
		}
		return view;
	}

	private class ViewHolder {
		public TextView tv;
	}
}
