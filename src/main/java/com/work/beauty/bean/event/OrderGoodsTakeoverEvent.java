/*
 * Fieldless marker event; its class alone is the whole signal.
 */
package com.work.beauty.bean.event;

public class OrderGoodsTakeoverEvent {
	/**
	 * 待收货页确定收货后,刷新待查看页数据
	 */
}
