/*
 * Lists discounted offers, each row showing an image, a title, a current price and a
 * struck-through market price. getView reuses a recycled row if one is given, otherwise it
 * inflates the layout and stores a ViewHolder of its child views as the tag. It then reads the
 * holder back and rebinds every field for the current position.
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
import com.work.beauty.bean.MiDetailTehuiInfo;

import java.util.List;

public class MiDetailTehuiAdapter extends BaseAdapter {

	private Activity activity;
	private List<MiDetailTehuiInfo> list;

	public MiDetailTehuiAdapter(Activity activity, List<MiDetailTehuiInfo> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(R.layout.activity_mi_detail_tehui_list, null);
			vh = new ViewHolder();
			vh.iv = (ImageView) view.findViewById(R.id.iv);
			vh.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			vh.tvPrice = (TextView) view.findViewById(R.id.tvPrice);
			vh.tvMarket = (TextView) view.findViewById(R.id.tvMarket);
			vh.tvMarketB = (TextView) view.findViewById(R.id.tvMarketB);
			view.setTag(vh);
		}
		vh = (ViewHolder) view.getTag();
		MyUIHelper.initImageView(activity, vh.iv, list.get(position).getImage());
		MyUIHelper.initTextView(vh.tvTitle, list.get(position).getTitle());
		MyUIHelper.initTextView(vh.tvPrice, list.get(position).getPrice());
		// tvMarketB receives no text here; only its paint flags are set below.
		MyUIHelper.initTextView(vh.tvMarket, list.get(position).getMarket_price());

		// setPaintFlags replaces the whole flag set with strike-through alone, so any other paint
		// flags on these two views are cleared. Reapplying it on every bind keeps recycled rows
		// consistent.
		vh.tvMarket.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		vh.tvMarketB.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		return view;
	}

	private ViewHolder vh;

	private class ViewHolder {
		public ImageView iv;
		public TextView tvTitle;
		public TextView tvPrice;
		public TextView tvMarket;
		public TextView tvMarketB;
	}

}
