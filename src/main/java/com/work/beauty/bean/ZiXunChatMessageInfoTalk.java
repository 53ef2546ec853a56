package com.work.beauty.bean;

/**
 * One message of a consult thread (talks of doctorV2/getAns); all_doc_* are set on the first one
 * by the screen.
 */
public class ZiXunChatMessageInfoTalk extends CenterTalkDetailInfo {

	/**
	 * Keep this id fixed, or messages serialized earlier can no longer be read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Null on every message the screen did not fill in, so readers need a fallback.
	 */
	private String all_doc_Thumb;
	private String all_doc_Uname;

	public String getAll_doc_Thumb() {
		return all_doc_Thumb;
	}

	public void setAll_doc_Thumb(String all_doc_Thumb) {
		this.all_doc_Thumb = all_doc_Thumb;
	}

	public String getAll_doc_Uname() {
		return all_doc_Uname;
	}

	public void setAll_doc_Uname(String all_doc_Uname) {
		this.all_doc_Uname = all_doc_Uname;
	}
}
