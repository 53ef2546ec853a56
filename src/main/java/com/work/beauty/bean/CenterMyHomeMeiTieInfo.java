/*
 * Holds one post's text fields together with two lists, images and tagss. Their setters keep the
 * given list object and their getters return that same object. Nothing is copied, checked or
 * converted, so a list a caller changes also changes here.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One post of the user's topic list (topic/getMyTopicList, data).
 */
public class CenterMyHomeMeiTieInfo implements Serializable {

	/**
	 * Kept at 1 so serialized posts remain compatible while the value is unchanged. Serialization
	 * succeeds only if the elements held in both lists are themselves serializable.
	 */
	private static final long serialVersionUID = 1L;

	private String comments;
	private String content;
	private String ctime;
	/**
	 * Null until set, so callers must handle a missing list as well as an empty one.
	 */
	private List<MiMainFirstImageInfo> images;
	private String showname;
	/**
	 * tag is a single string kept beside the tagss list, and nothing here derives one from the
	 * other.
	 */
	private String tag;
	private List<TagInfo> tagss;
	private String thumb;
	private String title;
	private String totalCount;
	private String weibo_id;
	private String zanNum;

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

	public List<MiMainFirstImageInfo> getImages() {
		return images;
	}

	public void setImages(List<MiMainFirstImageInfo> images) {
		this.images = images;
	}

	public String getShowname() {
		return showname;
	}

	public void setShowname(String showname) {
		this.showname = showname;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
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

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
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
