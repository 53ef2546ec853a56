/*
 * Wraps one title so that toString returns it unchanged, and any display that reads toString shows
 * the title.
 */
package com.work.beauty.bean;

public class FragmentTitleNameBean {
	public String titleString = "";
	public FragmentTitleNameBean(String title){
		titleString = title;
	}

	@Override
	public String toString() {
		// Returns null if the constructor was given null, because the empty default is
		// overwritten.
		return titleString;
	}

}
