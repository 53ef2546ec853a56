/*
 * Holds one order's details as ten String fields with plain accessors. Like OrderCardDetailInfo it
 * is not Serializable and has no logic, so every value arrives and leaves as raw text and is null
 * until set.
 */
package com.work.beauty.bean;

/**
 * An order's detail from GET tehui/getUserOrderDetailInfo (first of data).
 */
public class OrderDetailInfo {

	/**
	 * card is a single String, and nothing here parses or checks it.
	 */
	private String card;
	/**
	 * create_time and pay_time are text, so sorting orders by time means parsing them. Comparing
	 * the raw Strings gives the right order only when both use the same fixed-width format.
	 */
	private String create_time;
	private String id;
	private String image;
	private String pay_time;
	private String quantity;
	private String summary;
	private String team_price;
	private String tid;
	private String title;

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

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
