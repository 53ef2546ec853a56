/*
 * Holds one order line as seven text fields that setters store and getters return unchanged. It
 * does not implement Serializable.
 */
package com.work.beauty.bean;

/**
 * One order or deal coupon from GET tehui/getUserOrderList and tehui/getUserCoupons (data).
 */
public class CenterOrderInfo {

	private String delivery;
	/**
	 * express is kept as received, and nothing here checks it against delivery.
	 */
	private String express;
	private String id;
	private String image;
	/**
	 * quantity and team_price are strings, so totals need parsing by the caller. The caller must
	 * also cope with null or non-numeric text.
	 */
	private String quantity;
	private String team_price;
	private String title;

	public String getDelivery() {
		return delivery;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}

	public String getExpress() {
		return express;
	}

	public void setExpress(String express) {
		this.express = express;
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

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getTeam_price() {
		return team_price;
	}

	public void setTeam_price(String team_price) {
		this.team_price = team_price;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
