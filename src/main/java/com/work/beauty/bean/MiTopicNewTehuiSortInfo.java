package com.work.beauty.bean;

import com.work.beauty.adapter.ListDialogAdapter;

/**
 * One deal sort order (sort of tehui/getnewcate), shown in a list dialog; the same thing as
 * HuiTagSortInfo.
 */
public class MiTopicNewTehuiSortInfo extends HuiTagSortInfo implements ListDialogAdapter.ListDialogUser {

	private static final long serialVersionUID = 1L;

	// Shown in the sort dialog by name.
	@Override
	public String getString() {
		// A name left null gives the dialog a null label; nothing here supplies a fallback.
		return getName();
	}
}
