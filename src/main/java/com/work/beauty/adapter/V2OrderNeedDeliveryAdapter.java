/*
 * Lists orders awaiting delivery. Each row shows header fields, the address and the delivery text,
 * with visibility set by good_status. The refund button asks for text in a dialog, switches the
 * row to its text state in place, and hands a state "is_refund" map to DataHelper. The confirm
 * button asks for confirmation, removes the row locally, then sends a GET to
 * tehui/updateOrderState with state "completed" and posts OrderGoodsRefreshEvent on a "000" reply.
 * Both requests read the session id from CenterFragment.info.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.DataHelper;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.net.http.BeautyHttp;
import com.work.beauty.base.lib.net.http.definition.ResponerFailCode;
import com.work.beauty.base.lib.net.http.inter.RequestCallBack;
import com.work.beauty.base.lib.tool.view.adapter.QuickAdapter;
import com.work.beauty.base.lib.tool.view.adapter.ViewHolder;
import com.work.beauty.bean.V2OrderNeedPayBean;
import com.work.beauty.bean.event.OrderGoodsRefreshEvent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class V2OrderNeedDeliveryAdapter extends QuickAdapter<V2OrderNeedPayBean> {

	public V2OrderNeedDeliveryAdapter(Context context, List<V2OrderNeedPayBean> data) {
		super(context, R.layout.v2_fragment_order_needdelivery, data);
	}

	@Override
	public void convert(ViewHolder helper, final V2OrderNeedPayBean item, final int position) {
		TextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
		TextView tvOrderData = helper.getView(R.id.tvOrderData);
		ImageView ivOrderImage = helper.getView(R.id.ivOrderImage);
		TextView tvOrderTitle = helper.getView(R.id.tvOrderTitle);
		TextView tvOrderQuantity = helper.getView(R.id.tvOrderQuantity);
		TextView tvOrderTotalPrice = helper.getView(R.id.tvOrderTotalPrice); 
		
		// These views are final because the refund callback changes their visibility directly.
		final TextView tvOrderAddress = helper.getView(R.id.tvOrderAddress);
		final TextView tvOrderDelievy = helper.getView(R.id.tvOrderDelievy);
		TextView tvApplyRefund = helper.getView(R.id.tvApplyRefund); 
		TextView tvConfirmOrder = helper.getView(R.id.tvConfirmOrder); 
		
		final RelativeLayout rlNotUseButton = helper.getView(R.id.rlNotUseButton);
		final RelativeLayout rlNotUseText = helper.getView(R.id.rlNotUseText);
		
		// Status "0" shows the delivery text and buttons, and "2" shows the text block instead;
		// any other status keeps the recycled row's visibility.
		String good_state = item.getGood_status();
//		<!--  good_status	int	商品状态 0-待收货 1-已完成 2-待收款 3-活动结束未使用 4-已预约 5-已开始 6已结束  -->
		if (good_state.equals("0")) {
			tvOrderDelievy.setVisibility(View.VISIBLE);
			rlNotUseButton.setVisibility(View.VISIBLE);
			rlNotUseText.setVisibility(View.GONE);
		} else if (good_state.equals("2")) {
			tvOrderDelievy.setVisibility(View.GONE);
			rlNotUseButton.setVisibility(View.GONE);
			rlNotUseText.setVisibility(View.VISIBLE);
		}
		
		
		setCommentValue(item, tvOrderNumber, tvOrderData, tvOrderTitle, tvOrderQuantity, tvOrderTotalPrice);

		tvOrderAddress.setText("收货信息【"+item.getAddress()+"】");
		tvOrderDelievy.setText(item.getDelivery());
		
		UIHelper.getImageFromServiceByImageLoader(item.getImage(), ivOrderImage);
		
		tvApplyRefund.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.getOrdereDialog(mContext, new UIHelper.InterfaceAlertOKWithString() {
					@Override
					public void doStringAfterOK(String str) {
						// The string the dialog returns is sent as the refund text.
						updateOrderApplyRefund(item, position, tvOrderDelievy, rlNotUseButton, rlNotUseText,str);
					}
				});
			}
		});
		
		tvConfirmOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.getCustomEffectDialogTwoButton(mContext, "确认收货", "请确认已经收到货物，是否继续？",true, new UIHelper.InterfaceAlertOK() {
					@Override
					public void doStringAfterOK() {
						// Runs only when the confirm dialog's OK is chosen.
						updateOrderStatus(item, position);
					}
				});
			}
		});
		
	}

	private void setCommentValue(final V2OrderNeedPayBean item, TextView tvOrderNumber, TextView tvOrderData, TextView tvOrderTitle, TextView tvOrderQuantity,
			TextView tvOrderTotalPrice) {
		tvOrderNumber.setText("订单号:" + item.getId());
		tvOrderData.setText(item.getCreate_time());
		tvOrderTitle.setText(item.getTitle());
		tvOrderQuantity.setText("数量:"+item.getQuantity());
		tvOrderTotalPrice.setText("总价:"+item.getTotal_price());
	}
	
	/**
	 * The row is removed from the list and redrawn before the request is sent, so it disappears
	 * whatever the server replies.
	 */
	private void updateOrderStatus(final V2OrderNeedPayBean bean, int postion) {
		// list is the adapter's data list, inherited from the base class, and postion indexes into
		// it as it was at bind time.
		list.remove(postion);
		notifyDataSetChanged();
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("sessionid", CenterFragment.info.getSessionid());
		map.put("state", "completed");
		map.put("order_id", bean.getId());
		BeautyHttp mHttp = new BeautyHttp();
		mHttp.sendGET("tehui/updateOrderState", map, new RequestCallBack(){

			@Override
			public Object onParserJson(String str) {
				// Only a "000" state posts the refresh event. Parse errors are printed and
				// swallowed, and the method returns null in every case.
				try {
					JSONObject object = new JSONObject(str);
					String state = object.getString("state");
					if ("000".equals(state)) {
						EventBus.getDefault().post(new OrderGoodsRefreshEvent());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			// onSuccess and onFail do nothing.
			@Override
			public void onSuccess(Object obj) {}

			@Override
			public void onFail(ResponerFailCode failType) {}
		});
		
	}
	
	/**
	 * Switches the row to its text state at once, without waiting for the request; the refund text
	 * goes under the "text" key.
	 */
	private void updateOrderApplyRefund(V2OrderNeedPayBean item, int postion,TextView tvOrderDelievy, 
			RelativeLayout rlNotUseButton, RelativeLayout rlNotUseText, String cancel) {
		tvOrderDelievy.setVisibility(View.GONE);
		rlNotUseButton.setVisibility(View.GONE);
		rlNotUseText.setVisibility(View.VISIBLE);

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("sessionid", CenterFragment.info.getSessionid());
		map.put("state", "is_refund");
		map.put("order_id", item.getId());
		map.put("text", cancel);
		DataHelper.updateOrderStatus(map);
	}	

}
