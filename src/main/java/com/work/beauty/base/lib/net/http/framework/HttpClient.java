/*
 * Pairs a Request with its callback in a new Async; the caller must start it.
 */
package com.work.beauty.base.lib.net.http.framework;

import com.work.beauty.base.lib.net.http.inter.RequestCallBack;

public class HttpClient {
	public Async newAsync(Request request, RequestCallBack callBack) {
		Async call = new Async(request, callBack);
		return call;
	}
}
