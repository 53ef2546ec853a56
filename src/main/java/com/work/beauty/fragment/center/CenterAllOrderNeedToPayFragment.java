/*
 * Supplies "unpay", which also makes item clicks open order confirmation instead of detail.
 */
package com.work.beauty.fragment.center;

/**
 * 全部订单之代付款
 * 
 */
public class CenterAllOrderNeedToPayFragment extends CenterAllOrderBaseStateFragment {
	
	@Override
	protected String getSonState() {
		return "unpay";
	}
}
