/*
 * Carries no data; receivers can react only to this event's type.
 */
package com.work.beauty.bean.event;

public class OrderPayOKEvent {
	/**
	 * 订单支付完成后，刷新待使用页数据
	 */
}
