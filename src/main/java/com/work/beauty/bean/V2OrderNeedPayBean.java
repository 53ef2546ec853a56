/*
 * Holds one order row as twelve String fields and a list of V2OrderCoupon, on top of BaseInfoBean,
 * with plain accessors and no logic. The coupon list is stored and returned by reference, so a
 * caller that edits it also changes this order's list. Every other value, quantity and total_price
 * included, is raw text that is null until set.
 */
package com.work.beauty.bean;

import java.util.List;

/**
 * One order of GET tehui/getUserOrderList (data).
 */
public class V2OrderNeedPayBean extends BaseInfoBean {

	/**
	 * Takes effect only if BaseInfoBean makes this class serializable. Kept at 1L, older
	 * serialized orders still load after fields change.
	 */
	private static final long serialVersionUID = 1L;

	private String address;
	/**
	 * Starts as null and nothing here supplies a default list, so code that loops over it must
	 * check for null first.
	 */
	private List<V2OrderCoupon> coupon;
	private String create_time;
	private String delivery;
	private String express;
	private String good_status;
	private String id;
	private String image;
	private String quantity;
	private String state;
	private String tid;
	private String title;
	/**
	 * total_price is text, and nothing here checks it against quantity. Parse both before doing
	 * any arithmetic.
	 */
	private String total_price;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public List<V2OrderCoupon> getCoupon() {
		return coupon;
	}

	public void setCoupon(List<V2OrderCoupon> coupon) {
		this.coupon = coupon;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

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

	public String getGood_status() {
		return good_status;
	}

	public void setGood_status(String good_status) {
		this.good_status = good_status;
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

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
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

	public String getTotal_price() {
		return total_price;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}
}
