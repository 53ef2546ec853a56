package com.work.beauty.bean;

/**
 * One picture of a new topic: its file and its caption.
 */
public class NewTopicListInfo {

	private String content;
	/**
	 * This class is not Serializable, so it cannot go into a bundle as a Serializable; both values
	 * start null.
	 */
	private String filePath;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
