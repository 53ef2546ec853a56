/*
 * Holds the state of one user: ids and session data, profile fields, a list of
 * CenterMyHomeGuanZhuInfo items, phone details, a score and an upload image token. Every accessor
 * reads or writes its field directly, so nothing here checks that the session or token is still
 * valid or that expire lies in the future, since those fields are plain Strings.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {

	/**
	 * The fixed version id keeps serialized user objects readable after fields are added, and
	 * changing it breaks the reading of older streams.
	 */
	private static final long serialVersionUID = -2981820554443344064L;

	private String uid;
	private String expire;
	private String username;
	/**
	 * The setter keeps the caller's list and the getter returns that same list, so edits made
	 * through either are shared with this object.
	 */
	private List<CenterMyHomeGuanZhuInfo> items;
	private String background;
	private String type;
	private String sessionid;
	private String thumb;
	private String regtype;
	private String version;
	/**
	 * Stored as an int, so a user object whose setter was never called reports 0 rather than null.
	 */
	private int isReg;
	private String phone;
	private String zixun;
	private String phonetime;
	private String score;
	/**
	 * The token is a plain String and is not transient, so it is serialized along with the rest of
	 * the object.
	 */
	private String uploadImageToken;

	public String getUploadImageToken() {
		return uploadImageToken;
	}

	public void setUploadImageToken(String uploadImageToken) {
		this.uploadImageToken = uploadImageToken;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public int getIsReg() {
		return isReg;
	}

	public void setIsReg(int isReg) {
		this.isReg = isReg;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getZixun() {
		return zixun;
	}

	public void setZixun(String zixun) {
		this.zixun = zixun;
	}

	public String getPhonetime() {
		return phonetime;
	}

	public void setPhonetime(String phonetime) {
		this.phonetime = phonetime;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getExpire() {
		return expire;
	}

	public void setExpire(String expire) {
		this.expire = expire;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public List<CenterMyHomeGuanZhuInfo> getItems() {
		return items;
	}

	public void setItems(List<CenterMyHomeGuanZhuInfo> items) {
		this.items = items;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getRegtype() {
		return regtype;
	}

	public void setRegtype(String regtype) {
		this.regtype = regtype;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
