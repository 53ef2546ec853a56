/*
 * Holds one doctor's id, name, picture, position, grade, verify and suggested values as seven
 * strings. Setters store them and getters return them unchanged.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One doctor of a deal (physician).
 */
public class HuiDetailDoctorInfo implements Serializable {

	/**
	 * Fixed at 1 so serialized doctors stay compatible across field changes while this value is
	 * kept.
	 */
	private static final long serialVersionUID = 1L;

	private String user_id;
	private String username;
	private String thumb;
	private String position;
	/**
	 * grade, verify and suggested are text, and each is null until set. Any numeric or flag
	 * meaning is left to callers.
	 */
	private String grade;
	private String verify;
	private String suggested;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public String getSuggested() {
		return suggested;
	}

	public void setSuggested(String suggested) {
		this.suggested = suggested;
	}
}
