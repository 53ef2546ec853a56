package com.work.beauty.fragment.chat.bean;

import com.gotye.api.bean.GotyeTextMessage;

/**
 * A text row; the shown text may carry spans (faces).
 */
public class GotyeTextMessageProxy extends GotyeMessageProxy<GotyeTextMessage> {
	/**
	 * Null until set; the list then shows the message's plain text instead.
	 */
	private CharSequence textCharSeq;

	public GotyeTextMessageProxy(GotyeTextMessage message) {
		super(message);
	}

	public CharSequence getTextCharSeq() {
		return textCharSeq;
	}

	public void setTextCharSeq(CharSequence textCharSeq) {
		this.textCharSeq = textCharSeq;
	}
}
