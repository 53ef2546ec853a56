/*
 * Carries one doctor entry as eight String fields with plain accessors. No logic reads or
 * validates them, and each field stays null until it is set.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One doctor of GET items/getChildLevelItem (data.doctors).
 */
public class MiTopicNewKepuDocInfo implements Serializable {

	/**
	 * Pinned at 1L so that serialized copies still load after fields change. A new value stops
	 * older copies from being read.
	 */
	private static final long serialVersionUID = 1L;

	private String grade;
	private String position;
	private String suggested;
	private String tconsult;
	private String thumb;
	/**
	 * uid and username are both free text here. Nothing ties them together or checks that uid
	 * holds a number.
	 */
	private String uid;
	private String username;
	private String verify;

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getSuggested() {
		return suggested;
	}

	public void setSuggested(String suggested) {
		this.suggested = suggested;
	}

	public String getTconsult() {
		return tconsult;
	}

	public void setTconsult(String tconsult) {
		this.tconsult = tconsult;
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

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}
}
