/*
 * A node of the project tree: each item carries display fields plus an optional child list of the
 * same type, so the tree can nest to any depth. The copy constructor takes id, name, num, surl and
 * burl. It leaves child null and bExpanded and isSelected false, giving a leaf copy with no
 * children.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One project of the project tree (items/getQuestionItems and items/itemsAll, data), with its
 * children.
 */
public class ItemsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Expansion state kept on the data object itself; false until setbExpanded is called.
	 */
	private boolean bExpanded;
	private String burl;
	private List<ItemsInfo> child;
	/**
	 * Public and used directly, unlike the private fields; the copy constructor does not carry it
	 * over.
	 */
	public boolean isSelected;
	private String name;
	private String num;
	private String surl;
	private String id;

	public ItemsInfo() {
	}

	// Copies the item without its children, so it can head its own child list.
	public ItemsInfo(ItemsInfo info) {
		this.id = info.id;
		this.name = info.name;
		this.num = info.num;
		this.surl = info.surl;
		this.burl = info.burl;
	}

	public boolean isbExpanded() {
		return bExpanded;
	}

	public void setbExpanded(boolean bExpanded) {
		this.bExpanded = bExpanded;
	}

	public String getBurl() {
		return burl;
	}

	public void setBurl(String burl) {
		this.burl = burl;
	}

	public List<ItemsInfo> getChild() {
		return child;
	}

	public void setChild(List<ItemsInfo> child) {
		this.child = child;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getSurl() {
		return surl;
	}

	public void setSurl(String surl) {
		this.surl = surl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
