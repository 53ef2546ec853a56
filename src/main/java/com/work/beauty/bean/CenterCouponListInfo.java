/*
 * Holds one coupon's fields as plain strings. Setters fill them and getters return them with no
 * checks or conversion. It inherits whatever BaseInfoBean declares and adds only these eight
 * values.
 */
package com.work.beauty.bean;

/**
 * One coupon of GET coupon/getUserCouponList and coupon/getListbyCondition (cc_list), or
 * coupon/getCouponBySn (cc_detail).
 */
public class CenterCouponListInfo extends BaseInfoBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Both times are kept as the raw text received. Nothing here parses begin_time or orders it
	 * against end_time, and an unset time stays null.
	 */
	private String begin_time;
	private String company_name;
	/**
	 * consume, credit and quota are strings, not numbers. Any arithmetic a caller does needs its
	 * own parsing, and a missing value reaches it as null.
	 */
	private String consume;
	private String credit;
	private String end_time;
	private String quota;
	private String sn;
	private String team;

	public String getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getConsume() {
		return consume;
	}

	public void setConsume(String consume) {
		this.consume = consume;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getQuota() {
		return quota;
	}

	public void setQuota(String quota) {
		this.quota = quota;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getTeam() {
		return team;
	}

	public void setTeam(String team) {
		this.team = team;
	}
}
