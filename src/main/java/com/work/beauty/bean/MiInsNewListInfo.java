/*
 * Holds one clinic row of a search list in eleven properties: ten Strings and tehui, a list of the
 * same MiDocNewTehuiInfo deal type the doctor list uses. Values pass through the setters
 * untouched, so null, empty or non-numeric text in counts such as verifyCount and tehuiCount
 * reaches the reader unchanged. MiInsListInfo inherits all of this without changes.
 */
package com.work.beauty.bean;

import java.util.List;

/**
 * One clinic of GET yiyuan/search (data).
 */
public class MiInsNewListInfo {

	private String address;
	private String casenum;
	private String chenghao;
	private String grade;
	private String name;
	/**
	 * Uses the same element type as the doctor list, so code that reads deals can treat both lists
	 * the same way. The list is stored by reference and may be null.
	 */
	private List<MiDocNewTehuiInfo> tehui;
	private String tehuiCount;
	private String thumb;
	/**
	 * Spelled without an underscore, unlike user_id in the doctor beans.
	 */
	private String userid;
	private String verify;
	private String verifyCount;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCasenum() {
		return casenum;
	}

	public void setCasenum(String casenum) {
		this.casenum = casenum;
	}

	public String getChenghao() {
		return chenghao;
	}

	public void setChenghao(String chenghao) {
		this.chenghao = chenghao;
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

	public List<MiDocNewTehuiInfo> getTehui() {
		return tehui;
	}

	public void setTehui(List<MiDocNewTehuiInfo> tehui) {
		this.tehui = tehui;
	}

	public String getTehuiCount() {
		return tehuiCount;
	}

	public void setTehuiCount(String tehuiCount) {
		this.tehuiCount = tehuiCount;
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

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public String getVerifyCount() {
		return verifyCount;
	}

	public void setVerifyCount(String verifyCount) {
		this.verifyCount = verifyCount;
	}
}
