package com.work.beauty.fragment.chat.bean;

import com.gotye.api.bean.GotyeMessage;

/**
 * A chat row: the SDK message plus what the list shows with it (own or other side, time text,
 * local path of the picture or voice).
 */
public class GotyeMessageProxy<T extends GotyeMessage> {
	/**
	 * The message is fixed at construction; the other fields start false or null until whoever
	 * builds the row sets them.
	 */
	private T message;
	private boolean sendBySelf;
	private String showTime;
	private String savePath;

	public GotyeMessageProxy(T message) {
		this.message = message;
	}

	/** the wrapped SDK message */
	public T get() {
		return message;
	}

	public boolean isSendBySelf() {
		return sendBySelf;
	}

	public void setSendBySelf(boolean sendBySelf) {
		this.sendBySelf = sendBySelf;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
}
