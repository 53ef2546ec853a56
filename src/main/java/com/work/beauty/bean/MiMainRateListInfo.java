/*
 * Holds one ranked doctor in six String properties. Compared with MiDocDetailInfo it is a narrower
 * set: it adds user_id and leaves out department and position. Values are stored exactly as set,
 * including null.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One doctor of a ranking group.
 */
public class MiMainRateListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String company;
	private String grade;
	/**
	 * Kept as text like grade, so any numeric use needs parsing by the caller.
	 */
	private String suggested;
	private String thumb;
	private String user_id;
	private String username;

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getSuggested() {
		return suggested;
	}

	public void setSuggested(String suggested) {
		this.suggested = suggested;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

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
}
