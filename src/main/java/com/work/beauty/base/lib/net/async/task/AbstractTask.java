package com.work.beauty.base.lib.net.async.task;

import android.os.AsyncTask;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 后台执行 InterBackgroudWork,在 onPostExecute() 中解析返回的 Map,
 * 根据其中的类型分发到 onSuccess()、onNoNetwork()、onNullData()、onResponsError()、onServiceError()
 * */
public abstract class AbstractTask<T> extends AsyncTask<Void, Void, T> {
	private InterBackgroudWork<T> backgroudWork;// 开启一个转化的事件

	/** 运行时中定义的枚举,用来扩展 **/
	protected enum ONLISTENER_TYPE {
		/** 当前成功 **/
		TYPE_ONSUCCESS,
		/** 当前无NETWORK **/
		TYPE_ONNONETWORK,
		/** 当前DATA为空 **/
		TYPE_ONNULLDATA,
		/** 当前有错误的DATA信息 **/
		TYPE_ONRESPONSEERROR,
		/** 当前服务器出现异常 **/
		TYPE_ONSERVICEERROR
	}

	/** 解析数据用 **/
	private Enum MAP_ENUM_VALUE;
	private Object MAP_OBJECT_VALUE;
	public static String MAP_FIRST_KEY = "KEY_ENUM_TYPE";
	public static String MAP_SECOND_KEY = "KEY_OBJECT";
	// 出现异常的变量
	private Exception exception;// 错误

	public AbstractTask(InterBackgroudWork<T> backgroudWork) {
		this.backgroudWork = backgroudWork;
	}

	/** 执行前显示加载状态 **/
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		onShowLoading();
	}

	@Override
	protected T doInBackground(Void... params) {
		T result = null;
		try {
			// An exception thrown by the work is kept for onServiceError() and the task then
			// returns null, so onPostExecute() takes the non-Map branch.
			result = backgroudWork.doInBackground();
		} catch (Exception e) {
			exception = e;
		}
		return result;
	}

	@Override
	protected void onPostExecute(T result) {
		super.onPostExecute(result);
		onCloseLoading();
		// A null or non-Map result without a caught exception, like an unknown or missing type
		// key, ends in onNullData().
		if (result instanceof Map<?, ?>) {
			ParserMap(result);
			if (MAP_ENUM_VALUE == ONLISTENER_TYPE.TYPE_ONSUCCESS) {
				onSuccess(MAP_OBJECT_VALUE);
			} else if (MAP_ENUM_VALUE == ONLISTENER_TYPE.TYPE_ONNONETWORK) {
				onNoNetwork();
			} else if (MAP_ENUM_VALUE == ONLISTENER_TYPE.TYPE_ONNULLDATA) {
				onNullData();
			} else if (MAP_ENUM_VALUE == ONLISTENER_TYPE.TYPE_ONRESPONSEERROR) {
				// TYPE_ONRESPONSEERROR expects the object entry to be a String; any other type
				// fails this cast on the main thread.
				String message = (String) MAP_OBJECT_VALUE;
				onResponsError(message);
			} else if (MAP_ENUM_VALUE == ONLISTENER_TYPE.TYPE_ONSERVICEERROR) {
				// The exception passed is the one stored in the map when it is an Exception,
				// otherwise the one caught in doInBackground(), so it can be null here.
				onServiceError(MAP_OBJECT_VALUE instanceof Exception ? (Exception) MAP_OBJECT_VALUE : exception);
			} else {
				onNullData();
			}
		} else if (exception != null) {
			onServiceError(exception);
		} else {
			onNullData();
		}
	}

	/** 开始解析数据 **/
	private void ParserMap(T result) {
		// Keys are matched by equals() on MAP_FIRST_KEY and MAP_SECOND_KEY; any other keys are
		// ignored.
		Map<String, Object> resultMap = (Map<String, Object>) result;
		Set<String> keys = resultMap.keySet();
		for (String MAP_KEY : keys) {
			if (MAP_FIRST_KEY.equals(MAP_KEY)) {
				MAP_ENUM_VALUE = (Enum) resultMap.get(MAP_KEY);
			} else if (MAP_SECOND_KEY.equals(MAP_KEY)) {
				MAP_OBJECT_VALUE = resultMap.get(MAP_KEY);
			}
		}
	}

	/** 第一个状态转换：显示状态 **/
	protected abstract void onShowLoading();

	/** 第二个状态转换：关闭状态 **/
	protected abstract void onCloseLoading();

	/** 解析、回调调用 **/
	protected abstract void onSuccess(Object result);

	protected abstract void onNoNetwork();

	protected abstract void onNullData();

	protected abstract void onResponsError(String errorMsg);

	protected abstract void onServiceError(Exception exception);
}
