/*
 * Holds one topic list entry in twelve properties: ten Strings plus images, a list of
 * MiTopicImages, and tagss, a list of TagInfo. It shares chosen, comments, content, ctime, hot,
 * top, thumb and weibo_id with MiMainFirstInfo, but has level and showname in place of uname.
 * Values are kept as set, with no conversion.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One topic of GET topic/topicList (data).
 */
public class MiTopicInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String chosen;
	private String comments;
	private String content;
	private String ctime;
	private String hot;
	/**
	 * Typed with the base image class. A List of MiNewTopicImageInfo cannot be assigned here
	 * directly, because in Java generics a List of a subclass is not a List of its parent.
	 */
	private List<MiTopicImages> images;
	private String level;
	private String showname;
	private List<TagInfo> tagss;
	private String thumb;
	private String top;
	private String weibo_id;

	public String getChosen() {
		return chosen;
	}

	public void setChosen(String chosen) {
		this.chosen = chosen;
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

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getHot() {
		return hot;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}

	public List<MiTopicImages> getImages() {
		return images;
	}

	public void setImages(List<MiTopicImages> images) {
		this.images = images;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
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

	public String getWeibo_id() {
		return weibo_id;
	}

	public void setWeibo_id(String weibo_id) {
		this.weibo_id = weibo_id;
	}
}
