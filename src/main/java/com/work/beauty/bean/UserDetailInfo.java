/*
 * Holds one profile as nine String fields with plain accessors. It is not Serializable, and every
 * value is raw text that is null until set.
 */
package com.work.beauty.bean;

/**
 * The user's own profile from GET user/getinfo (data).
 */
public class UserDetailInfo {

	private String age;
	/**
	 * alias and username are separate fields. Nothing here falls back from one to the other when
	 * one of them is null or empty.
	 */
	private String alias;
	private String city;
	/**
	 * jifen and totalCountDay are text. For example, "12" and "3" must be parsed before adding,
	 * because "12" + "3" gives "123".
	 */
	private String jifen;
	private String phone;
	private String sex;
	private String thumb;
	private String totalCountDay;
	private String username;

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

	public String getJifen() {
		return jifen;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public String getTotalCountDay() {
		return totalCountDay;
	}

	public void setTotalCountDay(String totalCountDay) {
		this.totalCountDay = totalCountDay;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
