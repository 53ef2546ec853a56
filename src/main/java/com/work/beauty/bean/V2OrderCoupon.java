/*
 * Holds one coupon's five String fields with plain accessors. Being Serializable lets the coupon
 * list of V2OrderNeedPayBean serialize together with its order.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One coupon of an order.
 */
public class V2OrderCoupon implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The three times are text. Nothing here parses them or checks their order, and each is null
	 * until it is set.
	 */
	private String consume_time;
	private String expire_time;
	private String id;
	private String refund_time;
	private String state;

	public String getConsume_time() {
		return consume_time;
	}

	public void setConsume_time(String consume_time) {
		this.consume_time = consume_time;
	}

	public String getExpire_time() {
		return expire_time;
	}

	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRefund_time() {
		return refund_time;
	}

	public void setRefund_time(String refund_time) {
		this.refund_time = refund_time;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
