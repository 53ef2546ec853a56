/*
 * Holds one doctor answer on a topic: answer text and date, plus the doctor's uid, name, thumb,
 * company, grade and verify value. All are Strings with plain accessors.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One doctor answer on a topic (doctor of topic/view).
 */
public class MiDetailDoctorAnsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cdate;
	private String company;
	private String content;
	/**
	 * grade and verify are raw strings; nothing here gives their values a meaning or checks them.
	 */
	private String grade;
	private String thumb;
	private String uid;
	private String uname;
	private String verify;

	public String getCdate() {
		return cdate;
	}

	public void setCdate(String cdate) {
		this.cdate = cdate;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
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

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}
}
