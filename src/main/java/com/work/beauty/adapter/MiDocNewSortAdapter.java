/*
 * Lists sort options, each shown by its getSort() text and highlighted when isSelected is true.
 * getView reuses a recycled row or inflates one, then finds its TextView and restyles it on every
 * bind.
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
import com.work.beauty.bean.MiDocNewSortInfo;
import com.work.beauty.tools.DipPxUtils;

import java.util.List;

public class MiDocNewSortAdapter extends BaseAdapter {

	private Activity activity;
	private List<MiDocNewSortInfo> list;
	private TextView tv;

	public MiDocNewSortAdapter(Activity activity, List<MiDocNewSortInfo> list) {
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

	private View view;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(R.layout.activity_mi_doc_new_sort_list, null);
		}
		tv = (TextView) view.findViewById(R.id.tv);
		MyUIHelper.initTextView(tv, list.get(position).getSort());
		// Both branches restyle the text so a recycled row does not keep a previous selection's
		// pink text and background.
		if (list.get(position).isSelected) {
			tv.setBackgroundResource(R.drawable.bg_left_2);
			tv.setTextColor(activity.getResources().getColor(R.color.text_pink));
		} else {
			tv.setBackgroundColor(Color.WHITE);
			tv.setTextColor(Color.parseColor("#ff616161"));
		}
		// Set last because applying a background drawable can replace padding; 34 is in dp and is
		// converted for the screen.
		tv.setPadding(DipPxUtils.dip2px(activity, 34), 0, 0, 0);
		return view;
	}

}
