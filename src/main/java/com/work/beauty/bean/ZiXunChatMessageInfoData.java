/*
 * Holds three String fields, thumb, uid and uname, with plain accessors. It is not Serializable
 * and has no logic.
 */
package com.work.beauty.bean;

/**
 * The doctor of a consult thread (data of doctorV2/getAns).
 */
public class ZiXunChatMessageInfoData {

	private String thumb;
	private String uid;
	private String uname;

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

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}
}
