/*
 * Binds each unused order to its row: order details, a nested coupon list and three click targets.
 * The goods status decides whether the row shows its action block or its text block. Tapping the
 * refund action opens a reason dialog, and its OK callback sends the request through
 * updateOrderApplyRefund. Success is reported only by posting an OrderNotUseEvent on the default
 * EventBus, so whatever subscribes to it must reload the list. mContext must be an Activity,
 * because the click handlers cast it to one.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.HuiProdcutDetailActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.net.http.BeautyHttp;
import com.work.beauty.base.lib.net.http.definition.ResponerFailCode;
import com.work.beauty.base.lib.net.http.inter.RequestCallBack;
import com.work.beauty.base.lib.tool.view.adapter.QuickAdapter;
import com.work.beauty.base.lib.tool.view.adapter.ViewHolder;
import com.work.beauty.bean.V2OrderNeedPayBean;
import com.work.beauty.bean.event.OrderNotUseEvent;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.widget.ScrollListView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class V2OrderNotUseAdapter extends QuickAdapter<V2OrderNeedPayBean> {

	public V2OrderNotUseAdapter(Context context, List<V2OrderNeedPayBean> data) {
		// Every row inflates the same layout; mContext and the ViewHolder used in convert come
		// from the QuickAdapter base.
		super(context, R.layout.v2_fragment_order_notuse, data);
	}

	@Override
	public void convert(ViewHolder vh, final V2OrderNeedPayBean item,final int position) {
		TextView tvOrderNumber = (TextView) vh.getView(R.id.tvOrderNumber);
		TextView tvOrderData = (TextView) vh.getView(R.id.tvOrderData);
		ImageView ivOrderImage = (ImageView) vh.getView(R.id.ivOrderImage);
		TextView tvOrderTitle = (TextView) vh.getView(R.id.tvOrderTitle);
		TextView tvOrderQuantity = (TextView) vh.getView(R.id.tvOrderQuantity);
		TextView tvOrderTotalPrice = (TextView) vh.getView(R.id.tvOrderTotalPrice);
		final RelativeLayout rlNotUseButton = (RelativeLayout) vh.getView(R.id.rlNotUseButton);
		final RelativeLayout rlNotUseText = (RelativeLayout) vh.getView(R.id.rlNotUseText);
		LinearLayout llNotUseTop = (LinearLayout) vh.getView(R.id.llNotUseTop);
		TextView tvReceiveCash = (TextView) vh.getView(R.id.tvReceiveCash);
		TextView tvApplyRefund = (TextView) vh.getView(R.id.tvApplyRefund);
		// Status "0" shows the button block and hides the text block, and "2" does the reverse;
		// any other value leaves both visibilities unchanged.
		final String good_state = item.getGood_status();

		if(good_state.equals("0")){
			rlNotUseButton.setVisibility(View.VISIBLE);
			rlNotUseText.setVisibility(View.GONE);
		}else if(good_state.equals("2")){
			rlNotUseButton.setVisibility(View.GONE);
			rlNotUseText.setVisibility(View.VISIBLE);
		}
		tvOrderNumber.setText("订单号:"+item.getId());
		tvOrderData.setText(item.getCreate_time());
		tvOrderTitle.setText(item.getTitle());
		tvOrderQuantity.setText("数量:"+item.getQuantity());
		tvOrderTotalPrice.setText("总价:"+item.getTotal_price());

		ScrollListView lvCouponList = (ScrollListView) vh.getView(R.id.lvCouponList);
		// A new coupon adapter is built on every bind, so the nested list shows this item's
		// coupons even when the row view is reused for another order.
		V2OrderNotUseCouponListAdapter couponListAdapter = new V2OrderNotUseCouponListAdapter(mContext, item.getCoupon());
		lvCouponList.setAdapter(couponListAdapter);

		UIHelper.getImageFromServiceByImageLoader(item.getImage(), ivOrderImage);
		tvReceiveCash.setOnClickListener(new View.OnClickListener() { //接受返现

			@Override
			public void onClick(View v) {
				// Opens a fixed web page under this title; the address does not depend on the
				// order.
				IntentHelper.ActivityGoToWebView( (Activity) mContext, "返现", "http://www.beauty-shop.example/banner/mobile/255.html");
			}
		});
		tvApplyRefund.setOnClickListener(new View.OnClickListener() { //申请退款

			@Override
			public void onClick(View v) {
				UIHelper.getOrdereDialog(mContext, new UIHelper.InterfaceAlertOKWithString() {

					@Override
					public void doStringAfterOK(String reason) {
						// Runs only after the dialog's OK, with the reason text entered there.
						updateOrderApplyRefund(item,position , rlNotUseButton, rlNotUseText,reason);
					}
				});
			}
		});

		llNotUseTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, String> map = new HashMap<String, String>();
				// The product id goes under the key "hui" and is the order's tid, not the order id
				// shown in tvOrderNumber.
				map.put("hui", item.getTid());
				IntentHelper.ActivityGoToRightOtherWithIntentKey((Activity)mContext,HuiProdcutDetailActivity.class ,map);
			}
		});
	}
	/**
	 * Asks the server to move the order to the is_refund state with a GET carrying the session id
	 * from the static CenterFragment.info, the order id and the free-text reason.
	 */
	private void updateOrderApplyRefund(final V2OrderNeedPayBean item,final int position, final RelativeLayout rlNotUseButton, final RelativeLayout rlNotUseText ,String reason){
		HashMap<String,String> param = new HashMap<String, String>();
		param.put("sessionid", CenterFragment.info.getSessionid());
		param.put("state", "is_refund");
		param.put("order_id",item.getId());
		param.put("text",reason);
		new BeautyHttp().sendGET("tehui/updateOrderState",param, new RequestCallBack() {
			
			@Override
			public void onSuccess(Object t) {
			}
			
			@Override
			public Object onParserJson(String json) {
				// The result is handled in the parse step. Only a "state" of "000" posts
				// OrderNotUseEvent; any other code, or JSON that fails to parse (caught and
				// printed), posts nothing, and null is returned in every case.
				try{
					JSONObject jsonObject = new JSONObject(json);
					String result = jsonObject.getString("state");
					if("000".equals(result)){
						EventBus.getDefault().post(new OrderNotUseEvent());
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				return null;
			}
			
			@Override
			public void onFail(ResponerFailCode responerFailCode) {
				
			}
		});
	}
}
