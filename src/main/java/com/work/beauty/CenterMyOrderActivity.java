/*
 * Shows the user's orders as two pages in a swipeable pager inside an ActivityGroup, with two tab
 * buttons above it. Tapping a tab selects page 0 or 1 and swaps the text colour and background
 * between the two buttons, so the selected tab looks red-filled. A broadcast receiver, registered
 * in onCreate and unregistered in onDestroy, closes the screen when the quit-order action arrives.
 * The ivSearch view also closes it.
 */
package com.work.beauty;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.work.beauty.adapter.CenterMyOrderItemAdapter;
import com.work.beauty.constant.Constant;
import com.work.beauty.widget.myviewpager.CustomViewPager;

/**
 * ActivityGroup lets the pager adapter receive this activity as its host.
 */
public class CenterMyOrderActivity extends ActivityGroup implements
		View.OnClickListener
{

	private CenterMyOrderItemAdapter adapter;
	private TextView button_center_allorder, button_center_beautycoupon;
	private CustomViewPager viewPager;
	// 退出此Activity--广播接收器
	private QuitOrderReceive quitOrderReceive;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// findViewById must run before processLogic and onClickListener, because both use the
		// views it stores in fields.
		inflateViewLayout();
		registerBroadcast();
		findViewById();
		processLogic();
		onClickListener();
	}

	private void inflateViewLayout()
	{
		setContentView(R.layout.activity_center_order_main);
	}

	/**
	 * This no-argument method overloads Activity.findViewById(int) and does not replace it; the
	 * calls inside still reach the framework lookup.
	 */
	private void findViewById()
	{
		viewPager = (CustomViewPager) findViewById(R.id.main_view_pager);
		button_center_allorder = (TextView) findViewById(R.id.button_center_allorder);
		button_center_beautycoupon = (TextView) findViewById(R.id.button_center_beautycoupon);
	}

	private void processLogic()
	{
		adapter = new CenterMyOrderItemAdapter(this);
		viewPager.setAdapter(adapter);
		// Page 0 is the "all orders" tab, which matches the button set up first in onClick.
		viewPager.setCurrentItem(0);
	}

	private void onClickListener()
	{
		button_center_allorder.setOnClickListener(this);
		button_center_beautycoupon.setOnClickListener(this);
		findViewById(R.id.ivSearch).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.button_center_allorder:
			// Each tab branch sets both buttons so that exactly one looks selected: the chosen
			// button gets white text and a red background, and the other gets pink text and a
			// transparent background.
			viewPager.setCurrentItem(0);
			button_center_allorder.setTextColor(Color.parseColor("#FFffffff"));
			button_center_allorder
					.setBackgroundResource(R.drawable.left_red_btn);
			button_center_beautycoupon.setTextColor(Color
					.parseColor("#FFff6a98"));
			button_center_beautycoupon
					.setBackgroundResource(R.drawable.right_trans_btn);
			break;
		case R.id.button_center_beautycoupon:
			viewPager.setCurrentItem(1);
			button_center_allorder.setTextColor(Color.parseColor("#FFff6a98"));
			button_center_beautycoupon.setTextColor(Color
					.parseColor("#FFffffff"));
			button_center_allorder
					.setBackgroundResource(R.drawable.left_trans_btn);
			button_center_beautycoupon
					.setBackgroundResource(R.drawable.right_red_btn);
			break;
		case R.id.ivSearch:
			finish();
			break;
		default:
			break;
		}
	}

	// 设置广播接收器
	private void registerBroadcast()
	{
		IntentFilter connectionFilter = new IntentFilter(
				Constant.BroadCastQuitCenterOrder);
		// The DEFAULT category is added to the filter, so the quit broadcast has to carry that
		// category to match it.
		connectionFilter.addCategory(Intent.CATEGORY_DEFAULT);
		quitOrderReceive = new QuitOrderReceive();
		registerReceiver(quitOrderReceive, connectionFilter);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// This pairs with the registration in onCreate; setting the field to null afterwards drops
		// the receiver reference.
		unregisterReceiver(quitOrderReceive);
		quitOrderReceive = null;
	}

	private class QuitOrderReceive extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			// The action is compared with the filter's action before the activity is finished.
			if (action.equals(Constant.BroadCastQuitCenterOrder))
			{
				CenterMyOrderActivity.this.finish();
			}
		}
	}

}
