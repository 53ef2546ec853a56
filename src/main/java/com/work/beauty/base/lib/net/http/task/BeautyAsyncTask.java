package com.work.beauty.base.lib.net.http.task;

import android.os.AsyncTask;

import com.work.beauty.base.lib.net.NetHelper;
import com.work.beauty.base.lib.net.async.task.MessageErrorBean;
import com.work.beauty.base.lib.net.http.BeautyHttp;
import com.work.beauty.base.lib.net.http.definition.ResponerFailCode;
import com.work.beauty.base.lib.net.http.inter.RequestCallBack;
import com.work.beauty.base.lib.net.http.param.RequestVo;
import com.work.beauty.net.NetConnect;

/**
 * Runs one request of a RequestVo: onStrtLoading, then (with a network) the HTTP call to
 * API_PATH + url and onParserJson on the worker thread, then onStopLoading and onSuccess, onFail
 * or onNetFail.
 */
public class BeautyAsyncTask extends AsyncTask<Void, Void, Object> {

	/** Result marker for "no network"; the request was not sent. */
	private static final Object NO_NETWORK = new Object();
	/** Result marker for a failed request (no body). */
	private static final Object NO_RESPONSE = new Object();

	private RequestVo requestVo;
	private RequestCallBack callBack;

	public BeautyAsyncTask(RequestVo requestVo, RequestCallBack callBack) {
		this.requestVo = requestVo;
		this.callBack = callBack;
	}

	/** 设置 errorbean: the parser returns it when the server answers with a notice */
	public static Object setMessageErrorbean(String message) {
		MessageErrorBean messageErrorBean = new MessageErrorBean();
		messageErrorBean.setMessage(message);
		return messageErrorBean;
	}

	@Override
	protected void onPreExecute() {
		callBack.onStrtLoading();
	}

	@Override
	protected Object doInBackground(Void... params) {
		// Checked on the worker thread. Without a network nothing is sent and onNetFail follows.
		if (!NetHelper.hasNetwork(requestVo.requestContext)) {
			return NO_NETWORK;
		}
		NetConnect connect = new NetConnect();
		String json;
		// Every method other than POST is sent as GET.
		if (requestVo.requestType == BeautyHttp.HTTP_METHOD.POST) {
			json = connect.new_post(requestVo.requestUrl, requestVo.requestMapParams);
		} else {
			json = connect.new_get(requestVo.requestUrl, requestVo.requestMapParams);
		}
		// A null body becomes NO_RESPONSE, so onParserJson never gets null.
		if (json == null) {
			return NO_RESPONSE;
		}
		// Runs on the worker thread. Its return value picks the branch in onPostExecute.
		return callBack.onParserJson(json);
	}

	@Override
	protected void onPostExecute(Object result) {
		// onStopLoading always comes before onSuccess, onFail or onNetFail.
		callBack.onStopLoading();
		// The markers are matched by identity, so no parser result can be mistaken for them.
		if (result == NO_NETWORK) {
			callBack.onNetFail();
		} else if (result == NO_RESPONSE) {
			callBack.onFail(new ResponerFailCode(ResponerFailCode.ErrorResponse, null));
		} else if (result instanceof MessageErrorBean) {
			callBack.onFail(new ResponerFailCode(ResponerFailCode.ErrorString,
					((MessageErrorBean) result).getMessage()));
		} else {
			// Everything else, null included, counts as success.
			callBack.onSuccess(result);
		}
	}
}
