/*
 * Holds one user who liked a diary entry: uid, username, avatar thumb and a follow value, all as
 * Strings.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One user who liked a diary entry (diary/getFromUserZan, data).
 */
public class MiDailyDetailZanInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a raw string; nothing here turns it into a followed flag.
	 */
	private String follow;
	private String thumb;
	private String uid;
	private String username;

	public String getFollow() {
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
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
