/*
 * Holds one project's details in ten String properties with plain accessors and no checks. Figures
 * such as price, safety and satisfaction stay as text. Showing them needs no conversion, but
 * comparing or averaging them means parsing first and handling null or empty input.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * A project introduction from GET items/getItemInfo (data).
 */
public class MiTopicItemInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String attention;
	private String burl;
	private String colors;
	private String des;
	private String id;
	private String name;
	private String price;
	private String safety;
	private String satisfaction;
	/**
	 * Stored as a String separate from burl. MiNewItemInfo also has a field with the same name,
	 * surl.
	 */
	private String surl;

	public String getAttention() {
		return attention;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public String getBurl() {
		return burl;
	}

	public void setBurl(String burl) {
		this.burl = burl;
	}

	public String getColors() {
		return colors;
	}

	public void setColors(String colors) {
		this.colors = colors;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSafety() {
		return safety;
	}

	public void setSafety(String safety) {
		this.safety = safety;
	}

	public String getSatisfaction() {
		return satisfaction;
	}

	public void setSatisfaction(String satisfaction) {
		this.satisfaction = satisfaction;
	}

	public String getSurl() {
		return surl;
	}

	public void setSurl(String surl) {
		this.surl = surl;
	}
}
