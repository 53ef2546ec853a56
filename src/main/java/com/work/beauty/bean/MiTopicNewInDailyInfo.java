/*
 * Holds one diary row in nineteen String properties with plain getters and setters and no
 * validation. MiNewDailyInfo extends this class, so adding, renaming or removing a field here also
 * changes that subclass and every place that reads a MiNewDailyInfo as this type. The
 * serialVersionUID stays 1L, so Java serialization still reads older copies after such a change
 * and fills any new fields with null.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One diary row of GET diary/getSearch (data).
 */
public class MiTopicNewInDailyInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String age;
	private String basicinfo;
	private String city;
	private String content;
	/**
	 * Kept as a raw String with no parsing or format check, so any ordering by it is textual; for
	 * example, "9" sorts after "10".
	 */
	private String created_at;
	private String follow;
	/**
	 * imgurl and operation_imgurl are independent fields; setting one never fills the other.
	 */
	private String imgurl;
	private String isZan;
	private String level;
	private String ncid;
	private String nid;
	private String operation_imgurl;
	private String pageview;
	private String sex;
	private String thumb;
	/**
	 * A count stored as text, so parse it before doing arithmetic and treat null as not provided.
	 */
	private String total_comments;
	private String uid;
	private String username;
	/**
	 * Held as text like isZan, and nothing links the two values.
	 */
	private String zanNum;

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getBasicinfo() {
		return basicinfo;
	}

	public void setBasicinfo(String basicinfo) {
		this.basicinfo = basicinfo;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getFollow() {
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getIsZan() {
		return isZan;
	}

	public void setIsZan(String isZan) {
		this.isZan = isZan;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getNcid() {
		return ncid;
	}

	public void setNcid(String ncid) {
		this.ncid = ncid;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getOperation_imgurl() {
		return operation_imgurl;
	}

	public void setOperation_imgurl(String operation_imgurl) {
		this.operation_imgurl = operation_imgurl;
	}

	public String getPageview() {
		return pageview;
	}

	public void setPageview(String pageview) {
		this.pageview = pageview;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getTotal_comments() {
		return total_comments;
	}

	public void setTotal_comments(String total_comments) {
		this.total_comments = total_comments;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getZanNum() {
		return zanNum;
	}

	public void setZanNum(String zanNum) {
		this.zanNum = zanNum;
	}
}
