package com.work.beauty.fragment.order;

import android.os.Bundle;

import com.work.beauty.fragment.center.CenterAllOrderNeedToPayFragment;

/**
 * 订单之待付款: the unpaid-orders list, a page of the order tabs (OrderMainFragment).
 */
public class OrderNeedPayFragment extends CenterAllOrderNeedToPayFragment {

	public static OrderNeedPayFragment newInstance() {
		OrderNeedPayFragment fragment = new OrderNeedPayFragment();
		// Empty arguments are still set, so getArguments() is not null for instances made here.
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}
}
