/*
 * Supplies the order-list state "pay" to the shared order list screen.
 */
package com.work.beauty.fragment.center;

/**
 * 全部订单之已付款
 * 
 */
public class CenterAllOrderAlreadyPayedFragment extends CenterAllOrderBaseStateFragment {
	
	@Override
	protected String getSonState() {
		return "pay";
	}
	
}
