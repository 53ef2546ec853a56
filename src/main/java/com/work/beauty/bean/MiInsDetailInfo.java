/*
 * Holds the detail strings for one institution, including names, grade, address, an album list,
 * descriptions, counts, contact data, flags and coordinates, behind plain accessors. Evaluation
 * and ProjectIntroduction are the only properties whose fields start with a capital letter. They
 * carry fastjson's @JSONField(name = ...) on both getter and setter, so their JSON names keep that
 * capital letter instead of the lowercase name fastjson derives from the accessor. Counts,
 * coordinates and flags are all text, so any comparison or arithmetic must parse them first.
 */
package com.work.beauty.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MiInsDetailInfo implements Serializable {

	private static final long serialVersionUID = -8969415997122799069L;
	private String alias;// 别名

	private String grade;// 等级
	private String address;
	/**
	 * ablum is a list of strings, stored and returned by reference and null until set.
	 */
	private List<String> ablum;

	private String descrition;// 简介
	private String ProjectIntroduction;// 项目介绍
	private String casenum;// 案例数
	private String created;// 创建时间
	private String Evaluation;// 用户评价
	private String shophours;// 营业时间
	private String tel;// 电话
	private String ryuyue;// 可以预约
	private String rconsult;// 可以咨询
	private String thumb;
	private String verify;
	private String utags;//标签（专长）
	private String doctorNum;//医生数量
	/**
	 * lat and lng are strings, so they need Double.parseDouble or similar before use as numbers,
	 * and that call throws NumberFormatException on empty or non-numeric text.
	 */
	private String lat;
	private String lng;//坐标经纬度
	/**
	 * Compare recommand with the string "1", not a number, because it is stored as text.
	 */
	private String recommand; // 1是推荐2否
	private String fanCount;//机构粉丝数
     
	public String getFanCount() {
		return fanCount;
	}

	public void setFanCount(String fanCount) {
		this.fanCount = fanCount;
	}

	@JSONField(name = "Evaluation")
	public String getEvaluation() {
		return Evaluation;
	}

	@JSONField(name = "Evaluation")
	public void setEvaluation(String evaluation) {
		Evaluation = evaluation;
	}

	public String getRecommand() {
		return recommand;
	}

	public void setRecommand(String recommand) {
		this.recommand = recommand;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}


	public String getDoctorNum() {
		return doctorNum;
	}

	public void setDoctorNum(String doctorNum) {
		this.doctorNum = doctorNum;
	}

	/**
	 * The getter and setter must carry the same name; changing only one would make reading and
	 * writing use different keys.
	 */
	@JSONField(name = "ProjectIntroduction")
	public String getProjectIntroduction() {
		return ProjectIntroduction;
	}

	@JSONField(name = "ProjectIntroduction")
	public void setProjectIntroduction(String projectIntroduction) {
		ProjectIntroduction = projectIntroduction;
	}
	
	public String getUtags() {
		return utags;
	}

	public void setUtags(String utags) {
		this.utags = utags;
	}

	public List<String> getAblum() {
		return ablum;
	}

	public void setAblum(List<String> ablum) {
		this.ablum = ablum;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}


	public String getDescrition() {
		return descrition;
	}

	public void setDescrition(String descrition) {
		this.descrition = descrition;
	}

	public String getCasenum() {
		return casenum;
	}

	public void setCasenum(String casenum) {
		this.casenum = casenum;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getShophours() {
		return shophours;
	}

	public void setShophours(String shophours) {
		this.shophours = shophours;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getRyuyue() {
		return ryuyue;
	}

	public void setRyuyue(String ryuyue) {
		this.ryuyue = ryuyue;
	}

	public String getRconsult() {
		return rconsult;
	}

	public void setRconsult(String rconsult) {
		this.rconsult = rconsult;
	}

}
