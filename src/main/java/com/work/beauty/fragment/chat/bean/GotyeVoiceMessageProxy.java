package com.work.beauty.fragment.chat.bean;

import com.gotye.api.bean.GotyeVoiceMessage;

/**
 * A voice row; newRecoder marks a recording just made on this phone.
 */
public class GotyeVoiceMessageProxy extends GotyeMessageProxy<GotyeVoiceMessage> {
	/**
	 * False unless setNewRecoder(true) is called.
	 */
	private boolean newRecoder;

	public GotyeVoiceMessageProxy(GotyeVoiceMessage message) {
		super(message);
	}

	public boolean isNewRecoder() {
		return newRecoder;
	}

	public void setNewRecoder(boolean newRecoder) {
		this.newRecoder = newRecoder;
	}
}
