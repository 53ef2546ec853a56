/*
 * Sends HTTP requests in the background through two separate paths. The send overloads wrap
 * context, verb, URL and params in a RequestVo and run a new BeautyAsyncTask. sendGET and sendPOST
 * instead build a Request and run it through a new Async made by HttpClient. Every path builds its
 * task object per call and starts it on AsyncTask.THREAD_POOL_EXECUTOR, so requests started
 * together share that pool, and results reach the caller only through the RequestCallBack.
 */
package com.work.beauty.base.lib.net.http;

import android.content.Context;
import android.os.AsyncTask;

import com.work.beauty.base.lib.net.http.framework.HttpClient;
import com.work.beauty.base.lib.net.http.framework.Request;
import com.work.beauty.base.lib.net.http.inter.RequestCallBack;
import com.work.beauty.base.lib.net.http.param.RequestVo;
import com.work.beauty.base.lib.net.http.task.BeautyAsyncTask;

import java.util.HashMap;

public class BeautyHttp {

	/**
	 * The verb of a request; Request.Builder starts as GET, and RequestVo carries this value as
	 * requestType.
	 */
	public enum HTTP_METHOD {
		GET, POST
	};

	/**
	 * @param requestContext
	 *            调方 context
	 * @param requestType
	 *            POST/GET
	 * @param requestUrl
	 *            URL
	 * @param callBack
	 */
	public void send(final Context requestContext, final HTTP_METHOD requestType,
			final String requestUrl, RequestCallBack callBack) {
		// A null URL is dropped silently, so no task starts and the callback is never invoked.
		// sendGET and sendPOST instead throw on a null URL.
		if (requestUrl != null) {
			final RequestVo requestVo = RequestVo.getRequestVo(requestContext,
					requestType, requestUrl, null);
			send(requestVo, callBack);
		}
	}

	/**
	 * @param requestContext
	 *            调方 context
	 * @param requestType
	 *            POST/GET
	 * @param requestUrl
	 *            URL
	 * @param requestMapParams
	 *            参数
	 * @param callBack
	 */
	public void send(final Context requestContext, final HTTP_METHOD requestType,
			final String requestUrl, final HashMap<String, String> requestMapParams,
			RequestCallBack callBack) {
		if (requestUrl != null) {
			final RequestVo requestVo = RequestVo.getRequestVo(requestContext,
					requestType, requestUrl, requestMapParams);
			send(requestVo, callBack);
		}
	}

	/**
	 * A null requestVo is ignored; otherwise each call starts its own BeautyAsyncTask.
	 */
	public void send(final RequestVo requestVo, RequestCallBack callBack) {
		if (null != requestVo) {
			sendRequest(requestVo, callBack);
		}
	}

	/**
	 * GET请求
	 * 
	 * @param url
	 * @param callBack
	 */
	public void sendGET(String url, RequestCallBack callBack) {
		sendGET(url, null, callBack);
	}

	/**
	 * GET请求
	 * 
	 * @param url
	 * @param body
	 * @param callBack
	 */
	public void sendGET(String url, HashMap<String, String> body,
			RequestCallBack callBack) {
		// Request.Builder.url throws IllegalArgumentException for a null url, so that error
		// reaches the caller before anything is scheduled; a null body is passed through
		// unchanged.
		final Request request = new Request.Builder().url(url).get(body).build();
		// A fresh HttpClient and Async per call, started on the shared AsyncTask pool.
		new HttpClient().newAsync(request, callBack).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * POST请求
	 * 
	 * @param url
	 * @param callBack
	 */
	public void sendPOST(String url, RequestCallBack callBack) {
		sendPOST(url, null, callBack);
	}

	/**
	 * POST请求
	 * 
	 * @param url
	 * @param body
	 * @param callBack
	 */
	public void sendPOST(String url, HashMap<String, String> body,
			RequestCallBack callBack) {
		final Request request = new Request.Builder().url(url).post(body).build();
		new HttpClient().newAsync(request, callBack).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * The shared end point of every send overload; it is private, so callers reach it only through
	 * the null checks above.
	 */
	private void sendRequest(RequestVo requestVo, RequestCallBack callBack) {
		BeautyAsyncTask beautyAsyncTask = new BeautyAsyncTask(requestVo, callBack);
		beautyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
