/*
 * Holds the data part of a TehuiPostInfo: title, per-person and minimum numbers, team price,
 * delivery, refund and out-date settings, jifen values, and a sell limit with its message. Every
 * field is a String kept as given, and unlike PicInfo or UserInfo this class does not implement
 * Serializable.
 */
package com.work.beauty.bean;

public class TehuiPostDataInfo {

	private String title;
	private String per_number;
	private String min_number;
	private String team_price;
	private String delivery;
	private String outdatefun;
	private String allowrefund;
	private String jifen;
	private String jifendi;
	/**
	 * sellimit and sellimitmsg are separate Strings, and nothing here keeps the message in step
	 * with the limit.
	 */
	private String sellimit;
	private String sellimitmsg;

	public String getSellimit() {
		return sellimit;
	}

	public void setSellimit(String sellimit) {
		this.sellimit = sellimit;
	}

	public String getSellimitmsg() {
		return sellimitmsg;
	}

	public void setSellimitmsg(String sellimitmsg) {
		this.sellimitmsg = sellimitmsg;
	}

	public void setJifendi(String jifendi) {
		this.jifendi = jifendi;
	}

	public String getJifendi() {
		return jifendi;
	}

	public String getJifen() {
		return jifen;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	public String getAllowrefund() {
		return allowrefund;
	}

	/**
	 * The parameter name carries underscores but the field and getter do not, so the stored value
	 * is read back through getAllowrefund.
	 */
	public void setAllowrefund(String allow_refund) {
		this.allowrefund = allow_refund;
	}

	public String getOutdatefun() {
		return outdatefun;
	}

	/**
	 * This setter has the same naming split as allowrefund: the value set here is read back
	 * through getOutdatefun.
	 */
	public void setOutdatefun(String out_date_fun) {
		this.outdatefun = out_date_fun;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPer_number() {
		return per_number;
	}

	public void setPer_number(String per_number) {
		this.per_number = per_number;
	}

	public String getMin_number() {
		return min_number;
	}

	public void setMin_number(String min_number) {
		this.min_number = min_number;
	}

	public String getDelivery() {
		return delivery;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}

	public String getTeam_price() {
		return team_price;
	}

	public void setTeam_price(String team_price) {
		this.team_price = team_price;
	}
}
