package com.work.beauty.base;

import android.util.Log;

/**
 * Logs an uncaught exception of the thread it is set on, then hands it to the default handler.
 */
public class MyBugExceptionHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "MyBugExceptionHandler";

	private Thread.UncaughtExceptionHandler mDefaultHandler;

	public MyBugExceptionHandler() {
		// The default handler in place when this is built. After logging, the crash is passed on
		// to it.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
