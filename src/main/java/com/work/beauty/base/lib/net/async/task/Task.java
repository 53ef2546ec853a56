/*
 * Concrete AbstractTask that forwards each outcome to an optional InterDataLoader and, when its
 * loading flag is true, switches a HandleFourStatus between loading and content. mEmptyLayout is a
 * public field the caller assigns after construction; it must be set before execute whenever the
 * flag is true, because both loading hooks read it then.
 */
package com.work.beauty.base.lib.net.async.task;

import android.content.Context;

import com.work.beauty.widget.handlerview.HandleFourStatus;

/**
 * 将加载状态与结果回调转发给 mEmptyLayout 和 InterDataLoader
 * */
public class Task<T> extends AbstractTask<T> {

	public HandleFourStatus mEmptyLayout;
	private InterDataLoader<Object> dataLoader;

	/**
	 * Both loading hooks use mEmptyLayout only when isNeedShowFirstLoading is true; the caller
	 * (SimpleTasks) sets it before the task runs.
	 */
	protected void onShowLoading() {
		if (isNeedShowFirstLoading) {
			// Runs in onPreExecute, before the background work starts.
			mEmptyLayout.showLoading();
		}
	}

	protected void onCloseLoading() {
		if (isNeedShowFirstLoading) {
			// Runs in onPostExecute before the result is dispatched, so outcome callbacks can
			// replace this view.
			mEmptyLayout.showView();
		}
	}

	/**
	 * The one-argument constructor keeps this false, so that form never touches mEmptyLayout.
	 */
	private Boolean isNeedShowFirstLoading = false;

	/**
	 * With no data loader, every outcome callback does nothing.
	 */
	public Task(InterBackgroudWork<T> backgroudWork) {
		super(backgroudWork);
	}

	public Task(Context context, Boolean isNeedShowFirstLoading, InterBackgroudWork<T> backgroudWork,
			InterDataLoader<Object> dataLoader) {
		super(backgroudWork);
		this.dataLoader = dataLoader;
		this.isNeedShowFirstLoading = isNeedShowFirstLoading;
	}

	@Override
	protected void onSuccess(Object result) {
		// Each outcome hook checks for a null loader, so a missing loader is skipped, not an
		// error.
		if (dataLoader != null)
			dataLoader.onSuccess(result);
	}

	@Override
	protected void onNoNetwork() {
		if (dataLoader != null)
			dataLoader.onNoNetwork();
	}

	@Override
	protected void onResponsError(String errorMsg) {
		if (dataLoader != null)
			dataLoader.onResponsError(errorMsg);
	}

	@Override
	protected void onNullData() {
		if (dataLoader != null)
			dataLoader.onNullData();
	}

	@Override
	protected void onServiceError(Exception e) {
		if (dataLoader != null)
			dataLoader.onServiceError(e);
	}
}
