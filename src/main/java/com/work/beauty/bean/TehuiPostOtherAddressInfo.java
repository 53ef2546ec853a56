/*
 * Holds one address as nine String fields with plain accessors and no logic. It is Serializable,
 * so it can be passed whole between screens, and every field is null until it is set.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One delivery address (tehui/getAddress/ data, other.def of an order form).
 */
public class TehuiPostOtherAddressInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * area, city, province and street are kept apart. Building one display line means joining
	 * them, and joining with + turns any null field into the text "null".
	 */
	private String area;
	private String city;
	/**
	 * default_android is text, not a boolean, and no accessor converts it. A reader must test it
	 * with equals and handle null.
	 */
	private String default_android;
	private String id;
	private String mobile;
	private String name;
	private String province;
	private String street;
	private String zipcode;

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDefault_android() {
		return default_android;
	}

	public void setDefault_android(String default_android) {
		this.default_android = default_android;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
}
