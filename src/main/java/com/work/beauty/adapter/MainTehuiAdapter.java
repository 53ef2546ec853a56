/*
 * Fills each grid cell with a MainTehuiInfo's image, title, team price and market price, reusing
 * recycled cells through a ViewHolder kept in the view's tag.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MainTehuiInfo;

import java.util.List;

public class MainTehuiAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * view and vh are overwritten on each getView call and describe only the cell currently being
	 * bound.
	 */
	private View view;
	private ViewHolder vh;
	private List<MainTehuiInfo> list;
	
	public MainTehuiAdapter(Activity activity, List<MainTehuiInfo> list) {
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
			view = activity.getLayoutInflater().inflate(R.layout.activity_main_list_bottom_gv_list, null);
			vh = new ViewHolder();
			
			vh.ivTehui = (ImageView) view.findViewById(R.id.ivTehui);
			vh.tvTeam = (TextView) view.findViewById(R.id.tvTeam);
			vh.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			vh.tvMarket = (TextView) view.findViewById(R.id.tvMarket);
			
			view.setTag(vh);
		}
		vh = (ViewHolder) view.getTag();
		
		MyUIHelper.initImageView(activity, vh.ivTehui, list.get(position).getImage());
		MyUIHelper.initTextView(vh.tvTitle, list.get(position).getTitle());
		// Both prices get 元 appended to whatever the getter returns, so a team price of 99 is
		// shown as "99元".
		MyUIHelper.initTextView(vh.tvTeam, list.get(position).getTeam_price() + "元");
		MyUIHelper.initTextView(vh.tvMarket, list.get(position).getMarket_price() + "元");
		// Paint.setFlags replaces the paint's flag set with just the strike-through flag; it runs
		// on every bind, so recycled cells also keep the market price crossed out.
		vh.tvMarket.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		
		return view;
	}
	
	private class ViewHolder {
		public ImageView ivTehui;
		public TextView tvTeam;
		public TextView tvTitle;
		public TextView tvMarket;
	}

}
