package com.work.beauty.bean;

/**
 * One message of a consult thread (talks of doctorV2/getAns, data of doctorV2/gettalks).
 */
public class CenterTalkDetailInfo extends CenterMyZiXunChatBean {

	private static final long serialVersionUID = 1L;

	/**
	 * The only field added to the chat message fields it inherits.
	 */
	private String pic;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
