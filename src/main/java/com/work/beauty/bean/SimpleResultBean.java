package com.work.beauty.bean;

/**
 * The state, notice and code of a phone answer.
 */
public class SimpleResultBean {

	/**
	 * The fields are public, so any code may change them; all start null.
	 */
	public String notice;
	public String state;
	public String vcode;
}
