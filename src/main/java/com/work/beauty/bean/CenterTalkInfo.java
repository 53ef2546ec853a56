/*
 * Holds one talk entry as strings, all starting null: author id, name, grades, department,
 * company, verification, content, flags, date and avatar. fastjson annotations fix the capitalised
 * Uname key, and every accessor plainly reads or writes its field.
 */
package com.work.beauty.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CenterTalkInfo{

	private String uid = null;
	private String sysgrade = null;
	private String department = null;
	private String verify = null;
	private String new_comment = null;
	private String suggested = null;
	private String content = null;
	private String id = null;
	/**
	 * Unlike the other fields, this one starts with a capital letter.
	 */
	private String Uname = null;
	private String company = null;
	private String grade = null;
	private String is_talk = null;
	private String cdate = null;
	private String thumb = null;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSysgrade() {
		return sysgrade;
	}

	public void setSysgrade(String sysgrade) {
		this.sysgrade = sysgrade;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public String getNew_comment() {
		return new_comment;
	}

	public void setNew_comment(String new_comment) {
		this.new_comment = new_comment;
	}

	public String getSuggested() {
		return suggested;
	}

	public void setSuggested(String suggested) {
		this.suggested = suggested;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Fixes the JSON key to exactly "Uname", rather than the name fastjson would derive from the
	 * getter.
	 */
	@JSONField(name = "Uname")
	public String getUname() {
		return Uname;
	}

	/**
	 * The setter carries the same name, so reading and writing use one key.
	 */
	@JSONField(name = "Uname")
	public void setUname(String uname) {
		Uname = uname;
	}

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

	/**
	 * is_talk and the grade fields are strings, so any check on them compares text, not numbers.
	 */
	public String getIs_talk() {
		return is_talk;
	}

	public void setIs_talk(String is_talk) {
		this.is_talk = is_talk;
	}

	public String getCdate() {
		return cdate;
	}

	public void setCdate(String cdate) {
		this.cdate = cdate;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

}
