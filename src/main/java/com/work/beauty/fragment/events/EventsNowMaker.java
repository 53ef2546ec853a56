/*
 * Builds the current-events list view for a host activity and loads it page by page. onCreateView
 * inflates the layout, wires the refresh list with an adapter over the shared list, an item click
 * handler and up and down refresh listeners, then starts the first load. Each load runs a NowTask
 * on the thread pool, with mode 0 for the first load, 1 for a down refresh and 2 for an up
 * refresh. The page field, shared by all tasks, advances after each fetch.
 */
package com.work.beauty.fragment.events;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.work.beauty.R;
import com.work.beauty.activity.module.BannerModule;
import com.work.beauty.adapter.EventsNowAdapter;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.EventsInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.RefreshListView;
import com.work.beauty.widget.inter.OnListUpRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 现在活动，界面封装
 * 
 * 
 */
public class EventsNowMaker {

	private Activity activity;
	
	/**
	 * Shared by the adapter and every task; the click handler indexes into it.
	 */
	private List<EventsInfo> list = new ArrayList<EventsInfo>();
	private RefreshListView lv;
	private View contentView;
	/**
	 * Next page to request; it starts at 1 and doPageAfterGetData advances it.
	 */
	private int page = 1;

	public EventsNowMaker(Activity activity) {
		this.activity = activity;
	}

	public View onCreateView() {
		contentView = activity.getLayoutInflater().inflate(
				R.layout.activity_events_now, null);
		// init must come first so lv is set before netInit hands it to the task.
		init();
		netInit();
		return contentView;
	}

	private void init() {
		lv = (RefreshListView) contentView.findViewById(R.id.lv);
		MyUIHelper.initRefreshListView(activity, contentView, R.id.lv, null,
				new EventsNowAdapter(activity, list),
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Item positions are one ahead of list indexes, so position 1 maps to
						// list.get(0); positions past the last item are ignored.
						if (position - 1 >= list.size()) {
							return;
						}
						EventsInfo info = list.get(position - 1);
						// Events whose over value is "1" use the overload with a trailing false;
						// all others use the seven-argument overload.
						if("1".equals(info.getOver())){
							new BannerModule(activity).show(info.getId(), info.getTitle(),
									info.getSpcid(), info.getTehuiid(),
									info.getFlashid(), info.getSubtype(),info.getEvent_id(),false);
						}else{
							new BannerModule(activity).show(info.getId(), info.getTitle(),
									info.getSpcid(), info.getTehuiid(),
									info.getFlashid(), info.getSubtype(),info.getEvent_id());
						}
					}
				}, new OnListUpRefreshListener() {

					@Override
					public void upRefresh() {
						new NowTask(activity, list, lv, 2).executeOnExecutor(
								NowTask.THREAD_POOL_EXECUTOR, new String[0]);
					}
				}, new ListDownRefreshListener() {

					@Override
					public void downRefresh() {
						new NowTask(activity, list, lv, 1).executeOnExecutor(
								NowTask.THREAD_POOL_EXECUTOR, new String[0]);
					}
				});
	}

	private void netInit() {
		new NowTask(activity, list, lv, 0).executeOnExecutor(
				NowTask.THREAD_POOL_EXECUTOR, new String[0]);
	}

	private class NowTask extends RefreshAsync<EventsInfo> {
		public NowTask(Context context, List<EventsInfo> data,
				RefreshListView lv, int b) {
			super(context, data, lv, b);
		}

		@Override
		protected List<EventsInfo> getData(int mode, String... params) {
			// 获得数据
			return mode == 2 ? MyNetHelper.handleEventsNowList(activity, 1)
					: MyNetHelper.handleEventsNowList(activity, page);
		}

		@Override
		protected void doPageAfterGetData(List<EventsInfo> data, int mode) {
			// 页码
			if (mode == 2)
				page = 1;
			// Example: the first load fetches page 1 and moves page to 2; a down refresh fetches 2
			// and moves to 3; an up refresh fetches 1, resets page to 1 and increments it to 2.
			page++;
		}

		@Override
		protected void doFirstAfterGetData(List<EventsInfo> data) {
			// 隐藏正在刷新
			MyUIHelper.hideViewByAnimation(contentView, R.id.pb);
		}
	}

}
