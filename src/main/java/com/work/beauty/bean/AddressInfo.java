package com.work.beauty.bean;

import java.util.List;

/**
 * One group of the city picker: its sort letter and its cities.
 */
public class AddressInfo {

	private List<String> list;
	private String sort;

	public List<String> getList() {
		return list;
	}

	/**
	 * Keeps the given list itself, not a copy, so later changes to it show here.
	 */
	public void setList(List<String> list) {
		this.list = list;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}
}
