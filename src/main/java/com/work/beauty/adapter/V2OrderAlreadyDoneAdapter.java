/*
 * Shows completed orders in two row layouts, chosen per item by whether its express flag equals
 * "Y". The MultiItemTypeSupport passed to the base class maps each item to a layout and a view
 * type, and convert then dispatches on the holder's layout id to one of two handlers. Coupon rows
 * toggle tip, button and text blocks by good_status, embed a nested coupon list, and link to diary
 * posting and the product detail page. Goods rows toggle their button and delivery views by
 * status, show the address and delivery text, and link to the new-topic page.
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
import com.work.beauty.NDailyActivity;
import com.work.beauty.NewTopicActivity;
import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.tool.view.adapter.ViewHolder;
import com.work.beauty.base.lib.tool.view.adapter.multi.MultiItemCommonAdapter;
import com.work.beauty.base.lib.tool.view.adapter.multi.MultiItemTypeSupport;
import com.work.beauty.bean.V2OrderNeedPayBean;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.widget.ScrollListView;

import java.util.HashMap;
import java.util.List;

public class V2OrderAlreadyDoneAdapter extends MultiItemCommonAdapter<V2OrderNeedPayBean> {

	public V2OrderAlreadyDoneAdapter(Context context,List<V2OrderNeedPayBean> data) {
		super(context, data, new MultiItemTypeSupport<V2OrderNeedPayBean>() {
			

			@Override
			public int getViewTypeCount() {
				// Two view types, matching the 0 and 1 returned by getItemViewType, so that a
				// recycled row is only reused for the layout it was inflated with.
				return 2;
			}
			
			@Override
			public int getLayoutId(int position, V2OrderNeedPayBean info) {
				// Only the exact string "Y" selects the goods layout; any other value, including
				// null, gives the coupon layout, because equals is called on the literal.
				String express = info.getExpress();
				if ("Y".equals(express)) {
					return R.layout.v2_fragment_order_alreadydone_goods;
				} else {
					return R.layout.v2_fragment_order_alreadydone_coupon;
				}
			}

			@Override
			public int getItemViewType(int postion, V2OrderNeedPayBean info) {
				String express = info.getExpress();
				// This must agree with getLayoutId: type 0 is the goods layout and type 1 is the
				// coupon layout.
				if ("Y".equals(express)) {
					return 0;
				} else {
					return 1;
				}
			}
		});
	}

	@Override
	public void convert(ViewHolder helper, V2OrderNeedPayBean item, int position) {
		// Dispatches on the layout the holder was inflated with rather than reading the express
		// flag again; an unknown layout binds nothing.
		switch (helper.getLayoutId()) {
		case R.layout.v2_fragment_order_alreadydone_coupon:
			hanlderCoupon(helper, item, position);
			break;
		case R.layout.v2_fragment_order_alreadydone_goods:
			handlerGoods(helper, item, position);
			break;
		default:
			break;
		}
	}

	/**
	 * Binds a coupon order row: visibility by status, header fields, a nested coupon list, the
	 * image, and two click targets.
	 */
	private void hanlderCoupon(ViewHolder helper, V2OrderNeedPayBean item, int position) {
		
		TextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
		TextView tvOrderData = helper.getView(R.id.tvOrderData);
		ImageView ivOrderImage = helper.getView(R.id.ivOrderImage);
		TextView tvOrderTitle = helper.getView(R.id.tvOrderTitle);
		TextView tvOrderQuantity = helper.getView(R.id.tvOrderQuantity);
		TextView tvOrderTotalPrice = helper.getView(R.id.tvOrderTotalPrice); 
		RelativeLayout rlNotUseTip = helper.getView(R.id.rlNotUseTip);
		RelativeLayout rlNotUseButton = helper.getView(R.id.rlNotUseButton);
		RelativeLayout rlNotUseText = helper.getView(R.id.rlNotUseText);
		LinearLayout llNotUseTop = helper.getView(R.id.llNotUseTop);
		TextView tvWriteBeauty = helper.getView(R.id.tvWriteBeauty);
		
		// Only statuses "1", "3" and "4" change the three blocks; any other status leaves whatever
		// visibility the recycled row last had.
		String good_state = item.getGood_status();
//		<!--  good_status	int	商品状态 0-待收货 1-已完成 2-待收款 3-活动结束未使用 4-已预约 5-已开始 6已结束  -->
		if (good_state.equals("1")) {
			rlNotUseTip.setVisibility(View.GONE);
			rlNotUseButton.setVisibility(View.GONE);
			rlNotUseText.setVisibility(View.VISIBLE);
		} else if (good_state.equals("3")) {
			rlNotUseTip.setVisibility(View.VISIBLE);
			rlNotUseButton.setVisibility(View.VISIBLE);
			rlNotUseText.setVisibility(View.GONE);
		} else if (good_state.equals("4")) {
			rlNotUseTip.setVisibility(View.GONE);
			rlNotUseButton.setVisibility(View.VISIBLE);
			rlNotUseText.setVisibility(View.GONE);
		}
		
		// Sets the same header fields that setCommentValue writes for goods rows.
		tvOrderNumber.setText("订单号:" + item.getId());
		tvOrderData.setText(item.getCreate_time());
		tvOrderTitle.setText(item.getTitle());
		tvOrderQuantity.setText("数量:"+item.getQuantity());
		tvOrderTotalPrice.setText("总价:"+item.getTotal_price());
		
		ScrollListView lvCouponList = helper.getView(R.id.lvCouponList);
		// Each bind builds a fresh adapter over this item's coupon list for the nested list view.
		V2OrderNotUseCouponListAdapter adapter = new V2OrderNotUseCouponListAdapter(mContext, item.getCoupon());
		lvCouponList.setAdapter(adapter);
		
		UIHelper.getImageFromServiceByImageLoader(item.getImage(), ivOrderImage);
		
		tvWriteBeauty.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
//				点击"写美丽日记"会跳转至发日记页面
				IntentHelper.ActivityGoToRightOther((Activity) mContext, NDailyActivity.class);
			}
		});
		
		llNotUseTop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HashMap<String, String> map = new HashMap<String, String>();
				// The product detail page receives this order's tid under the key "hui".
				map.put("hui", item.getTid());
				IntentHelper.ActivityGoToRightOtherWithIntentKey((Activity) mContext, HuiProdcutDetailActivity.class, map);
			}
		});
		
	}

	/**
	 * Binds a goods order row: visibility by status, header fields, address, delivery text, the
	 * image, and the show-goods click target.
	 */
	private void handlerGoods(ViewHolder helper, V2OrderNeedPayBean item, int position) {
		TextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
		TextView tvOrderData = helper.getView(R.id.tvOrderData);
		ImageView ivOrderImage = helper.getView(R.id.ivOrderImage);
		TextView tvOrderTitle = helper.getView(R.id.tvOrderTitle);
		TextView tvOrderQuantity = helper.getView(R.id.tvOrderQuantity);
		TextView tvOrderTotalPrice = helper.getView(R.id.tvOrderTotalPrice); 
		TextView tvOrderAddress = helper.getView(R.id.tvOrderAddress);
		TextView tvOrderDelievy = helper.getView(R.id.tvOrderDelievy);
		TextView tvShowGoods = helper.getView(R.id.tvShowGoods);
		
		RelativeLayout rlNotUseButton = helper.getView(R.id.rlNotUseButton);
		RelativeLayout rlNotUseText = helper.getView(R.id.rlNotUseText);

		// Status "0" shows the button area and the delivery text, and "1" shows the text block and
		// hides delivery; any other status keeps the recycled row's visibility.
		String good_state = item.getGood_status();
//		<!--  good_status	int	商品状态 0-待收货 1-已完成 2-待收款 3-活动结束未使用 4-已预约 5-已开始 6已结束  -->
		if (good_state.equals("0")) {
			rlNotUseButton.setVisibility(View.VISIBLE);
			rlNotUseText.setVisibility(View.GONE);
			tvOrderDelievy.setVisibility(View.VISIBLE);
		} else if (good_state.equals("1")) {
			rlNotUseButton.setVisibility(View.GONE);
			rlNotUseText.setVisibility(View.VISIBLE);
			tvOrderDelievy.setVisibility(View.GONE);
		}
		
		setCommentValue(item, tvOrderNumber, tvOrderData, tvOrderTitle, tvOrderQuantity, tvOrderTotalPrice);
		
		// The address is wrapped in full-width brackets after a shipping-info label.
		tvOrderAddress.setText("收货信息【"+item.getAddress()+"】");
		tvOrderDelievy.setText(item.getDelivery());
		
		UIHelper.getImageFromServiceByImageLoader(item.getImage(), ivOrderImage);
		
		tvShowGoods.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
//				点击"晒单"会跳转至发新帖页面
				IntentHelper.ActivityGoToRightOther((Activity) mContext, NewTopicActivity.class);
			}
		});
		
	}

	/**
	 * Writes the order id with its label, the creation time, the title, the quantity and the total
	 * price into the given views.
	 */
	private void setCommentValue(V2OrderNeedPayBean item,
			TextView tvOrderNumber, TextView tvOrderData,
			TextView tvOrderTitle, TextView tvOrderQuantity,
			TextView tvOrderTotalPrice) {
		tvOrderNumber.setText("订单号:" + item.getId());
		tvOrderData.setText(item.getCreate_time());
		tvOrderTitle.setText(item.getTitle());
		tvOrderQuantity.setText("数量:"+item.getQuantity());
		tvOrderTotalPrice.setText("总价:"+item.getTotal_price());
	}
	
}
