/*
 * Holds update fields, and with no explicit serialVersionUID the JVM derives one from the class
 * shape.
 */
package com.work.beauty.bean;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

	private String needupdate;
	private String type;
	private String version;
	private String effectver;
	private String name;
	private String size;
	private String downurl;
	private String content;

}
