/*
 * Carries one message record as plain state: paired from-side and to-side fields (uid, username,
 * thumb, content), plus a read flag, a type, an item id and a creation time. Every accessor reads
 * or writes its field directly, with no checks or conversion, so whatever a caller sets comes back
 * unchanged.
 */
package com.work.beauty.bean;

public class NewMessageInfo extends BaseInfoBean {

	private static final long serialVersionUID = 5976000871431712179L;
	
	private String fromcontent;
	/**
	 * Stored as an int, so an instance whose setter was never called reports 0 here rather than
	 * null.
	 */
	private int is_read;
	private int is;
	private String id;
	private String tothumb;
	private String tousername;
	private String tocontent;
	private String touid;
	private String fromthumb;
	private String fromusername;
	private String fromuid;
	/**
	 * Only the from side has a creation time, and it is kept as an unparsed String, so any date
	 * ordering or formatting is left to the caller.
	 */
	private String fromcreated_at;
	/**
	 * Like is_read, this int defaults to 0 when unset, so 0 cannot be told apart from a missing
	 * value.
	 */
	private int type;
	private String itemid;
	
	public String getItemid() {
		return itemid;
	}
	public void setItemid(String itemid) {
		this.itemid = itemid;
	}
	public String getFromcontent() {
		return fromcontent;
	}
	public void setFromcontent(String fromcontent) {
		this.fromcontent = fromcontent;
	}
	public int getIs_read() {
		return is_read;
	}
	public void setIs_read(int is_read) {
		this.is_read = is_read;
	}
	public int getIs() {
		return is;
	}
	public void setIs(int is) {
		this.is = is;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTothumb() {
		return tothumb;
	}
	public void setTothumb(String tothumb) {
		this.tothumb = tothumb;
	}
	public String getTousername() {
		return tousername;
	}
	public void setTousername(String tousername) {
		this.tousername = tousername;
	}
	public String getTocontent() {
		return tocontent;
	}
	public void setTocontent(String tocontent) {
		this.tocontent = tocontent;
	}
	public String getTouid() {
		return touid;
	}
	public void setTouid(String touid) {
		this.touid = touid;
	}
	public String getFromthumb() {
		return fromthumb;
	}
	public void setFromthumb(String fromthumb) {
		this.fromthumb = fromthumb;
	}
	public String getFromusername() {
		return fromusername;
	}
	public void setFromusername(String fromusername) {
		this.fromusername = fromusername;
	}
	public String getFromuid() {
		return fromuid;
	}
	public void setFromuid(String fromuid) {
		this.fromuid = fromuid;
	}
	public String getFromcreated_at() {
		return fromcreated_at;
	}
	public void setFromcreated_at(String fromcreated_at) {
		this.fromcreated_at = fromcreated_at;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	
}
