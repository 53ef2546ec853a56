/*
 * Holds one clinic's eight fields as strings that are set and read without checks or conversion.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One clinic of a deal (mechanism).
 */
public class HuiDetailHospitalInfo implements Serializable {

	/**
	 * Fixed at 1 so serialized clinics stay compatible across field changes while the value is
	 * kept.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The id field is named userid here but user_id in HuiDetailDoctorInfo, and the accessor names
	 * follow each spelling. The two classes therefore cannot be read through one shared property
	 * name.
	 */
	private String userid;
	private String name;
	private String thumb;
	private String address;
	/**
	 * physician is a single string, not a list of HuiDetailDoctorInfo.
	 */
	private String physician;
	private String grade;
	private String verify;
	private String suggested;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhysician() {
		return physician;
	}

	public void setPhysician(String physician) {
		this.physician = physician;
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
