/*
 * Holds the strings for one list slot: picture, title, bannerlast, subtype, and the ids spcid, id,
 * event_id, tehuiid and flashid, each behind a plain accessor. Several fields are set to null
 * explicitly, which matches the default, so every field starts null either way.
 */
package com.work.beauty.bean;

import java.io.Serializable;

public class MainBannerInfo implements Serializable {
	/*
	 * 本类用于表示 首页列表中的 活动位 和 标题位
	 */


	private static final long serialVersionUID = 1L;
	private String picture = null;// 轮播图的URL
	private String bannerlast;// 拼团类型
	
	public String getBannerlast() {
		return bannerlast;
	}

	public void setBannerlast(String bannerlast) {
		this.bannerlast = bannerlast;
	}

	/**
	 * The ids are independent of each other. Nothing here ties which id is filled to subtype or
	 * bannerlast, so a reader has to check which one is non-null.
	 */
	private String spcid = null;//bid,商户
	private String id = null;
	private String title = null;// 标题

	private String event_id;
	private String subtype;

	private String tehuiid = null;// 特惠Id
	private String flashid = null;// 抢购id

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	public String getFlashid() {
		return flashid;
	}

	public void setFlashid(String flashid) {
		this.flashid = flashid;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSpcid() {
		return spcid;
	}

	public void setSpcid(String spcid) {
		this.spcid = spcid;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
