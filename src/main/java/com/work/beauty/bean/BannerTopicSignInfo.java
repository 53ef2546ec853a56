/*
 * Holds a signed-up person's profile fields as strings with getters and setters. It is
 * Serializable, so it can go into an Intent or a cache.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One person signed up to an event, from GET event/getEnterList (data).
 */
public class BannerTopicSignInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * age and level are strings too, so numeric use needs parsing and a null check.
	 */
	private String age;
	private String city;
	/**
	 * id is the person's id as text; compare it with equals, not ==.
	 */
	private String id;
	private String level;
	private String sex;
	private String thumb;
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

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
