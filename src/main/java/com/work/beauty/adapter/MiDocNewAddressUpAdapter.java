/*
 * Single-level list of address entries, each drawn highlighted or plain from its isSelected flag.
 * getView reuses a recycled row or inflates one, then looks up the TextView on every call instead
 * of caching it in a holder.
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
import com.work.beauty.bean.MiDocNewAddressInfo;
import com.work.beauty.tools.DipPxUtils;

import java.util.List;

public class MiDocNewAddressUpAdapter extends BaseAdapter {

	private Activity activity;
	private List<MiDocNewAddressInfo> list;

	private TextView tv;

	public MiDocNewAddressUpAdapter(Activity activity, List<MiDocNewAddressInfo> list) {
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
			view = activity.getLayoutInflater().inflate(R.layout.activity_mi_doc_new_address_up_list, null);
		}
		tv = (TextView) view.findViewById(R.id.tv);
		MyUIHelper.initTextView(tv, list.get(position).getData());
		// Both states are set explicitly because recycled rows keep the previous item's colours.
		if (list.get(position).isSelected) {
			tv.setBackgroundResource(R.drawable.bg_left_2);
			tv.setTextColor(activity.getResources().getColor(R.color.text_pink));
		} else {
			tv.setBackgroundColor(Color.WHITE);
			tv.setTextColor(Color.parseColor("#ff616161"));
		}
		// Runs after the background change, which can reset padding; 34dp is converted to pixels
		// for the device.
		tv.setPadding(DipPxUtils.dip2px(activity, 34), 0, 0, 0);
		return view;
	}

}
