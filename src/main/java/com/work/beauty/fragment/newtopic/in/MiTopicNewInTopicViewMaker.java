/*
 * Builds the topic list page shown inside a project screen and keeps it filled from the network.
 * onCreateView inflates the layout, init connects a RefreshListView to an adapter over listTopic
 * and binds the post-topic button, and netInit runs the first TopicTask with request code 0. Later
 * tasks come from the two refresh listeners with codes 2 and 1. All of them share listTopic and
 * the page counter: getData reads the counter for the request and doPageAfterGetData advances it.
 */
package com.work.beauty.fragment.newtopic.in;

import android.view.View;
import android.widget.AdapterView;

import com.work.beauty.MiTopicNewInActivity;
import com.work.beauty.R;
import com.work.beauty.adapter.MiTopicNewInTopicAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiTopicNewInTopicInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.RefreshListView;
import com.work.beauty.widget.inter.OnListUpRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目内的话题界面生成器
 * 
 */
public class MiTopicNewInTopicViewMaker {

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
	 * 项目内话题列表
	 */
	private List<MiTopicNewInTopicInfo> listTopic = new ArrayList<MiTopicNewInTopicInfo>();

	/**
	 * 创建项目内的话题界面
	 * 
	 * @param activity
	 *            项目界面
	 * @return 本界面的总布局
	 */
	public View onCreateView(MiTopicNewInActivity activity) {
		// Stored first because the listeners and tasks created in init and netInit read activity
		// and its name.
		this.activity = activity;
		// 利用布局生成器生成总布局
		contentView = activity.getLayoutInflater().inflate(
				R.layout.activity_mi_topic_new_in_topic, null);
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
				activity, contentView, R.id.lvTopic, null,
				new MiTopicNewInTopicAdapter(activity, listTopic),
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Positions are one ahead of listTopic, so position 1 is element 0. Rows
						// at or beyond position size+1, such as the spacer footer, carry no topic
						// and are skipped.
						if (position - 1 >= listTopic.size()) {
							return;
						}
						// 点击跳转到话题详情界面
						MyIntentHelper.intentToMiDetailActivity(activity,
								listTopic.get(position - 1).getWeibo_id());
					}
				}, new OnListUpRefreshListener() {
					// Code 2 always reloads page 1.
					@Override
					public void upRefresh() {
						// 上拉刷新
						new TopicTask(listTopic,
								(RefreshListView) contentView
										.findViewById(R.id.lvTopic),
								2).executeOnExecutor(
								TopicTask.THREAD_POOL_EXECUTOR);
					}
				}, new ListDownRefreshListener() {
					// Code 1 loads the page held in page, continuing after the pages already
					// loaded.
					@Override
					public void downRefresh() {
						// 下拉刷新
						new TopicTask(listTopic,
								(RefreshListView) contentView
										.findViewById(R.id.lvTopic),
								1).executeOnExecutor(
								TopicTask.THREAD_POOL_EXECUTOR);
					}
				})
		// 在列表底部再添加一个空白布局
				.addFooterView(activity.getLayoutInflater().inflate(
				R.layout.activity_mi_topic_new_in_space, null));
		// topic这个控件的点击事件
		MyUIHelper.initView(contentView, R.id.topic, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转到发布话题界面
				MyIntentHelper.intentToNewTopicActivity(activity,
						activity.name);
			}
		});
	}

	/**
	 * 初始化网络
	 */
	private void netInit() {
		// With page at 1, this first load requests page 1.
		new TopicTask(listTopic, (RefreshListView) contentView
				.findViewById(R.id.lvTopic), 0)
				.executeOnExecutor(TopicTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 话题刷新列表的异步类
	 * 
	 * 
	 */
	private class TopicTask extends RefreshAsync<MiTopicNewInTopicInfo> {

		public TopicTask(List<MiTopicNewInTopicInfo> list, RefreshListView lv,
				int requestCode) {
			super(list, lv, requestCode);
		}

		@Override
		protected List<MiTopicNewInTopicInfo> getData(int requestCode,
				String... params) {
			if (requestCode == 2) {
				// 如果是上拉刷新，页码始终为1
				return MyNetHelper.handleMiTopicNewInTopicList(activity,
						activity.name, 1);
			} else {
				// 返回处理后的话题列表
				return MyNetHelper.handleMiTopicNewInTopicList(activity,
						activity.name, page);
			}
		}

		@Override
		protected void doPageAfterGetData(List<MiTopicNewInTopicInfo> result,
				int requestCode) {
			// A code 2 refresh sets page to 1 first, so the increment below leaves 2, the page
			// after the one it just reloaded. Other codes just step one page ahead.
			if (requestCode == 2) {
				// 如果是上拉刷新的话，页码还原为1
				page = 1;
			}
			// 页码加1
			page++;
		}

		/**
		 * Hides the loading indicator pbLoad once the first result is delivered.
		 */
		@Override
		protected void doFirstAfterGetData(List<MiTopicNewInTopicInfo> result) {
			// 隐藏进度条
			MyUIHelper.hideViewByAnimation(contentView, R.id.pbLoad);
		}

	}
}
