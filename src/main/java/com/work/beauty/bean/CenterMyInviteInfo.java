/*
 * Holds one appointment record as eleven text fields that are set and read without checks or
 * conversion. Unlike most beans beside it, it does not implement Serializable, so Java
 * serialization rejects it as it stands.
 */
package com.work.beauty.bean;

/**
 * One appointment from GET customer/yuyueList (data).
 */
public class CenterMyInviteInfo {

	private String age;
	private String alias;
	private String doctorName;
	private String grade;
	private String id;
	private String phone;
	private String position;
	private String remark;
	/**
	 * state is text, and any meaning of its values lies with the callers. An unset state is null
	 * rather than a default.
	 */
	private String state;
	private String thumb;
	/**
	 * The appointment date is kept as received, with no parsing or format check.
	 */
	private String yuyueDate;

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getYuyueDate() {
		return yuyueDate;
	}

	public void setYuyueDate(String yuyueDate) {
		this.yuyueDate = yuyueDate;
	}
}
