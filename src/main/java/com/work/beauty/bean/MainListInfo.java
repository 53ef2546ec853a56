/*
 * Adds fourteen String fields to MiNewDailyInfo, so one row type serves the home feed rows and a
 * user's diary rows. Each field has a plain getter and setter with no parsing or checks. Which
 * fields are filled depends on the response the row came from; the rest stay null.
 */
package com.work.beauty.bean;

import java.util.List;

/**
 * One row of the home feed (index/getNewHomeBody reality and flash_sale) or of a user's diaries
 * (diary/getUserDiary).
 */
public class MainListInfo extends MiNewDailyInfo {

	/**
	 * Versions this class's own fields apart from those of the parent.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Values that look numeric or time-like, such as discount and end, are kept as the raw strings
	 * given, so any parsing or formatting is left to the code reading them.
	 */
	private String discount;
	private String end;
	private String event_id;
	private String flag;
	private String flashid;
	private String id;
	private String lbanner;
	private String picture;
	private String spcid;
	private String subtype;
	private String tehuiid;
	private String title;
	/**
	 * type and subtype are stored as raw strings; nothing here chooses a row kind from them.
	 */
	private String type;
	private String vbuy;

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

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getFlashid() {
		return flashid;
	}

	public void setFlashid(String flashid) {
		this.flashid = flashid;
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

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getSpcid() {
		return spcid;
	}

	public void setSpcid(String spcid) {
		this.spcid = spcid;
	}

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	public String getTehuiid() {
		return tehuiid;
	}

	public void setTehuiid(String tehuiid) {
		this.tehuiid = tehuiid;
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

	public String getVbuy() {
		return vbuy;
	}

	public void setVbuy(String vbuy) {
		this.vbuy = vbuy;
	}
}
