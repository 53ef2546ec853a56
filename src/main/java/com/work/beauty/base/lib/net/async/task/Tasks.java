/*
 * Static helpers that build a Task from a background work and a completion loader and start it at
 * once, either on the shared AsyncTask thread pool or on a given executor.
 */
package com.work.beauty.base.lib.net.async.task;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class Tasks {
	/**
	 * Throws even when reached by reflection, so no instance can exist.
	 */
	private Tasks() {
		throw new UnsupportedOperationException();
	}

	public static <T> void executeInBackground(Context context, Boolean isNeedShowFirstLoading,
			InterBackgroudWork<T> backgroundWork, InterDataLoader<Object> completion) {
		// No layout is assigned to the task here.
		new Task<T>(context, isNeedShowFirstLoading, backgroundWork, completion).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	/**
	 * The executor decides whether tasks run in parallel or one at a time; callbacks still arrive
	 * on the main thread.
	 */
	public static <T> void executeInBackground(Context context, Boolean isNeedShowFirstLoading,
			InterBackgroudWork<T> backgroundWork, InterDataLoader<Object> completion, Executor executor) {
		new Task<T>(context, isNeedShowFirstLoading, backgroundWork, completion).executeOnExecutor(executor,
				new Void[0]);
	}

}
