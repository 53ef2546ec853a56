/*
 * Holds one flash sale's fields as text for the id, title, banners, city, times, discount and
 * purchase values. flag is an int that reads 0 when never set. Setters store each value and
 * getters return it unchanged.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One flash sale from GET flashSale/getflashSaleList (fs_rs).
 */
public class HuiShangouInfo implements Serializable {

	/**
	 * Fixed at 1 so serialized sales stay compatible across field changes while this value is
	 * kept.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * begin and end are kept as text. Nothing here parses them or checks that begin comes before
	 * end.
	 */
	private String begin;
	private String city;
	private String discount;
	private String end;
	private int flag;
	private String id;
	private String lbanner;
	private String title;
	private String type;
	/**
	 * type and type_id are independent strings, and nothing here checks one against the other.
	 */
	private String type_id;
	private String vbuy;

	public String getBegin() {
		return begin;
	}

	public void setBegin(String begin) {
		this.begin = begin;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLbanner() {
		return lbanner;
	}

	public void setLbanner(String lbanner) {
		this.lbanner = lbanner;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType_id() {
		return type_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public String getVbuy() {
		return vbuy;
	}

	public void setVbuy(String vbuy) {
		this.vbuy = vbuy;
	}
}
