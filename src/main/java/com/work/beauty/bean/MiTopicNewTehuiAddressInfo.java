/*
 * Holds one city name and satisfies ListDialogAdapter.ListDialogUser by returning czone from
 * getString as the item's text. It is also serializable with a fixed version id.
 */
package com.work.beauty.bean;

import com.work.beauty.adapter.ListDialogAdapter;

import java.io.Serializable;

public class MiTopicNewTehuiAddressInfo implements Serializable,
		ListDialogAdapter.ListDialogUser {
	private static final long serialVersionUID = -3163642215317230559L;
	private String czone;// 城市名

	public String getCzone() {
		return czone;
	}

	public void setCzone(String czone) {
		this.czone = czone;
	}

	/**
	 * Returns null if setCzone was never called.
	 */
	@Override
	public String getString() {
		return czone;
	}
}
