/*
 * Builds the diary list page shown inside a project screen and keeps it filled from the network.
 * onCreateView inflates the layout, init wires a RefreshListView to an adapter over listDaily, and
 * netInit starts the first DailyTask with request code 0. The two refresh listeners start further
 * DailyTasks with codes 2 and 1. Every task shares listDaily and the page counter: getData reads
 * the counter on a worker thread and doPageAfterGetData advances it afterwards.
 */
package com.work.beauty.fragment.newtopic.in;

import android.view.View;
import android.widget.AdapterView;

import com.work.beauty.MiTopicNewInActivity;
import com.work.beauty.R;
import com.work.beauty.adapter.MiTopicNewInDailyAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiTopicNewInDailyInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.RefreshListView;
import com.work.beauty.widget.inter.OnListUpRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目内的日志界面生成器
 * 
 */
public class MiTopicNewInDailyViewMaker {

	/**
	 * 宿主，即项目的界面
	 */
	private MiTopicNewInActivity activity;

	/**
	 * 本界面的总布局
	 */
	private View contentView;

	/**
	 * 页码
	 */
	private int page = 1;

	/**
	 * 项目内日志列表
	 */
	private List<MiTopicNewInDailyInfo> listDaily = new ArrayList<MiTopicNewInDailyInfo>();

	/**
	 * 创建项目内的日志界面
	 * 
	 * @param activity
	 *            项目界面
	 * @return 本界面的总布局
	 */
	public View onCreateView(MiTopicNewInActivity activity) {
		// The activity must be stored before init and netInit run, because the listeners and tasks
		// they create read it and its name field later.
		this.activity = activity;
		// 利用布局生成器生成总布局
		contentView = activity.getLayoutInflater().inflate(
				R.layout.activity_mi_topic_new_in_daily, null);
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
		MyUIHelper.initRefreshListView(
				activity, contentView, R.id.lvDaily, null,
				new MiTopicNewInDailyAdapter(activity, listDaily),
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// List positions run one ahead of listDaily indexes, so position 1 selects
						// element 0.
						position--;
						// Rows past the end of listDaily, such as the spacer footer added below,
						// have no data and are ignored.
						if (position >= listDaily.size()) {
							return;
						}
						// 点击跳转到对应的日志界面
						MyIntentHelper.intentToMiDailyActivityChooser(activity,
								listDaily.get(position).getUid(), listDaily
										.get(position).getNcid(), listDaily
										.get(position).getNid());
					}
				}, new OnListUpRefreshListener() {
					// Request code 2 makes DailyTask fetch page 1 and reset the counter.
					@Override
					public void upRefresh() {
						// 上拉刷新
						new DailyTask(listDaily,
								(RefreshListView) contentView
										.findViewById(R.id.lvDaily),
								2).executeOnExecutor(
								DailyTask.THREAD_POOL_EXECUTOR);
					}
				}, new ListDownRefreshListener() {
					// Request code 1 fetches whatever page the counter currently holds.
					@Override
					public void downRefresh() {
						// 下拉刷新
						new DailyTask(listDaily,
								(RefreshListView) contentView
										.findViewById(R.id.lvDaily),
								1).executeOnExecutor(
								DailyTask.THREAD_POOL_EXECUTOR);
					}
				})
		// 在列表底部再添加一个空白布局
				.addFooterView(activity.getLayoutInflater().inflate(
				R.layout.activity_mi_topic_new_in_space, null));
		// daily这个控件的点击事件
		MyUIHelper.initView(contentView, R.id.daily, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转到日志界面
				MyIntentHelper.intentToNDailyActivity(activity);
			}
		});
	}

	/**
	 * 初始化网络
	 */
	private void netInit() {
		// Code 0 marks the first load; with page at 1 it fetches page 1 and leaves page at 2.
		new DailyTask(listDaily, (RefreshListView) contentView
				.findViewById(R.id.lvDaily), 0)
				.executeOnExecutor(DailyTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 项目内的日志刷新列表的异步类
	 * 
	 * 
	 */
	private class DailyTask extends RefreshAsync<MiTopicNewInDailyInfo> {

		public DailyTask(List<MiTopicNewInDailyInfo> list, RefreshListView lv,
				int requestCode) {
			super(list, lv, requestCode);
		}

		@Override
		protected List<MiTopicNewInDailyInfo> getData(int requestCode,
				String... params) {
			if (requestCode == 2) {
				// 如果是上拉刷新，页码始终为1
				return MyNetHelper.handleMiTopicNewInDailyList(activity,
						activity.name, 1);
			}
			// 返回处理后的项目内日志列表
			return MyNetHelper.handleMiTopicNewInDailyList(activity,
					activity.name, page);
		}

		@Override
		protected void doPageAfterGetData(List<MiTopicNewInDailyInfo> result,
				int requestCode) {
			// Example: after the first load page is 2; code 1 fetches page 2 and moves the counter
			// to 3, while code 2 fetches page 1 and sets it back to 2.
			if (requestCode == 2) {
				// 如果是上拉刷新的话，页码还原为1
				page = 1;
			}
			// 页码加1
			page++;
		}

		@Override
		protected void doFirstAfterGetData(List<MiTopicNewInDailyInfo> result) {
			// 隐藏进度条
			MyUIHelper.hideViewByAnimation(contentView, R.id.pbLoad);
		}

	}
}
