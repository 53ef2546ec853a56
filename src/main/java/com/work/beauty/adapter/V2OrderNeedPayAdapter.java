/*
 * Lists unpaid orders, filling the image and header fields and wiring a cancel button and a pay
 * button. Cancel asks for confirmation, then lowers the tab badge count, removes the row locally,
 * and hands a state "cancel" map to DataHelper. Pay opens HuiConfirmOrderActivity with the order
 * id as pay_id.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.HuiConfirmOrderActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.DataHelper;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.tool.view.adapter.QuickAdapter;
import com.work.beauty.base.lib.tool.view.adapter.ViewHolder;
import com.work.beauty.bean.V2OrderNeedPayBean;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.widget.quickreturn.BadgerPagerSlidingTabStrip;

import java.util.HashMap;
import java.util.List;

public class V2OrderNeedPayAdapter extends QuickAdapter<V2OrderNeedPayBean> {

	public V2OrderNeedPayAdapter(Context context, List<V2OrderNeedPayBean> data) {
		super(context, R.layout.v2_fragment_order_needpay, data);
	}

	@Override
	public void convert(ViewHolder helper, final V2OrderNeedPayBean item, final int position) {
		TextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
		TextView tvOrderData = helper.getView(R.id.tvOrderData);
		ImageView ivOrderImage = helper.getView(R.id.ivOrderImage);
		TextView tvOrderTitle = helper.getView(R.id.tvOrderTitle);
		TextView tvOrderQuantity = helper.getView(R.id.tvOrderQuantity);
		TextView tvOrderTotalPrice = helper.getView(R.id.tvOrderTotalPrice); 
		TextView tvCancelOrder = helper.getView(R.id.tvCancelOrder); 
		TextView tvGotoPay = helper.getView(R.id.tvGotoPay); 
		
		UIHelper.getImageFromServiceByImageLoader(item.getImage(), ivOrderImage);
		
		tvOrderNumber.setText("订单号:" + item.getId());
		tvOrderData.setText(item.getCreate_time());
		tvOrderTitle.setText(item.getTitle());
		tvOrderQuantity.setText("数量:"+item.getQuantity());
		tvOrderTotalPrice.setText("总价:"+item.getTotal_price());
		
		tvCancelOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.getCustomEffectDialogTwoButton(mContext, "取消订单", "取消的订单不可恢复，是否确认取消？", true, new UIHelper.InterfaceAlertOK() {
					@Override
					public void doStringAfterOK() {
						updateOrderStatus(item,position);
					}
				});
			}
		});
		
		tvGotoPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pay button does nothing unless the order's state is exactly "unpay".
				if ("unpay".equals(item.getState())) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("pay_id", item.getId());
					IntentHelper.ActivityGoToRightOtherWithIntentKey((Activity) mContext, HuiConfirmOrderActivity.class, map);
				}
			}
		});
		
	}

	/**
	 * Order of steps: lower the badge count, remove and redraw the row, then send the request,
	 * without waiting for a reply.
	 */
	private void updateOrderStatus(final V2OrderNeedPayBean item,int postion) {
		BadgerPagerSlidingTabStrip.decreaseTextCount();
		// postion is the index captured when the row was bound.
		list.remove(postion);
		notifyDataSetChanged();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("sessionid", CenterFragment.info.getSessionid());
		map.put("state", "cancel");
		map.put("order_id", item.getId());
		DataHelper.updateOrderStatus(map);	
	}	
	


}
