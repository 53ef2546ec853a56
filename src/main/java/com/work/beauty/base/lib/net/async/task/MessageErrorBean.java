package com.work.beauty.base.lib.net.async.task;

import java.io.Serializable;

/**
 * The server's error notice, returned by a loader in place of data. It is not a BaseJavaBean, so
 * SimpleTasks treats it as an error and BeautyAsyncTask hands it to onFail.
 */
public class MessageErrorBean implements Serializable {

	/**
	 * A fixed id, so a serialized bean reads back after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
