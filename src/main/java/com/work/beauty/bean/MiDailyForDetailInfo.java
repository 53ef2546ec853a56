package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;
import com.work.beauty.activity.module.DailyZanModule;

/**
 * A diary entry from GET diary/getDiaryDetail (first of data).
 */
public class MiDailyForDetailInfo implements Serializable, DailyZanModule.DailyZan {

	private static final long serialVersionUID = 1L;

	private String content;
	private String created_at;
	private List<MiDailyListPicItemsInfo> diary_items;
	private String doctor;
	private String hospital;
	private String imgurl;
	private String isZan;
	private String item_name;
	private String item_price;
	private String level;
	private String ncid;
	private String nid;
	private String other;
	private String pointX;
	private String pointY;
	private String sImgUrl;
	private String thumb;
	private String total_comments;
	private String uid;
	private String username;
	private String zanNum;

	// The id the like is sent for.
	@Override
	public String getMyId() {
		return nid;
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

	public String getDoctor() {
		return doctor;
	}

	public void setDoctor(String doctor) {
		this.doctor = doctor;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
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

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getItem_price() {
		return item_price;
	}

	public void setItem_price(String item_price) {
		this.item_price = item_price;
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

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getPointX() {
		return pointX;
	}

	public void setPointX(String pointX) {
		this.pointX = pointX;
	}

	public String getPointY() {
		return pointY;
	}

	public void setPointY(String pointY) {
		this.pointY = pointY;
	}

	public String getsImgUrl() {
		return sImgUrl;
	}

	public void setsImgUrl(String sImgUrl) {
		this.sImgUrl = sImgUrl;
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
