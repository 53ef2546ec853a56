/*
 * Carries one user entry of a follow list as plain fields that setters fill and getters return
 * unchanged. Text values such as age, city and sex stay null until set. daren, level and state are
 * ints and read as 0 when never set.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One fan or followed user from GET sns/getfans/ and sns/getfansv2/ (data).
 */
public class CenterFansListInfo implements Serializable {

	/**
	 * Kept at 1 so serialized instances remain compatible across field changes, as long as this
	 * value is left as it is.
	 */
	private static final long serialVersionUID = 1L;

	private String age;
	private String city;
	/**
	 * daren, level and state are primitive ints, so callers cannot tell a missing value from an
	 * explicit 0.
	 */
	private int daren;
	private int level;
	private String message;
	private String sex;
	private int state;
	private String thumb;
	private String uid;
	private String uname;
	private String username;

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

	public int getDaren() {
		return daren;
	}

	public void setDaren(int daren) {
		this.daren = daren;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
