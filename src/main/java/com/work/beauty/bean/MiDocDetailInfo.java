/*
 * Holds the profile of one doctor in fourteen String properties, each read and written through a
 * plain getter and setter with no checks or conversion. Every field starts as null and stays null
 * until its setter runs, so readers must handle null for any property that was never filled.
 * Values that look numeric, such as fanCount and casenum, are kept as text, so callers that count
 * or compare them must parse them first and cope with an empty or non-numeric string.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * A doctor from GET doctor/uinfo/ (data).
 */
public class MiDocDetailInfo implements Serializable {

	/**
	 * Kept at 1L so that Java serialization still reads copies written before a field was added or
	 * removed; any field missing from an old copy comes back as null.
	 */
	private static final long serialVersionUID = 1L;

	private String casenum;
	private String chenghao;
	private String company;
	private String department;
	/**
	 * Held as a String, so any arithmetic needs a parse call first, and the value is null if it
	 * was never set.
	 */
	private String fanCount;
	private String grade;
	/**
	 * Holds the clinic reference only as text; nothing in this class links it to a clinic bean.
	 */
	private String hospitalId;
	private String introduce;
	private String position;
	private String suggested;
	private String tconsult;
	private String thumb;
	private String username;
	private String verify;

	public String getCasenum() {
		return casenum;
	}

	public void setCasenum(String casenum) {
		this.casenum = casenum;
	}

	public String getChenghao() {
		return chenghao;
	}

	public void setChenghao(String chenghao) {
		this.chenghao = chenghao;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getFanCount() {
		return fanCount;
	}

	public void setFanCount(String fanCount) {
		this.fanCount = fanCount;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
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
