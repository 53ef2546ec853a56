/*
 * Adapts a list of MiDailyPicInfo to grid cells, each showing the picture at its getImgurl()
 * through MyUIHelper. This adapter sets no tap handling.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDailyPicInfo;

import java.util.List;

/**
 * 选择封面: one diary picture per cell.
 */
public class MiDailyPicAdapter extends BaseAdapter {

	private Activity activity;
	private List<MiDailyPicInfo> list;
	private View view;

	public MiDailyPicAdapter(Activity activity, List<MiDailyPicInfo> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives no item; a position maps directly to list.get(position).
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled cell when given; only the image is rebound.
		view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.activity_mi_daily_pic_select_list, null);
		MyUIHelper.initImageView(activity, (ImageView) view.findViewById(R.id.iv), list.get(position).getImgurl());
		return view;
	}
}
