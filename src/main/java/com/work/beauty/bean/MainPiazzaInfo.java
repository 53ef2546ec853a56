/*
 * Carries one home-page special: text content, a url, a weibo_id and a list of TagInfo, all with
 * plain accessors.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One special of the home page (index/getNewHomeBody piazza, index/getpiazza data).
 */
public class MainPiazzaInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;
	/**
	 * Holds the tag list as given; it is null until set, so readers must check before iterating.
	 */
	private List<TagInfo> tagss;
	private String url;
	private String weibo_id;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<TagInfo> getTagss() {
		return tagss;
	}

	public void setTagss(List<TagInfo> tagss) {
		this.tagss = tagss;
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
}
