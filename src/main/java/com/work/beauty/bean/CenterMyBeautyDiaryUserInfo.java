/*
 * Holds one profile as plain fields that setters fill and getters return unchanged. The counts
 * diarycount, followerCount, funCount, topiccount and visitCount are text. follow and level are
 * ints that read 0 when never set.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * A user's profile from POST diary/getMyNoteCategoryUserInfo (data).
 */
public class CenterMyBeautyDiaryUserInfo implements Serializable {

	/**
	 * Fixed at 1 so a serialized profile stays readable across field changes, as long as the value
	 * is kept.
	 */
	private static final long serialVersionUID = 1L;

	private String age;
	private String city;
	private String diarycount;
	/**
	 * follow is an int, so an absent value and an explicit 0 cannot be told apart.
	 */
	private int follow;
	/**
	 * The count fields mix naming styles, as diarycount sits beside followerCount. Each accessor
	 * name copies its field name exactly, so a renamed field and its accessors must be changed
	 * together.
	 */
	private String followerCount;
	private String funCount;
	private int level;
	private String sex;
	private String thumb;
	private String topiccount;
	private String username;
	private String visitCount;

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDiarycount() {
		return diarycount;
	}

	public void setDiarycount(String diarycount) {
		this.diarycount = diarycount;
	}

	public int getFollow() {
		return follow;
	}

	public void setFollow(int follow) {
		this.follow = follow;
	}

	public String getFollowerCount() {
		return followerCount;
	}

	public void setFollowerCount(String followerCount) {
		this.followerCount = followerCount;
	}

	public String getFunCount() {
		return funCount;
	}

	public void setFunCount(String funCount) {
		this.funCount = funCount;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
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

	public String getTopiccount() {
		return topiccount;
	}

	public void setTopiccount(String topiccount) {
		this.topiccount = topiccount;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getVisitCount() {
		return visitCount;
	}

	public void setVisitCount(String visitCount) {
		this.visitCount = visitCount;
	}
}
