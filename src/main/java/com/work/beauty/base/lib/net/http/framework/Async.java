package com.work.beauty.base.lib.net.http.framework;

import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.net.http.inter.RequestCallBack;
import com.work.beauty.base.lib.net.http.param.RequestVo;
import com.work.beauty.base.lib.net.http.task.BeautyAsyncTask;

/**
 * The AsyncTask HttpClient hands out for a Request; it runs like BeautyAsyncTask, with the
 * application as the context of the network check.
 */
public class Async extends BeautyAsyncTask {

	public Async(Request request, RequestCallBack callBack) {
		// The application context outlives any screen, so the network check holds no activity.
		super(new RequestVo(QuickUtils.getApplication(), request.getMethod(),
				request.getUrl(), request.getBody()), callBack);
	}
}
