/*
 * Binds order rows showing an image, title, quantity and total price, plus one action label. Every
 * row in an adapter shares the single state string passed to the constructor. In state "unpay" the
 * label is clickable and opens the order-confirm screen with the order's id as pay_id. In states
 * "compay", "pay", "1" and "2" the label is a plain status with no background colour; in "compay"
 * it also depends on whether the order's express value is "Y". Any other state leaves the label as
 * inflated.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.HuiConfirmOrderActivity;
import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterOrderInfo;
import com.work.beauty.other.IntentHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class CenterOrderAdapter extends BaseAdapter {

	private Activity context;
	private ArrayList<CenterOrderInfo> list;
	/**
	 * Fixed for the adapter's lifetime, so each row takes the same branch in getView.
	 */
	private String state;

	public CenterOrderAdapter(Activity context, ArrayList<CenterOrderInfo> list,
			String state) {
		this.context = context;
		this.list = list;
		this.state = state;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		// A recycled view is reused only when it is a RelativeLayout. Any other view is discarded,
		// and a new row is inflated with its child lookups cached in a ViewHolder.
		if (convertView != null && (convertView instanceof RelativeLayout)) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			view = View.inflate(context, R.layout.activity_center_order_adapter,
					null);
			holder = new ViewHolder();
			holder.activity_center_order_adapter_image = (ImageView) view
					.findViewById(R.id.activity_center_order_adapter_image);
			holder.activity_center_order_adapter_productname = (TextView) view
					.findViewById(R.id.activity_center_order_adapter_productname);
			holder.activity_center_order_adapter_num = (TextView) view
					.findViewById(R.id.activity_center_order_adapter_num);
			holder.activity_center_order_adapter_price = (TextView) view
					.findViewById(R.id.activity_center_order_adapter_price);
			holder.activity_center_order_adapter_gotopay = (TextView) view
					.findViewById(R.id.activity_center_order_adapter_gotopay);
			view.setTag(holder);
		}
		final CenterOrderInfo bean = list.get(position);
		holder.activity_center_order_adapter_productname.setText(bean.getTitle());
		holder.activity_center_order_adapter_num.setText("数量 ："
				+ bean.getQuantity());

		holder.activity_center_order_adapter_price.setText("总价 ："
				+ bean.getTeam_price());
		// In this branch only the click setup changes: the label's text, colour and background
		// stay as in the inflated layout.
		if ("unpay".equals(state)) {
			holder.activity_center_order_adapter_gotopay.setClickable(true);
			holder.activity_center_order_adapter_gotopay
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The id check always passes, because this listener is set only on the
							// gotopay view itself.
							int id = v.getId();
							if (id == R.id.activity_center_order_adapter_gotopay) {
								HashMap<String, String> hashMap = new HashMap<String, String>();
								// The id is read from the list at click time through the captured
								// position, not from the bean bound at the time.
								hashMap.put("pay_id", list.get(position).getId());
								IntentHelper
										.ActivityGoToRightOtherWithIntentKey(
												context,
												HuiConfirmOrderActivity.class,
												hashMap);
							}
						}
					});
		} else if ("compay".equals(state)) {
			// The label and text colour are chosen by whether express is "Y".
			if ("Y".equals(bean.getExpress())) {
				holder.activity_center_order_adapter_gotopay.setText("已发货");
				holder.activity_center_order_adapter_gotopay.setTextColor(Color.GRAY);
			} else {
				holder.activity_center_order_adapter_gotopay.setText("待发货");
				holder.activity_center_order_adapter_gotopay.setTextColor(Color.parseColor("#6DD3E5"));
			}
			// A background colour of 0 is fully transparent, which removes any button background
			// so the label reads as plain status text.
			holder.activity_center_order_adapter_gotopay.setBackgroundColor(0);
			holder.activity_center_order_adapter_gotopay.setClickable(false);
		}else if ("pay".equals(state)) {
			holder.activity_center_order_adapter_gotopay.setClickable(false);
			holder.activity_center_order_adapter_gotopay.setText("已消费");
			holder.activity_center_order_adapter_gotopay.setTextColor(Color.GRAY);
			holder.activity_center_order_adapter_gotopay.setBackgroundColor(0);
		}else if ("1".equals(state)) {
			holder.activity_center_order_adapter_gotopay.setClickable(false);
			holder.activity_center_order_adapter_gotopay.setText("查看详情");
			holder.activity_center_order_adapter_gotopay.setTextColor(Color.parseColor("#FF7200"));
			holder.activity_center_order_adapter_gotopay.setBackgroundColor(0);
		}else if ("2".equals(state)) {
			holder.activity_center_order_adapter_gotopay.setClickable(false);
			holder.activity_center_order_adapter_gotopay.setText("已消费");
			holder.activity_center_order_adapter_gotopay.setTextColor(Color.GRAY);
			holder.activity_center_order_adapter_gotopay.setBackgroundColor(0);
		}
		// Only an empty string gets the placeholder drawable. A null image still goes to the image
		// loader, because "".equals(null) is false.
		if (!"".equals(bean.getImage())) {
			UIHelper.getImageFromServiceByImageLoader(bean.getImage(), holder.activity_center_order_adapter_image);
		}else{
			holder.activity_center_order_adapter_image.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
		}
		return view;
	}

	static class ViewHolder {
		ImageView	activity_center_order_adapter_image;
		TextView	activity_center_order_adapter_productname;
		TextView	activity_center_order_adapter_num;
		TextView	activity_center_order_adapter_price;
		TextView	activity_center_order_adapter_gotopay;
	}
}
