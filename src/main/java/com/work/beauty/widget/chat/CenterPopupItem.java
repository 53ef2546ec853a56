package com.work.beauty.widget.chat;

import android.content.Context;

/**
 * One entry of a CenterPopup: its title.
 */
public class CenterPopupItem {

	public CharSequence mTitle;

	/**
	 * The context is not used; only the title is kept.
	 */
	public CenterPopupItem(Context context, CharSequence title) {
		this.mTitle = title;
	}
}
