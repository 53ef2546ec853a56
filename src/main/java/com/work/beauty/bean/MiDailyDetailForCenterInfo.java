/*
 * Holds one diary book as returned by diary/getNoteCategoryDetail: alias, title, description,
 * operation time and several image addresses. Every field is a String with a plain getter and
 * setter. None is checked or derived from another.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * A diary book from GET diary/getNoteCategoryDetail (data).
 */
public class MiDailyDetailForCenterInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String alias;
	private String desc;
	/**
	 * imgurl, leftimgurl and rightimgurl are held independently; none falls back to another when
	 * null.
	 */
	private String imgurl;
	/**
	 * Named is, with accessors getIs and setIs; legal in Java because is is not a keyword.
	 */
	private String is;
	private String leftimgurl;
	private String operation_time;
	private String rightimgurl;
	private String thumb;
	private String title;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getIs() {
		return is;
	}

	public void setIs(String is) {
		this.is = is;
	}

	public String getLeftimgurl() {
		return leftimgurl;
	}

	public void setLeftimgurl(String leftimgurl) {
		this.leftimgurl = leftimgurl;
	}

	public String getOperation_time() {
		return operation_time;
	}

	public void setOperation_time(String operation_time) {
		this.operation_time = operation_time;
	}

	public String getRightimgurl() {
		return rightimgurl;
	}

	public void setRightimgurl(String rightimgurl) {
		this.rightimgurl = rightimgurl;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
