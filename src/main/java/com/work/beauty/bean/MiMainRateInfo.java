/*
 * Groups ranked doctors under a title. list holds the MiMainRateListInfo entries and title names
 * the group, both through plain accessors that do not copy anything.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the doctor ranking (data.Doctorlist of doctor/getDoctorRankinglist).
 */
public class MiMainRateInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set. The getter returns the stored list itself, so edits made through it change
	 * this group.
	 */
	private List<MiMainRateListInfo> list;
	private String title;

	public List<MiMainRateListInfo> getList() {
		return list;
	}

	public void setList(List<MiMainRateListInfo> list) {
		this.list = list;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
