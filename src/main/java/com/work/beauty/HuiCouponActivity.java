/*
 * Lists the user's coupons for the t_id passed in the intent and returns the chosen one to the
 * caller. The repeat-list base class fetches and parses data through onDoInBackground into list,
 * and builds the adapter through OnNewAdapter. A row tap passes its index to the adapter and
 * redraws the list. showOKbutton, when called, records an index and reveals the confirm text, and
 * clicking that text returns coupon_price and coupon_id for the entry at that index.
 */
package com.work.beauty;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.HuiCouponAdapter;
import com.work.beauty.base.DataHelper;
import com.work.beauty.base.lib.repeat.RepeatListViewActivity;
import com.work.beauty.bean.CenterCouponListInfo;

import java.util.HashMap;

public class HuiCouponActivity extends RepeatListViewActivity<CenterCouponListInfo, HuiCouponAdapter> {
	
	/**
	 * 传入 t_id 的 Intent 键
	 */
	public static final String IntentKey="huicouponactivitytid";
	private TextView ivRightText;
	private String t_id;
	/**
	 * Set by showOKbutton and read by the confirm click to pick the entry from list.
	 */
	private static int position;

	@Override
	protected void onSetTitle() {
		t_id = getIntent().getStringExtra(IntentKey);
		((LinearLayout) getView(R.id.util_base_listview_backgroud_ll)).setBackgroundColor(Color.parseColor("#ffFFFFFF"));
		((TextView) getView(R.id.tvTitle)).setText("使用优惠券");
		ivRightText = (TextView) getView(R.id.ivRightText);
		// Base-list settings; setMessageViewId supplies the image for the no-data view.
		setIsWithLine(false);
		setIsChangeNoDataView(true);
		setIsOnlyPage(true);
		setMessageViewId(R.drawable.hui_coupon_nodata);
	}

	@Override
	protected void onBeforePTR() {
	}

	@Override
	protected void onAfterPTR() {
	}

	@Override
	protected Object onDoInBackground(int page) {
		 HashMap<String, String> paramsMap = new HashMap<String, String>();
		 // The user id is read from CenterFragment.info, so the shared profile has to be loaded
		 // before this page loads.
		 paramsMap.put("u_id", CenterFragment.info.getUid());
		 paramsMap.put("t_id", t_id);
		 String data = DataHelper.postURL("coupon/getListbyCondition", paramsMap,DataHelper.GET);
		 // Parses the array under the cc_list key into CenterCouponListInfo items.
		 return mApiInter.ParserArrayList(data, "cc_list", CenterCouponListInfo.class);
	}

	@Override
	protected void OnNewAdapter() {
		adapter = new HuiCouponAdapter(mContext, list);
	}

	@Override
	protected void onSetListener() {
		ivRightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.putExtra("coupon_price", list.get(position).getCredit());
				intent.putExtra("coupon_id", list.get(position).getSn());
				// -1 is the value of Activity.RESULT_OK.
				setResult(-1, intent);
				finish();
			}
		});
	}

	@Override
	protected void onOwnMethod() {
	}

	@Override
	protected void onSetListViewItemClick(int position) {
		adapter.setSeclectItemImageView(position);
		// notifyDataSetInvalidated makes the list rebuild its row views so the changed selection
		// shows.
		adapter.notifyDataSetInvalidated();
		
	}

	public void showOKbutton(int pos) {
		position = pos;
		ivRightText.setVisibility(View.VISIBLE);
		ivRightText.setText("确定");
	}

}
