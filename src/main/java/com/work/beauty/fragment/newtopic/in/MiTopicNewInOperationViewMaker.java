/*
 * Builds the project status page. onCreateView inflates the layout, binds the consult button in
 * init, then netInit starts a DetailTask. The task loads MiProjectDetailInfo into the shared
 * detail field on a background thread and, back on the UI thread, copies its texts into the page.
 */
package com.work.beauty.fragment.newtopic.in;

import android.os.AsyncTask;
import android.view.View;

import com.work.beauty.MiTopicNewInActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiProjectDetailInfo;

/**
 * 项目内的状况界面生成器
 * 
 */
public class MiTopicNewInOperationViewMaker {

	/**
	 * 宿主，即项目的界面
	 */
	private MiTopicNewInActivity activity;

	/**
	 * 本界面的总布局
	 */
	private View contentView;

	/**
	 * 项目的详细信息
	 */
	private MiProjectDetailInfo detail;

	/**
	 * 创建项目内的状况界面
	 * 
	 * @param activity
	 *            项目界面
	 * @return 本界面的总布局
	 */
	public View onCreateView(MiTopicNewInActivity activity) {
		this.activity = activity;
		// 利用布局生成器生成总布局
		contentView = activity.getLayoutInflater().inflate(
				R.layout.activity_mi_topic_new_in_operation, null);
		// 初始化基本
		init();
		// 初始化网络
		netInit();
		return contentView;
	}

	/**
	 * 初始化基本
	 */
	private void init() {
		// 询问按钮的点击事件
		MyUIHelper.initView(contentView, R.id.consult, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 进入询问界面
				MyIntentHelper.intentToConsultActivity(activity, activity.name);
			}
		});
	}

	/**
	 * 初始化网络
	 */
	private void netInit() {
		// Only one fetch is made; nothing starts another if it yields null.
		new DetailTask().executeOnExecutor(DetailTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 初始化界面信息的异步类
	 * 
	 * 
	 */
	private class DetailTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Runs off the UI thread, so it only stores the result and touches no views.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			// 初始化界面信息
			detail = MyNetHelper
					.handleMiProjectDetailInfo(activity, activity.name);
			return null;
		}

		/**
		 * detail was written in doInBackground, which AsyncTask finishes before calling
		 * onPostExecute on the UI thread. When detail is null, the progress bar stays visible and
		 * the scroll view sv is left as it was.
		 */
		@Override
		protected void onPostExecute(Void result) {
			// 详细信息不为空才执行
			if (detail != null) {
				// 文本信息的显示
				MyUIHelper.initTextView(contentView, R.id.tvIntroduce,
						detail.getDes());
				MyUIHelper.initTextView(contentView, R.id.tvHint,
						detail.getNotice());
				MyUIHelper.initTextView(contentView, R.id.tvAdvantage,
						detail.getAdvantage());
				MyUIHelper.initTextView(contentView, R.id.tvDisadvantage,
						detail.getShortcomings());
				MyUIHelper
						.initTextView(contentView, R.id.tvRisk, detail.getRisk());
				// 隐藏进度条
				MyUIHelper.hideViewByAnimation(contentView, R.id.pbLoad);
				// 显示内容
				MyUIHelper.showView(contentView, R.id.sv);
			}
		}

	}

}
