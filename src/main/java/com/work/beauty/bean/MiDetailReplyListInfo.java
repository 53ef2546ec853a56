/*
 * Holds one reply to a topic comment: sender (fuid, fromname), addressee (touid, toname), text,
 * picture and time.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One reply to a topic comment.
 */
public class MiDetailReplyListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Accessors keep the lowercase c, as getcTime and setcTime.
	 */
	private String cTime;
	private String comment;
	private String fromname;
	private String fuid;
	private String picture;
	private String toname;
	private String touid;

	public MiDetailReplyListInfo() {
	}

	// Local copy of a reply just sent, shown before the list reloads.
	public MiDetailReplyListInfo(String touid, String toname, String comment, String picture) {
		// Sets only addressee, comment and picture; fuid, fromname and cTime stay null, so such a
		// copy names no sender.
		this.touid = touid;
		this.toname = toname;
		this.comment = comment;
		this.picture = picture;
	}

	public String getcTime() {
		return cTime;
	}

	public void setcTime(String cTime) {
		this.cTime = cTime;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getFromname() {
		return fromname;
	}

	public void setFromname(String fromname) {
		this.fromname = fromname;
	}

	public String getFuid() {
		return fuid;
	}

	public void setFuid(String fuid) {
		this.fuid = fuid;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getToname() {
		return toname;
	}

	public void setToname(String toname) {
		this.toname = toname;
	}

	public String getTouid() {
		return touid;
	}

	public void setTouid(String touid) {
		this.touid = touid;
	}
}
