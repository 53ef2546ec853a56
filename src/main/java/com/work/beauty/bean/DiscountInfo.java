/*
 * Holds a voucher's id and credit as strings. It does not implement Serializable.
 */
package com.work.beauty.bean;

/**
 * A voucher from POST tehui/voucher (data).
 */
public class DiscountInfo {

	private String credit;
	private String id;

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
