/*
 * Fieldless event type; matching on the class is the entire message.
 */
package com.work.beauty.bean.event;

public class OrderPayOKRefreshCouponEvent {
	/**
	 * 抵用券列表支付完成后，刷新待使用页数据
	 */
}
