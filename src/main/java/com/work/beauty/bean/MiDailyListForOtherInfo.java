/*
 * Holds one diary entry of diary/getDiaryNodeList with its ids (nid, ncid, uid), day, alias, image
 * and comment count. Unlike MiDailyListPicInfo, it does not implement DailyZan and has no like
 * fields.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One diary entry of GET diary/getDiaryNodeList (data).
 */
public class MiDailyListForOtherInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String alias;
	private String day;
	private String imgurl;
	private String ncid;
	private String nid;
	/**
	 * A string; a value such as "12" must be parsed before any arithmetic.
	 */
	private String total_comments;
	private String uid;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getNcid() {
		return ncid;
	}

	public void setNcid(String ncid) {
		this.ncid = ncid;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getTotal_comments() {
		return total_comments;
	}

	public void setTotal_comments(String total_comments) {
		this.total_comments = total_comments;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
