/*
 * Binds a list of NewHuiListInfo records to list rows. getCount reports the size of the held list.
 * getView inflates the activity_mi_topic_new_tehui_list layout only when no recycled view is
 * offered, and caches its eight child views in a ViewHolder stored as the view's tag. Each call
 * then reads the holder back from the tag and fills the image and text fields through MyUIHelper
 * from the item at that position. The list is held by reference, so the caller's changes to it are
 * what the adapter reports.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.NewHuiListInfo;

import java.util.List;

public class MiTopicNewInTehuiAdapter extends BaseAdapter {
	private ViewHolder vh;
	private View view;
	private List<NewHuiListInfo> list;
	private NewHuiListInfo info;
	private Activity activity;

	public MiTopicNewInTehuiAdapter(Activity activity,
			List<NewHuiListInfo> list) {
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
		// A recycled row already carries its ViewHolder as its tag, so only a fresh inflation pays
		// for the findViewById lookups below.
		if (convertView != null) {
			view = convertView;
		} else {
			// The inflated view is returned unattached, with a null root, and the list attaches
			// the returned row itself.
			view = activity.getLayoutInflater().inflate(
					R.layout.activity_mi_topic_new_tehui_list, null);
			vh = new ViewHolder();
			vh.ivImage = (ImageView) view.findViewById(R.id.ivImage);
			vh.tvLast = (TextView) view.findViewById(R.id.tvLast);
			vh.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			vh.tvAddress = (TextView) view.findViewById(R.id.tvAddress);
			vh.tvCase = (TextView) view.findViewById(R.id.tvCase);
			vh.tvMarket = (TextView) view.findViewById(R.id.tvMarket);
			vh.tvTeam = (TextView) view.findViewById(R.id.tvTeam);
			vh.tvDeposit = (TextView) view.findViewById(R.id.tvDeposit);
			view.setTag(vh);
		}
		// The holder is read back in both branches, so vh always belongs to the view being
		// returned and never to one left over from an earlier call.
		vh = (ViewHolder) view.getTag();
		info = list.get(position);
		MyUIHelper.initImageView(activity, vh.ivImage, info.getImage());
		// The stock count sits between a fixed prefix and a unit: a p_store of 5 gives the prefix,
		// then 5, then the unit character.
		MyUIHelper.initTextView(vh.tvLast, "剩余"+info.getP_store()+"个");
		MyUIHelper.initTextView(vh.tvTitle, info.getTitle());
		MyUIHelper.initTextView(vh.tvAddress, "地点："+info.getSummary());
		MyUIHelper.initTextView(vh.tvCase, "案例：" + info.getNow_number() + "个 ");
		MyUIHelper.initTextView(vh.tvMarket, "原价：" +info.getMarket_price()+" 元" );
		// Team price and deposit are shown exactly as stored, with no label or unit added, unlike
		// the market price above.
		MyUIHelper.initTextView(vh.tvTeam, info.getTeam_price());
		MyUIHelper.initTextView(vh.tvDeposit, info.getDeposit());
		
		return view;
	}

	private class ViewHolder {
		public ImageView ivImage;
		public TextView tvLast;
		public TextView tvTitle;
		public TextView tvAddress;
		public TextView tvCase;
		public TextView tvMarket;
		public TextView tvTeam;
		public TextView tvDeposit;
	}
}
