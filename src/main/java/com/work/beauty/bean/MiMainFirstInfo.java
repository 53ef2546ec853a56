/*
 * Holds one post of an ordered list in eleven properties: nine Strings and two lists, images of
 * MiMainFirstImageInfo and tagss of TagInfo. The class is Serializable, so both element types must
 * also be Serializable; otherwise writing an instance whose lists are non-empty fails with
 * NotSerializableException. Getters return the stored lists themselves rather than copies.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One post of GET topic/topicListWithOrder (data).
 */
public class MiMainFirstInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * chosen, hot and top are kept as raw text. Nothing here converts them, so any check on them
	 * is a string comparison done by the caller.
	 */
	private String chosen;
	private String comments;
	private String content;
	private String ctime;
	private String hot;
	private List<MiMainFirstImageInfo> images;
	/**
	 * The name tagss, with a double s, is part of the serialized form, so renaming the field
	 * breaks reading of older copies.
	 */
	private List<TagInfo> tagss;
	private String thumb;
	private String top;
	private String uname;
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

	public List<MiMainFirstImageInfo> getImages() {
		return images;
	}

	public void setImages(List<MiMainFirstImageInfo> images) {
		this.images = images;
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

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getWeibo_id() {
		return weibo_id;
	}

	public void setWeibo_id(String weibo_id) {
		this.weibo_id = weibo_id;
	}
}
