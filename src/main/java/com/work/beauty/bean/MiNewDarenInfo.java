/*
 * Holds one user's profile in ten properties: eight Strings and two lists, fans of
 * MiNewDarenFanInfo and note of DarenNoteInfo. Getters return the stored lists themselves, so a
 * caller that sorts or trims them changes this object. Because the class is Serializable, both
 * lists are serialized too, which requires their element types to be Serializable as well.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One top user of GET user/DarenDetail (data), with fans and diaries.
 */
public class MiNewDarenInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * age, level and sex are stored as text, so the caller must convert or compare them and allow
	 * for null.
	 */
	private String age;
	private String alias;
	private String city;
	private List<MiNewDarenFanInfo> fans;
	private String follow;
	private String id;
	private String level;
	private List<DarenNoteInfo> note;
	private String sex;
	private String thumb;

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public List<MiNewDarenFanInfo> getFans() {
		return fans;
	}

	public void setFans(List<MiNewDarenFanInfo> fans) {
		this.fans = fans;
	}

	public String getFollow() {
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public List<DarenNoteInfo> getNote() {
		return note;
	}

	public void setNote(List<DarenNoteInfo> note) {
		this.note = note;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
