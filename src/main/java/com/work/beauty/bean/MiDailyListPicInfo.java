/*
 * Holds one diary entry: text, image addresses, ids, comment and like counts, and picture tags. It
 * implements DailyZanModule.DailyZan by returning nid from getMyId. MiDailyForDetailInfo extends
 * it, so the detail entry reuses every field here. It also carries the same six tag fields that
 * MiDailyListPicItemsInfo holds, beside a list of such tags. All values are Strings or lists with
 * plain accessors and no checks.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;
import com.work.beauty.activity.module.DailyZanModule;

/**
 * One diary entry (the "all" array of a day in diary/getDiaryList).
 */
public class MiDailyListPicInfo implements Serializable, DailyZanModule.DailyZan {

	private static final long serialVersionUID = 1L;

	private String content;
	/**
	 * Null until set; each element holds its own project, price and point values. The matching six
	 * fields in this class are stored apart from this list, and nothing keeps the two in step.
	 */
	private List<MiDailyListPicItemsInfo> diary_items;
	private String doctor;
	private String event_id;
	private String hospital;
	private String imgurl;
	/**
	 * isZan and zanNum are independent strings; changing the flag does not change the count.
	 */
	private String isZan;
	private String item_name;
	private String item_price;
	/**
	 * Returned by getMyId, so it doubles as the id a like is sent for; MiDailyDetailCommentInfo
	 * uses cid in that role.
	 */
	private String nid;
	private String other;
	/**
	 * Point values are strings in percent, as for the tag class, so a pointX of "50" would sit
	 * halfway across the picture once parsed.
	 */
	private String pointX;
	private String pointY;
	private String total_comments;
	private String zanNum;
	private String ncid;
	private String uid;
	/**
	 * A second image address beside imgurl; its accessors keep the lowercase s, as getsImgUrl and
	 * setsImgUrl.
	 */
	private String sImgUrl;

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

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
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

	public String getTotal_comments() {
		return total_comments;
	}

	public void setTotal_comments(String total_comments) {
		this.total_comments = total_comments;
	}

	public String getZanNum() {
		return zanNum;
	}

	public void setZanNum(String zanNum) {
		this.zanNum = zanNum;
	}

	public String getNcid() {
		return ncid;
	}

	public void setNcid(String ncid) {
		this.ncid = ncid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getsImgUrl() {
		return sImgUrl;
	}

	public void setsImgUrl(String sImgUrl) {
		this.sImgUrl = sImgUrl;
	}
}
