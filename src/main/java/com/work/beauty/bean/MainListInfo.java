package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the home feed (index/getNewHomeBody reality and flash_sale) or of a user's diaries
 * (diary/getUserDiary).
 */
public class MainListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String age;
	private String basicinfo;
	private String city;
	private String content;
	private String created_at;
	private List<MiDailyListPicItemsInfo> diary_items;
	private String discount;
	private String doctor;
	private String end;
	private String event_id;
	private String flag;
	private String flashid;
	private String follow;
	private String hospital;
	private String id;
	private String imgurl;
	private String isZan;
	private String lbanner;
	private String level;
	private String ncid;
	private String nid;
	private String operation_imgurl;
	private String pageview;
	private String picture;
	private String savepath_big;
	private String sex;
	private String spcid;
	private String subtype;
	private String tehuiid;
	private String thumb;
	private String title;
	private String total_comments;
	private String type;
	private String uid;
	private String username;
	private String vbuy;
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

	public List<MiDailyListPicItemsInfo> getDiary_items() {
		return diary_items;
	}

	public void setDiary_items(List<MiDailyListPicItemsInfo> diary_items) {
		this.diary_items = diary_items;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getDoctor() {
		return doctor;
	}

	public void setDoctor(String doctor) {
		this.doctor = doctor;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getFlashid() {
		return flashid;
	}

	public void setFlashid(String flashid) {
		this.flashid = flashid;
	}

	public String getFollow() {
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getLbanner() {
		return lbanner;
	}

	public void setLbanner(String lbanner) {
		this.lbanner = lbanner;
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

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getSavepath_big() {
		return savepath_big;
	}

	public void setSavepath_big(String savepath_big) {
		this.savepath_big = savepath_big;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSpcid() {
		return spcid;
	}

	public void setSpcid(String spcid) {
		this.spcid = spcid;
	}

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	public String getTehuiid() {
		return tehuiid;
	}

	public void setTehuiid(String tehuiid) {
		this.tehuiid = tehuiid;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTotal_comments() {
		return total_comments;
	}

	public void setTotal_comments(String total_comments) {
		this.total_comments = total_comments;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getVbuy() {
		return vbuy;
	}

	public void setVbuy(String vbuy) {
		this.vbuy = vbuy;
	}

	public String getZanNum() {
		return zanNum;
	}

	public void setZanNum(String zanNum) {
		this.zanNum = zanNum;
	}
}
