package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The cities of a flash sale from GET event/getflashSaleDetail (data).
 */
public class HuiShangouCityInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Serializing needs a Serializable List such as ArrayList. The list is null until set.
	 */
	private List<String> cities;

	public List<String> getCities() {
		return cities;
	}

	public void setCities(List<String> cities) {
		this.cities = cities;
	}
}
