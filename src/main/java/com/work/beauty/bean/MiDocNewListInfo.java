/*
 * Holds one doctor row of a search list in twelve properties: eleven Strings and tehui, which
 * lists that doctor's deals as MiDocNewTehuiInfo items. The getter returns the same list reference
 * the setter stored, so any change a caller makes to it is seen by every holder of this object.
 * Unlike the detail and ranking beans, this class is not Serializable, and it names its picture
 * thumbUrl rather than thumb.
 */
package com.work.beauty.bean;

import java.util.List;

/**
 * One doctor of GET doctor/search (data).
 */
public class MiDocNewListInfo {

	private String casenum;
	private String chenghao;
	private String company;
	private String grade;
	private String position;
	private String suggested;
	/**
	 * May be null if never set. The separate tehuiCount value is not computed from the size of
	 * this list.
	 */
	private List<MiDocNewTehuiInfo> tehui;
	private String tehuiCount;
	private String thumbUrl;
	/**
	 * Keeps the underscore spelling. The clinic list bean uses userid instead, so code shared by
	 * the two must call different getters.
	 */
	private String user_id;
	private String username;
	private String verify;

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

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getSuggested() {
		return suggested;
	}

	public void setSuggested(String suggested) {
		this.suggested = suggested;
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

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}
}
