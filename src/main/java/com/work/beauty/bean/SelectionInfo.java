/*
 * Holds the chosen filters as five nullable Strings and one boolean. Nothing here clears or
 * validates them, so a screen that reuses an instance keeps earlier choices until it overwrites
 * them.
 */
package com.work.beauty.bean;

/**
 * The filters chosen on the doctor and clinic lists.
 */
public class SelectionInfo {

	private String city;
	private String district;
	/**
	 * A primitive boolean defaults to false and cannot be null, so an unset choice reads the same
	 * as false.
	 */
	private boolean grade;
	private String itemF;
	private String itemS;
	private String province;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public boolean isGrade() {
		return grade;
	}

	public void setGrade(boolean grade) {
		this.grade = grade;
	}

	public String getItemF() {
		return itemF;
	}

	public void setItemF(String itemF) {
		this.itemF = itemF;
	}

	public String getItemS() {
		return itemS;
	}

	public void setItemS(String itemS) {
		this.itemS = itemS;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
