package com.work.beauty.bean;

/**
 * One autocomplete answer of items/jsearch, doctor/jsearch and yiyuan/jsearch.
 */
public class SearchInfo {

	/**
	 * Both values are text and stay null when the answer omits them.
	 */
	private String company;
	private String name;

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
