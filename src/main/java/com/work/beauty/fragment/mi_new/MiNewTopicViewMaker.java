/*
 * Builds the topic list: a pull-to-refresh list bound to list, whose rows open the Mi detail
 * screen for their weibo_id. TopicTask fetches page after page, sending the thumbnail size and a
 * 64 dp size converted to pixels. It advances page after each fetch and hides pbLoad after the
 * first.
 */
package com.work.beauty.fragment.mi_new;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ScrollView;

import com.work.beauty.R;
import com.work.beauty.adapter.MiNewTopicAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiNewTopicInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MiNewTopicViewMaker {
	private Activity activity;
	
	private View contentView;
	private BaseAdapter adapter;
	private List<MiNewTopicInfo> list = new ArrayList<MiNewTopicInfo>();
	private int page = 1;
	/**
	 * Thumbnail size supplied by the caller and sent with every topic request.
	 */
	private int thumb_size;
	
	public View onCreateView(Activity activity, ScrollView parentSv, int thumb_size) {
		this.activity = activity;
		this.thumb_size = thumb_size;
		contentView = activity.getLayoutInflater().inflate(
				R.layout.activity_mi_new_topic, null);
		init();
		netInit();
		return contentView;
	}

	private void init() {
		// The adapter wraps the same list that the tasks fill and the click handler indexes.
		adapter = new MiNewTopicAdapter(activity, list);
		MyUIHelper.initRefreshListView(activity, contentView, R.id.lv, 
				null, adapter, 
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Guards positions with no backing item; for example, with 10 topics a
						// click at position 10 returns without opening anything.
						if (position >= list.size()) {
							return;
						}
						// Open the detail screen for the clicked topic's weibo_id.
						MyIntentHelper.intentToMiDetailActivity(activity, list.get(position).getWeibo_id());
					}
				}, null, 
				new ListDownRefreshListener() {
					@Override
					public void downRefresh() {
						// A pull-down starts a mode 1 task; the first load in netInit uses mode 0.
						new TopicTask(list, (RefreshListView) contentView.findViewById(R.id.lv), 1)
							.executeOnExecutor(TopicTask.THREAD_POOL_EXECUTOR);
					}
				});
	}
	
	private void netInit() {
		new TopicTask(list, (RefreshListView) contentView.findViewById(R.id.lv), 0)
			.executeOnExecutor(TopicTask.THREAD_POOL_EXECUTOR);
	}
	
	private class TopicTask extends RefreshAsync<MiNewTopicInfo> {
		public TopicTask(List<MiNewTopicInfo> list, RefreshListView lv, int mode) {
			super(list, lv, mode);
		}

		@Override
		protected List<MiNewTopicInfo> getData(int mode, String... params) {
			// The fixed 64 dp size is converted to pixels for this device before the call.
			return MyNetHelper.handleMiNewTopicList(activity, page, thumb_size, DipPxUtils.dip2px(activity, 64));
		}

		@Override
		protected void doPageAfterGetData(List<MiNewTopicInfo> result, int mode) {
			// Advance so the next pull-down asks for the following page.
			page++;
		}

		@Override
		protected void doFirstAfterGetData(List<MiNewTopicInfo> result) {
			MyUIHelper.hideViewByAnimation(contentView, R.id.pbLoad);
		}
	}
}
