/*
 * Stand-in for the Baidu location SDK's location fix; only the city is known.
 */
package com.baidu.location;

public class BDLocation {
	private String city;

	public BDLocation(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}
}
