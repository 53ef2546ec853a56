/*
 * Empty Serializable type with a fixed serialVersionUID and no fields.
 */
package com.work.beauty.base.lib.net.http.definition;

import java.io.Serializable;

public class RequestJavaBean implements Serializable {

	private static final long serialVersionUID = 4549607748439952163L;

	// 请求的数据类
}
