/*
 * Holds one reply under a diary comment: sender, addressee, body, image and time. Both sides are
 * kept, fromuid and fromusername for the sender and touid and tousername for the addressee, so a
 * reply can name whom it answers.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One reply to a diary comment.
 */
public class MiDailyDetailReplyInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;
	private String created_at;
	private String fromuid;
	private String fromusername;
	private String imgurl;
	private String touid;
	private String tousername;

	public MiDailyDetailReplyInfo() {
	}

	// Local copy of a reply just sent, shown before the list reloads.
	public MiDailyDetailReplyInfo(String touid, String tousername, String content, String imgurl) {
		// Unlike the comment constructor, which sets the sender, this sets only addressee, content
		// and imgurl. fromuid, fromusername and created_at stay null, so display code must not
		// assume a sender on such a copy.
		this.touid = touid;
		this.tousername = tousername;
		this.content = content;
		this.imgurl = imgurl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getFromuid() {
		return fromuid;
	}

	public void setFromuid(String fromuid) {
		this.fromuid = fromuid;
	}

	public String getFromusername() {
		return fromusername;
	}

	public void setFromusername(String fromusername) {
		this.fromusername = fromusername;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getTouid() {
		return touid;
	}

	public void setTouid(String touid) {
		this.touid = touid;
	}

	public String getTousername() {
		return tousername;
	}

	public void setTousername(String tousername) {
		this.tousername = tousername;
	}
}
