package com.work.beauty.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.work.beauty.tools.ThreadPoolManager;

/**
 * Starts at once: getData runs on the shared thread pool, processData then runs on the main
 * thread with whatever getData returned, a String or null included.
 */
public class BaseSimpleHandler extends Handler {
	private DataCallback<Object> callBack;

	public interface DataCallback<T> {
		T getData();

		void processData(T obj);
	}

	public BaseSimpleHandler(Context context, DataCallback<Object> callBack) {
		// Main looper, so processData runs on the UI thread whatever thread builds the handler.
		super(Looper.getMainLooper());
		// Assigned before the task is queued, because the worker reads this field.
		this.callBack = callBack;
		ThreadPoolManager.getInstance().addTask(new Runnable() {
			@Override
			public void run() {
				Object obj = null;
				try {
					obj = BaseSimpleHandler.this.callBack.getData();
				} catch (Exception e) {
					// A loader that throws counts as no data.
					e.printStackTrace();
				}
				// Final copy so the posted Runnable can capture it. Null passes through.
				final Object result = obj;
				post(new Runnable() {
					@Override
					public void run() {
						BaseSimpleHandler.this.callBack.processData(result);
					}
				});
			}
		});
	}
}
