/*
 * Holds one question's fields plus a list of AnsInfo answers. setAns keeps the given list object
 * and getAns returns it, so both sides share the list. AnsInfo is a static nested class, so
 * answers can be built without an outer question instance.
 */
package com.work.beauty.bean;

import java.util.List;

/**
 * One question of POST userV2/myQuestion/ (data), with the doctors' answers.
 */
public class CenterZiXunInfo {

	/**
	 * Null until set, so callers must treat a missing list apart from an empty one.
	 */
	private List<AnsInfo> ans;
	private String cdate;
	private String id;
	/**
	 * state and tags are plain text; no parsing or splitting happens here.
	 */
	private String state;
	private String tags;
	private String title;

	public List<AnsInfo> getAns() {
		return ans;
	}

	public void setAns(List<AnsInfo> ans) {
		this.ans = ans;
	}

	public String getCdate() {
		return cdate;
	}

	public void setCdate(String cdate) {
		this.cdate = cdate;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * One doctor answer of a question.
	 */
	public static class AnsInfo {

		/**
		 * Answers keep only text identifiers and display values; neither this class nor its outer
		 * class implements Serializable.
		 */
		private String uid;
		private String thumb;
		private String yname;
		private String verify;
		/**
		 * Each answer carries its own cdate, held apart from the question's cdate. Nothing here
		 * compares or orders the two.
		 */
		private String cdate;
		private String content;

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public String getThumb() {
			return thumb;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public String getYname() {
			return yname;
		}

		public void setYname(String yname) {
			this.yname = yname;
		}

		public String getVerify() {
			return verify;
		}

		public void setVerify(String verify) {
			this.verify = verify;
		}

		public String getCdate() {
			return cdate;
		}

		public void setCdate(String cdate) {
			this.cdate = cdate;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
