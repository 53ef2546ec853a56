/*
 * Renders a list of NewHuiListInfo deals, choosing one of three fillings of the same row from the
 * entry's newversion and delivery values. Entries with newversion "0" and entries with delivery
 * "express" fill the same fields: summary, team price, a sold count and stock left, with the
 * booking count hidden. Entries with delivery "coupon" instead show the booking count, the
 * mechanism text, the reservation price, an optional deposit and a case count. Each row's image is
 * loaded last, whichever branch ran.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.NewHuiListInfo;
import com.work.beauty.tools.StringUtil;

import java.util.ArrayList;

public class NewHuiAllAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<NewHuiListInfo> newhui;
	public NewHuiAllAdapter(Context context, ArrayList<NewHuiListInfo> newhui, ListView newhuimlistview_tehui) {
		this.context = context;
		this.newhui = newhui;
		
	}

	@Override
	public int getCount() {
		return newhui.size();
	}
	@Override
	public Object getItem(int position) {
		return newhui.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, so they shift when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled view is reused only when it is a RelativeLayout; any other view, or none,
		// leads to a fresh inflate and a new holder stored as its tag.
		if (convertView == null || !(convertView instanceof RelativeLayout)) {
			convertView = View.inflate(context, R.layout.fragment_newhui_all_adapter, null);
			holder = new ViewHolder();
			holder.newhui_tehui_adapter_image = (ImageView) convertView.findViewById(R.id.newhui_tehui_adapter_image);
			holder.newhui_tehui_adapter_yuyuenum = (TextView) convertView.findViewById(R.id.newhui_tehui_adapter_yuyuenum);
			holder.newhui_tehui_adapter_shenyunum = (TextView) convertView.findViewById(R.id.newhui_tehui_adapter_shenyunum);
			holder.newhui_tehui_adapter_title = (TextView) convertView.findViewById(R.id.newhui_tehui_adapter_title);
			holder.newhui_tehui_adapter_hospital = (TextView) convertView.findViewById(R.id.newhui_tehui_adapter_hospital);
			holder.newhui_tehui_adapter_discountprice = (TextView) convertView.findViewById(R.id.newhui_tehui_adapter_discountprice);
			holder.newhui_tehui_adapter_originalprice = (TextView) convertView.findViewById(R.id.newhui_tehui_adapter_originalprice);
			holder.newhui_tehui_adapter_dingjing = (TextView) convertView.findViewById(R.id.newhui_tehui_adapter_dingjing);
			holder.newhui_tehui_adapter_anli = (TextView) convertView.findViewById(R.id.newhui_tehui_adapter_anli);
			holder.newhui_tehui_adapter_yuyuenum_ll = (LinearLayout) convertView.findViewById(R.id.newhui_tehui_adapter_yuyuenum_ll);
			holder.newhui_tehui_adapter_yuyuenum_imagell = (ImageView) convertView.findViewById(R.id.newhui_tehui_adapter_yuyuenum_imagell);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			
		}
		final NewHuiListInfo bean = newhui.get(position);
		// This check runs first, so a newversion of "0" takes this branch whatever the delivery
		// value is.
		if ("0".equals(bean.getNewversion())) {
			holder.newhui_tehui_adapter_yuyuenum_ll.setVisibility(View.GONE);
			holder.newhui_tehui_adapter_yuyuenum_imagell.setVisibility(View.GONE);
			holder.newhui_tehui_adapter_dingjing.setVisibility(View.INVISIBLE);
			holder.newhui_tehui_adapter_title.setText(bean.getTitle());
			holder.newhui_tehui_adapter_hospital.setText(bean.getSummary());
			// This branch and the express branch price from team_price; the coupon branch uses
			// reser_price instead.
			holder.newhui_tehui_adapter_discountprice.setText(StringUtil.subZeroPrice(bean.getTeam_price()));
			holder.newhui_tehui_adapter_originalprice.setText("￥"+bean.getMarket_price());
			// setFlags replaces the paint's whole flag set with strike-through, so the market
			// price is drawn crossed out.
			holder.newhui_tehui_adapter_originalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.newhui_tehui_adapter_anli.setText("已抢购"+bean.getNow_number());
			holder.newhui_tehui_adapter_shenyunum.setText("剩余"+bean.getP_store()+"个");
		} else {
			// Delivery values other than "coupon" and "express" set none of the texts or
			// visibilities here; only the image below is updated for them.
			if ("coupon".equals(bean.getDelivery())) {
				holder.newhui_tehui_adapter_yuyuenum_ll.setVisibility(View.VISIBLE);
				holder.newhui_tehui_adapter_yuyuenum_imagell.setVisibility(View.VISIBLE);
				holder.newhui_tehui_adapter_yuyuenum.setText("预约"+bean.getOrder_num()+"人");
				holder.newhui_tehui_adapter_shenyunum.setText("剩余"+bean.getP_store()+"个");
				holder.newhui_tehui_adapter_title.setText(bean.getTitle());
				holder.newhui_tehui_adapter_hospital.setText(bean.getMechanism());
				holder.newhui_tehui_adapter_discountprice.setText(StringUtil.subZeroPrice(bean.getReser_price()));
				holder.newhui_tehui_adapter_originalprice.setText("￥"+bean.getMarket_price());
				holder.newhui_tehui_adapter_originalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				// The deposit is compared as text, so only the exact string "0.00" hides the
				// label; a value such as "100.00" becomes "定金￥" followed by
				// StringUtil.subZeroPrice of it.
				if (!"0.00".equals(bean.getDeposit())) {
					holder.newhui_tehui_adapter_dingjing.setVisibility(View.VISIBLE);
					holder.newhui_tehui_adapter_dingjing.setText("定金￥"+StringUtil.subZeroPrice(bean.getDeposit()));
				}else{
					holder.newhui_tehui_adapter_dingjing.setVisibility(View.INVISIBLE);
				}
				holder.newhui_tehui_adapter_anli.setText("案例"+bean.getCase_num()+"人");
				
			}else if ("express".equals(bean.getDelivery())) {
				// The booking count and deposit are hidden again here because a recycled row may
				// have shown them for a coupon entry.
				holder.newhui_tehui_adapter_yuyuenum_ll.setVisibility(View.GONE);
				holder.newhui_tehui_adapter_yuyuenum_imagell.setVisibility(View.GONE);
				holder.newhui_tehui_adapter_dingjing.setVisibility(View.INVISIBLE);
				holder.newhui_tehui_adapter_title.setText(bean.getTitle());
				holder.newhui_tehui_adapter_hospital.setText(bean.getSummary());
				holder.newhui_tehui_adapter_discountprice.setText(StringUtil.subZeroPrice(bean.getTeam_price()));
				holder.newhui_tehui_adapter_originalprice.setText("￥"+bean.getMarket_price());
				holder.newhui_tehui_adapter_originalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				holder.newhui_tehui_adapter_anli.setText("已抢购"+bean.getNow_number());
				holder.newhui_tehui_adapter_shenyunum.setText("剩余"+bean.getP_store()+"个");
			}
		}
		// Runs for every row after the branches, using the entry's image value.
		MyUIHelper.initImageView(context, holder.newhui_tehui_adapter_image, bean.getImage());
		return convertView;
	}
	
	
	
	static class ViewHolder {
		ImageView newhui_tehui_adapter_image;
		TextView newhui_tehui_adapter_yuyuenum;
		TextView newhui_tehui_adapter_shenyunum;
		TextView newhui_tehui_adapter_title;
		TextView newhui_tehui_adapter_hospital;
		TextView newhui_tehui_adapter_discountprice;
		TextView newhui_tehui_adapter_originalprice;
		TextView newhui_tehui_adapter_dingjing;
		TextView newhui_tehui_adapter_anli;
		LinearLayout newhui_tehui_adapter_yuyuenum_ll;
		ImageView newhui_tehui_adapter_yuyuenum_imagell;
	}
}
