/*
 * Lists deals from HuiListByTagBean items, each row showing a title, summary, buyer count,
 * struck-through market price, deal price and image. getView reuses a RelativeLayout convert view
 * with its ViewHolder tag, or else inflates a new row. It then sets every field from the bean, so
 * a reused row shows no data left over from its earlier item.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.HuiListByTagBean;

import java.util.ArrayList;

public class HuiAllAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<HuiListByTagBean>list;
	
	

	public HuiAllAdapter(Context context, ArrayList<HuiListByTagBean> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view=null;
		ViewHolder holder=null;
		
		// The instanceof check keeps the cast of the tag to ViewHolder limited to RelativeLayout
		// rows; any other view is replaced by a fresh inflate.
		if (convertView != null && convertView instanceof RelativeLayout) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			view = View.inflate(context, R.layout.fragment_hui_all_adapter, null);
			holder = new ViewHolder();
			holder.hui_today_adapter_imageview = (ImageView) view.findViewById(R.id.hui_today_adapter_imageview);
			holder.hui_today_adapter_name = (TextView) view.findViewById(R.id.hui_today_adapter_name);
			holder.hui_today_adapter_desc = (TextView) view.findViewById(R.id.hui_today_adapter_desc);
			holder.hui_today_adapter_buynum = (TextView) view.findViewById(R.id.hui_today_adapter_buynum);
			holder.hui_today_adapter_discountprice = (TextView) view.findViewById(R.id.hui_today_adapter_discountprice);
			holder.hui_today_adapter_originalprice = (TextView) view.findViewById(R.id.hui_today_adapter_originalprice);
			view.setTag(holder);
		}
		
		HuiListByTagBean bean=list.get(position);
		holder.hui_today_adapter_name.setText(bean.getTitle());
		holder.hui_today_adapter_desc.setText(bean.getSummary());
		// A buyer count of 12 shows as "12人购买".
		holder.hui_today_adapter_buynum.setText(bean.getNow_number() + "人购买");
		holder.hui_today_adapter_originalprice.setText("￥ " + bean.getMarket_price());
		// Set on every bind so the market price is drawn struck through; setFlags replaces the
		// paint's flags with the strike-through flag alone.
		holder.hui_today_adapter_originalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.hui_today_adapter_discountprice.setText(bean.getTeam_price());
		
		// Only the empty string selects the local placeholder; a null image name is still passed
		// to the loader, which requests the Image_Big_C size.
		if (!"".equals(bean.getImage())) {
			UIHelper.getImageFromServiceByImageWUTUType(bean.getImage(), holder.hui_today_adapter_imageview, UIHelper.WUTU_IMAGE.Image_Big_C);
		} else {
			holder.hui_today_adapter_imageview.setImageDrawable(context.getResources().getDrawable(R.drawable.wutu_big_c));
		}
		
		return view;
	}
	
	static class ViewHolder{
		ImageView hui_today_adapter_imageview;
		TextView  hui_today_adapter_name;
		TextView hui_today_adapter_desc;
		TextView  hui_today_adapter_buynum;
		TextView hui_today_adapter_discountprice;
		TextView hui_today_adapter_originalprice;
	}

}
