/*
 * Holds one like record: text fields plus a nested MiDailyListPicInfo. setDetail stores that
 * object by reference and getDetail hands back the same object. No value is checked or converted
 * on the way in or out.
 */
package com.work.beauty.bean;

/**
 * One like of GET diary/getZanMyList and diary/getMyZanList (data); detail is set for a diary.
 */
public class CenterMessageZanInfo extends BaseInfoBean {

	private static final long serialVersionUID = 1L;

	private String content;
	private String contentid;
	private String created_at;
	/**
	 * Null unless set, so callers must check it before reading the nested picture data. A change
	 * made through the returned object is also visible in this bean.
	 */
	private MiDailyListPicInfo detail;
	private String myname;
	private String pic;
	private String thumb;
	/**
	 * type is free text, and nothing here limits its values.
	 */
	private String type;
	private String username;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentid() {
		return contentid;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public MiDailyListPicInfo getDetail() {
		return detail;
	}

	public void setDetail(MiDailyListPicInfo detail) {
		this.detail = detail;
	}

	public String getMyname() {
		return myname;
	}

	public void setMyname(String myname) {
		this.myname = myname;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
