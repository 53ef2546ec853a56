/*
 * Holds the values gathered by the first registration step as seven plain String fields, each with
 * a getter and setter and no checks. Serializable with a fixed version id, so the object can be
 * carried in an Intent extra. Any field left unset stays null, and nothing here compares password
 * with confirmpassword.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * The first registration step, handed to VTRegisterNickNameActivity.
 */
public class IntentRegisterInfo implements Serializable {

	/**
	 * Pinned, so a serialized copy still reads back after compatible field changes; bumping it
	 * makes older serialized copies fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private String code;
	private String confirmpassword;
	private String device_mac;
	private String device_sn;
	private String email;
	private String password;
	private String phone;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getConfirmpassword() {
		return confirmpassword;
	}

	public void setConfirmpassword(String confirmpassword) {
		this.confirmpassword = confirmpassword;
	}

	public String getDevice_mac() {
		return device_mac;
	}

	public void setDevice_mac(String device_mac) {
		this.device_mac = device_mac;
	}

	public String getDevice_sn() {
		return device_sn;
	}

	public void setDevice_sn(String device_sn) {
		this.device_sn = device_sn;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
