/*
 * Holds one fan's uid and thumb as two Strings with plain accessors. Both fields stay null until
 * set.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One fan shown under a top user (fans).
 */
public class MiNewDarenFanInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uid;
	private String thumb;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
