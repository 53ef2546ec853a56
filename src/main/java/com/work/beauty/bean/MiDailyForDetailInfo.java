/*
 * Extends MiDailyListPicInfo with the author's username, thumb, level and creation time. A
 * detailed entry therefore still offers the inherited fields and getMyId, which returns nid.
 */
package com.work.beauty.bean;

/**
 * A diary entry from GET diary/getDiaryDetail (first of data).
 */
public class MiDailyForDetailInfo extends MiDailyListPicInfo {

	/**
	 * Versions the four fields added here apart from the parent's serialized fields.
	 */
	private static final long serialVersionUID = 1L;

	private String created_at;
	private String level;
	private String thumb;
	private String username;

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
