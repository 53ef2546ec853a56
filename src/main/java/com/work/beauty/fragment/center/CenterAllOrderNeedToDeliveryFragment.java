/*
 * Supplies the order-list state "compay" to the shared order list screen.
 */
package com.work.beauty.fragment.center;

/**
 * 全部订单之待发货
 * 
 */
public class CenterAllOrderNeedToDeliveryFragment extends CenterAllOrderBaseStateFragment {
	
	@Override
	protected String getSonState() {
		return "compay";
	}
	
}
