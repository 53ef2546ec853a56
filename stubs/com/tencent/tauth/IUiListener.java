/*
 * Stand-in for the Tencent QQ SDK's answer listener (login, user info, share). Called on the
 * main thread.
 */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
