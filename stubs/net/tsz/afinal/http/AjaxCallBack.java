/*
 * Stand-in for afinal's HTTP callback: download progress (bytes so far of count), then success
 * with the result or failure. Called on the main thread.
 */
package net.tsz.afinal.http;

/**
 * There is no onStart or progress setting, unlike afinal's AjaxCallBack.
 */
public abstract class AjaxCallBack<T> {
	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
