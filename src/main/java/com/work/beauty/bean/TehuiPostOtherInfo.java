/*
 * Holds the other part of a TehuiPostInfo: a list of express entries, a phone String and a list of
 * address entries under def.
 */
package com.work.beauty.bean;

import java.util.List;

public class TehuiPostOtherInfo {

	/**
	 * Both lists are stored and returned by reference, not copied.
	 */
	private List<TehuiPostOtherExpressInfo> express;
	private String phone;
	private List<TehuiPostOtherAddressInfo> def;

	public List<TehuiPostOtherExpressInfo> getExpress() {
		return express;
	}

	public void setExpress(List<TehuiPostOtherExpressInfo> express) {
		this.express = express;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public List<TehuiPostOtherAddressInfo> getDef() {
		return def;
	}

	public void setDef(List<TehuiPostOtherAddressInfo> def) {
		this.def = def;
	}
}
