/*
 * Pairs one picture string with a list of MainAdverseTagInfo tags. Both are stored and returned by
 * reference and stay null until set.
 */
package com.work.beauty.bean;

import java.util.List;

public class MainAdverseInfo {
	private String picture;
	private List<MainAdverseTagInfo> tags;

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public List<MainAdverseTagInfo> getTags() {
		return tags;
	}

	public void setTags(List<MainAdverseTagInfo> tags) {
		this.tags = tags;
	}
}
