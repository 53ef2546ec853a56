/*
 * Holds one coupon's details as eleven String fields with plain accessors and no logic. It is not
 * Serializable, so it cannot pass between screens as a Serializable extra.
 */
package com.work.beauty.bean;

/**
 * A deal coupon from GET tehui/getUserCouponDetailInfo (data).
 */
public class OrderCardDetailInfo {

	/**
	 * id and tid are separate fields, and nothing here relates them. A reader must choose the one
	 * that the next request expects.
	 */
	private String id;
	private String image;
	private String mobile;
	private String pay_time;
	/**
	 * quantity and team_price are text, so a total must parse both. For example, "2" and "99.5"
	 * give 199 only after conversion, while joining the Strings with + gives "299.5".
	 */
	private String quantity;
	private String sn;
	/**
	 * state is a String, so compare it with equals. It is null until it is set.
	 */
	private String state;
	private String summary;
	private String team_price;
	private String tid;
	private String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPay_time() {
		return pay_time;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTeam_price() {
		return team_price;
	}

	public void setTeam_price(String team_price) {
		this.team_price = team_price;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
