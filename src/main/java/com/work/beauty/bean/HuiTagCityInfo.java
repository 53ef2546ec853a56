package com.work.beauty.bean;

/**
 * One deal city (czones of tehui/getnewcate, citys of tehui/getcate); the same thing as
 * MiTopicNewTehuiAddressInfo.
 */
public class HuiTagCityInfo extends MiTopicNewTehuiAddressInfo {

	/**
	 * It is declared again because each class in a serializable hierarchy has its own version id.
	 */
	private static final long serialVersionUID = 1L;
}
