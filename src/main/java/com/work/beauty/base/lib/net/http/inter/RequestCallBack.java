package com.work.beauty.base.lib.net.http.inter;

import com.work.beauty.base.lib.net.http.definition.ResponerFailCode;

/**
 * Callbacks of one BeautyHttp request. onParserJson runs on the worker thread before the result
 * is delivered; every other hook runs on the main thread.
 */
public abstract class RequestCallBack {

	/** 开始请求之前 */
	public void onStrtLoading() {
	}

	/** 请求结束(成功或失败)之后, before onSuccess/onFail */
	public void onStopLoading() {
	}

	/** 没有网络, the request is not sent */
	public void onNetFail() {
	}

	/**
	 * 解析返回的json (worker thread). An object made by BeautyAsyncTask.setMessageErrorbean goes
	 * to onFail; anything else, null included, goes to onSuccess.
	 */
	public abstract Object onParserJson(String json);

	/**
	 * Main thread. result is whatever onParserJson returned, null included.
	 */
	public abstract void onSuccess(Object result);

	/**
	 * Main thread. failCode tells a server notice apart from no answer at all.
	 */
	public abstract void onFail(ResponerFailCode failCode);
}
