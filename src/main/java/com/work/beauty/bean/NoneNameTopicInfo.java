/*
 * Holds one topic entry: its text, counters and flags as Strings, a list of tags, a list of image
 * entries and the like state. Implementing TopicZanModule.TopicZan lets code that works against
 * that interface read the id and read or update the like flag and count without knowing this
 * class. The accessors store and return values directly, so no field is parsed or checked.
 */
package com.work.beauty.bean;

import com.work.beauty.activity.module.TopicZanModule;

import java.io.Serializable;
import java.util.List;

public class NoneNameTopicInfo implements TopicZanModule.TopicZan, Serializable {

	private static final long serialVersionUID = 6478850546044950571L;

	private String hot;
	private String chosen;
	private String top;
	private String url;
	private String comments;
	private String content;
	private String weibo_id;
	private String ctime;
	private String showname;
	/**
	 * The setter keeps the caller's list object itself, and the getter hands back that same
	 * object, so later changes through either side show up in this instance.
	 */
	private List<TagInfo> tagss;
	private String thumb;
	private List<NoneNameTopicImages> images;
	private String isZan;
	private String zanNum;

	public String getHot() {
		return hot;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}

	public String getChosen() {
		return chosen;
	}

	public void setChosen(String chosen) {
		this.chosen = chosen;
	}

	public String getTop() {
		return top;
	}

	public void setTop(String top) {
		this.top = top;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Overrides the interface's id getter, so renaming it breaks the TopicZanModule.TopicZan
	 * contract.
	 */
	@Override
	public String getWeibo_id() {
		return weibo_id;
	}

	public void setWeibo_id(String weibo_id) {
		this.weibo_id = weibo_id;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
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

	public List<NoneNameTopicImages> getImages() {
		return images;
	}

	public void setImages(List<NoneNameTopicImages> images) {
		this.images = images;
	}

	@Override
	public void setIsZan(String isZan) {
		this.isZan = isZan;
	}

	/**
	 * The count is a String, so an increment after a like needs the caller to parse it and write
	 * back a new value.
	 */
	@Override
	public String getZanNum() {
		return zanNum;
	}

	@Override
	public void setZanNum(String zanNum) {
		this.zanNum = zanNum;
	}

	@Override
	public String getIsZan() {
		return isZan;
	}
}
