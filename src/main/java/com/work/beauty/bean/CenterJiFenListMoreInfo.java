package com.work.beauty.bean;

/**
 * One points record of GET user/getScoreList; data holds one array of them per date.
 */
public class CenterJiFenListMoreInfo extends BaseInfoBean {

	private static final long serialVersionUID = 1L;

	private String created_at;
	private String desc;
	/**
	 * score is text; parse it before adding up the records of one date.
	 */
	private String score;

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
