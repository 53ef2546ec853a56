/*
 * Holds one doctor listed under a clinic in six String properties, with plain accessors and no
 * validation. Its fields overlap MiMainSearchDocInfo, except that this class has verify and lacks
 * grade. Because it is Serializable, instances can pass through Java serialization.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One doctor of a clinic (yiyuan/getDoctorHospital, data).
 */
public class MiInsDetailDocInfo implements Serializable {

	/**
	 * Fixed at 1L; leave it unchanged unless older serialized copies should stop loading.
	 */
	private static final long serialVersionUID = 1L;

	private String department;
	private String position;
	private String thumbUrl;
	private String user_id;
	private String username;
	private String verify;

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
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

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}
}
