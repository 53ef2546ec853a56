/*
 * Empty marker event; nothing is read from instances, only the type.
 */
package com.work.beauty.bean.event;

public class OrderPayOKRefreshGoodsEvent {
	/**
	 * 商品订单详情支付完成后，刷新待使用对应fragment数据
	 */
}
