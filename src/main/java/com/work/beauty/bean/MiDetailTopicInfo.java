/*
 * Holds one topic as returned by topic/view: author fields, title, time, flags, url, tags, images,
 * doctor answers and like state. It implements TopicZanModule.TopicZan with no @Override method,
 * unlike the diary beans that answer getMyId. Its nested lists hold MiDetailDoctorAnsInfo answers,
 * MiDetailOtherInfo images and TagInfo tags, and each is null until set.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;
import com.work.beauty.activity.module.TopicZanModule;

/**
 * A topic from GET topic/view (data).
 */
public class MiDetailTopicInfo implements Serializable, TopicZanModule.TopicZan {

	private static final long serialVersionUID = 1L;

	/**
	 * chosen, hot, top and daren are raw strings; nothing here turns them into booleans.
	 */
	private String chosen;
	private String ctime;
	private String daren;
	private List<MiDetailDoctorAnsInfo> doctor;
	private String hot;
	/**
	 * Elements are MiDetailOtherInfo, a subclass of MiTopicImages that adds no fields.
	 */
	private List<MiDetailOtherInfo> images;
	private String level;
	private List<TagInfo> tagss;
	private String thumb;
	private String title;
	private String top;
	private String uid;
	private String uname;
	private String url;
	private String weibo_id;
	/**
	 * isZan and zanNum are independent strings; setting one does not touch the other.
	 */
	private String isZan;
	private String zanNum;

	public String getChosen() {
		return chosen;
	}

	public void setChosen(String chosen) {
		this.chosen = chosen;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getDaren() {
		return daren;
	}

	public void setDaren(String daren) {
		this.daren = daren;
	}

	public List<MiDetailDoctorAnsInfo> getDoctor() {
		return doctor;
	}

	public void setDoctor(List<MiDetailDoctorAnsInfo> doctor) {
		this.doctor = doctor;
	}

	public String getHot() {
		return hot;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}

	public List<MiDetailOtherInfo> getImages() {
		return images;
	}

	public void setImages(List<MiDetailOtherInfo> images) {
		this.images = images;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public List<TagInfo> getTagss() {
		return tagss;
	}

	public void setTagss(List<TagInfo> tagss) {
		this.tagss = tagss;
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

	public String getTop() {
		return top;
	}

	public void setTop(String top) {
		this.top = top;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getWeibo_id() {
		return weibo_id;
	}

	public void setWeibo_id(String weibo_id) {
		this.weibo_id = weibo_id;
	}

	public String getIsZan() {
		return isZan;
	}

	public void setIsZan(String isZan) {
		this.isZan = isZan;
	}

	public String getZanNum() {
		return zanNum;
	}

	public void setZanNum(String zanNum) {
		this.zanNum = zanNum;
	}
}
