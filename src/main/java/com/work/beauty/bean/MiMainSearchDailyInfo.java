/*
 * Holds one diary search hit in eight String properties with plain accessors. It repeats some
 * fields of MiTopicNewInDailyInfo under the same names and adds cday, which that class lacks. The
 * two types are unrelated, though, so one cannot be passed where the other is expected.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One diary found by GET diary/getSearch (data).
 */
public class MiMainSearchDailyInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cday;
	private String imgurl;
	/**
	 * ncid and nid are two separate identifiers kept side by side. Both are text, and either may
	 * be null.
	 */
	private String ncid;
	private String nid;
	private String thumb;
	private String total_comments;
	private String uid;
	private String username;

	public String getCday() {
		return cday;
	}

	public void setCday(String cday) {
		this.cday = cday;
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

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
