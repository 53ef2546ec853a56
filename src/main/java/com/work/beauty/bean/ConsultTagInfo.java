package com.work.beauty.bean;

/**
 * One hot project tag of GET items/getQuestionItems (hot).
 */
public class ConsultTagInfo {

	/**
	 * Not Serializable, unlike FirstInfo; it holds only the name.
	 */
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
