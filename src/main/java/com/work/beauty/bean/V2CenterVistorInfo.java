/*
 * Holds one user entry as seven Strings and two ints with plain accessors. It is Serializable with
 * a pinned version, so it can be passed whole between screens.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One visitor or visited user of a profile page.
 */
public class V2CenterVistorInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String age;
	private String city;
	private String id;
	/**
	 * level is an int here, while MiTopicNewInTopicInfo keeps level as a String, so copying
	 * between the two needs a parse. An unset level reads as 0.
	 */
	private int level;
	private String sex;
	private String thumb;
	/**
	 * type defaults to 0 when it is never set, so a stored 0 cannot be told apart from a missing
	 * value.
	 */
	private int type;
	private String uid;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
