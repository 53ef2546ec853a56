/*
 * Shows the flash sales linked to a post as rows, each with a corner badge and a state text, both
 * chosen from the entry's flag string.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.MiDetailSlashInfo;

import java.util.List;

/**
 * 帖子关联的闪购: one row per flash sale with its state; flag 1/2/3 pick the corner badge as in the
 * flash sale lists, 5 is an ended sale.
 */
public class MiDetailSlashAdapter extends BaseAdapter {

	private Activity activity;
	private List<MiDetailSlashInfo> list;
	private View view;

	public MiDetailSlashAdapter(Activity activity, List<MiDetailSlashInfo> list) {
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
		view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.activity_mi_detail_slash_list, null);
		String flag = list.get(position).getFlag();
		ImageView ivFlag = (ImageView) view.findViewById(R.id.ivFlag);
		TextView tvState = (TextView) view.findViewById(R.id.tvState);
		// Made visible first so that a recycled row whose badge was hidden gets it back when its
		// flag is 1, 2 or 3.
		ivFlag.setVisibility(View.VISIBLE);
		// Flag "1" picks sg_endcoming, "2" picks sg_forthcoming and "3" picks sg_newcoming; any
		// other value, null included, hides the badge.
		if ("1".equals(flag)) {
			UIHelper.setBackDrawableAPI(activity, ivFlag, R.drawable.sg_endcoming);
		} else if ("2".equals(flag)) {
			UIHelper.setBackDrawableAPI(activity, ivFlag, R.drawable.sg_forthcoming);
		} else if ("3".equals(flag)) {
			UIHelper.setBackDrawableAPI(activity, ivFlag, R.drawable.sg_newcoming);
		} else {
			ivFlag.setVisibility(View.GONE);
		}
		// Only "5" reads 已结束; every other flag, with or without a badge, reads 去抢购 >. For example,
		// flag "4" hides the badge and shows 去抢购 >.
		tvState.setText("5".equals(flag) ? "已结束" : "去抢购 >");
		return view;
	}
}
