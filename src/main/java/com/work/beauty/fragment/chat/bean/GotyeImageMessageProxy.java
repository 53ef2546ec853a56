package com.work.beauty.fragment.chat.bean;

import com.gotye.api.bean.GotyeImageMessage;

/**
 * A picture row; the save path is the local file, or the download address of a received one.
 */
public class GotyeImageMessageProxy extends GotyeMessageProxy<GotyeImageMessage> {
	/**
	 * The save path starts null, which makes the list fall back to the thumbnail.
	 */
	public GotyeImageMessageProxy(GotyeImageMessage message) {
		super(message);
	}
}
