/*
 * Holds one post search hit in five String properties plus the images and tagss lists. It matches
 * MiMainFirstInfo without comments, ctime, thumb or uname, but its pictures use
 * MiMainSearchItemImageInfo, so image lists from the two classes cannot be swapped.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One post found by GET topic/topicSearch (data).
 */
public class MiMainSearchItemInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String chosen;
	private String content;
	private String hot;
	/**
	 * Held by reference. The list may be null or empty, and this class does not distinguish the
	 * two.
	 */
	private List<MiMainSearchItemImageInfo> images;
	private List<TagInfo> tagss;
	private String top;
	private String weibo_id;

	public String getChosen() {
		return chosen;
	}

	public void setChosen(String chosen) {
		this.chosen = chosen;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getHot() {
		return hot;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}

	public List<MiMainSearchItemImageInfo> getImages() {
		return images;
	}

	public void setImages(List<MiMainSearchItemImageInfo> images) {
		this.images = images;
	}

	public List<TagInfo> getTagss() {
		return tagss;
	}

	public void setTagss(List<TagInfo> tagss) {
		this.tagss = tagss;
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
