/*
 * Mutable holder for the context, verb, URL and parameter map that BeautyHttp.send hands to
 * BeautyAsyncTask. getRequestVo is only a static wrapper around the four-argument constructor, and
 * no field is checked for null.
 */
package com.work.beauty.base.lib.net.http.param;

import android.content.Context;

import com.work.beauty.base.lib.net.http.BeautyHttp.HTTP_METHOD;

import java.util.HashMap;

public class RequestVo {

	public Context requestContext;
	public HTTP_METHOD requestType;
	public String requestUrl;
	public HashMap<String, String> requestMapParams;
	/**
	 * Leaves every field null, for callers that fill the public fields directly.
	 */
	public RequestVo() {

	}

	public RequestVo(Context requestContext, HTTP_METHOD requestType,
					 String requestUrl, HashMap<String, String> requestMapParams) {
		super();
		this.requestContext = requestContext;
		this.requestType = requestType;
		this.requestUrl = requestUrl;
		this.requestMapParams = requestMapParams;
	}

	public static RequestVo getRequestVo(Context context,
										 HTTP_METHOD requestType, String requestUrl,
										 HashMap<String, String> requestMapParams) {
		RequestVo requestVo = new RequestVo(context, requestType, requestUrl,
				requestMapParams);
		return requestVo;
	}

}
