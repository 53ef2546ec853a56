package com.work.beauty.bean;

/**
 * One sort choice of the doctor and clinic lists.
 */
public class MiDocNewSortInfo {

	/**
	 * Public field with no accessors; starts false and is read and written directly.
	 */
	public boolean isSelected;
	private String sort;

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}
}
