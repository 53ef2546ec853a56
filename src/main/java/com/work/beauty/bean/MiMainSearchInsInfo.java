/*
 * Holds one clinic search hit in five String properties, using the same names as MiInsNewListInfo:
 * address, grade, name, thumb and userid. It has none of that class's counts, deals or verify. The
 * two classes are not related by type, so values must be copied field by field.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One clinic found by GET yiyuan/search (data).
 */
public class MiMainSearchInsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String address;
	private String grade;
	private String name;
	private String thumb;
	private String userid;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
