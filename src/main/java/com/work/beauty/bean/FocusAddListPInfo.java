/*
 * Wraps a single list of FocusAddListCInfo. The setter keeps the given list and the getter returns
 * that same object, which is null until set.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One group of projects from GET items/allItems (data).
 */
public class FocusAddListPInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<FocusAddListCInfo> child;

	public List<FocusAddListCInfo> getChild() {
		return child;
	}

	public void setChild(List<FocusAddListCInfo> child) {
		this.child = child;
	}
}
