/*
 * Represents an address entry whose list holds nested entries of the same type, so entries can
 * form a tree. The public type field marks an entry as GPS or ALL. type, isSelected and gpsData
 * are public fields with no accessors, while data and list go through getters and setters.
 */
package com.work.beauty.bean;

import java.util.List;

public class MiDocNewAddressInfo {
	/**
	 * type defaults to 0, which matches neither GPS nor ALL until it is assigned.
	 */
	public static final int GPS = 1;
	public static final int ALL = 2;
	private String data;
	private List<MiDocNewAddressInfo> list;
	public int type;
	public boolean isSelected;
	public String gpsData;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public List<MiDocNewAddressInfo> getList() {
		return list;
	}

	public void setList(List<MiDocNewAddressInfo> list) {
		this.list = list;
	}
}
