package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One topic posted to an event, from GET event/getTopicList (data).
 */
public class BannerTopicSpecialInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String age;
	private String chosen;
	private String city;
	private String commentnums;
	private String content;
	private String follow;
	private String hot;
	private List<MiNewTopicImageInfo> images;
	private String isZan;
	private String level;
	private String newtime;
	private String pageview;
	private String sex;
	private String showname;
	private List<TagInfo> tagss;
	private String thumb;
	private String top;
	private String uid;
	private String weibo_id;
	private String zanNum;

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getChosen() {
		return chosen;
	}

	public void setChosen(String chosen) {
		this.chosen = chosen;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCommentnums() {
		return commentnums;
	}

	public void setCommentnums(String commentnums) {
		this.commentnums = commentnums;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFollow() {
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

	public String getHot() {
		return hot;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}

	public List<MiNewTopicImageInfo> getImages() {
		return images;
	}

	public void setImages(List<MiNewTopicImageInfo> images) {
		this.images = images;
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

	public String getNewtime() {
		return newtime;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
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

	public String getShowname() {
		return showname;
	}

	public void setShowname(String showname) {
		this.showname = showname;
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

	public String getWeibo_id() {
		return weibo_id;
	}

	public void setWeibo_id(String weibo_id) {
		this.weibo_id = weibo_id;
	}

	public String getZanNum() {
		return zanNum;
	}

	public void setZanNum(String zanNum) {
		this.zanNum = zanNum;
	}
}
