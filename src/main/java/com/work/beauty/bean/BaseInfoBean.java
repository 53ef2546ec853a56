/*
 * Empty base class for data holders; subclasses become Serializable through it.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * @function 用于放置JavaBean数据的类，并不是JSON获取到的对象
 * 
 */
public class BaseInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;

}
