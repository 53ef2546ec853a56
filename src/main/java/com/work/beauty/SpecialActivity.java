/*
 * Shows a pull-to-refresh list of MainPiazzaInfo items fetched page by page, and opens a detail
 * screen for the tapped item. init builds the list view around one shared list that also backs the
 * adapter. netInit then starts the first SpecialTask, and later up and down refresh gestures start
 * more tasks on the same list. Each task reads and advances the activity's page counter, so that
 * counter holds the next page to fetch across all loads.
 */
package com.work.beauty;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.work.beauty.adapter.SpecialAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MainPiazzaInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.RefreshListView;
import com.work.beauty.widget.inter.OnListUpRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SpecialActivity extends BaseActivity {
	private RefreshListView lv;
	/**
	 * Next page to request; it starts at 1, and a finished task moves it on, so after the first
	 * load it is 2.
	 */
	private int page = 1;
	
	private List<MainPiazzaInfo> list = new ArrayList<MainPiazzaInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special);
		init();
		netInit();
	}

	private void init() {
		MyUIHelper.initBackButton(this);
		lv = MyUIHelper.initRefreshListView(this, R.id.lv, null, new SpecialAdapter(this, list), new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List view positions run one ahead of list indexes, so position p opens item p-1;
				// a position past the last item is ignored.
				if (position - 1 >= list.size()) {
					return;
				}
				MyIntentHelper.intentToMiDetailActivity(SpecialActivity.this, list.get(position - 1).getWeibo_id());
			}
		}, new OnListUpRefreshListener() {

			@Override
			public void upRefresh() {
				new SpecialTask(activity, list, lv, 2).executeOnExecutor(SpecialTask.THREAD_POOL_EXECUTOR);
			}
		}, new ListDownRefreshListener() {

			@Override
			public void downRefresh() {
				new SpecialTask(activity, list, lv, 1).executeOnExecutor(SpecialTask.THREAD_POOL_EXECUTOR);
			}
		});
	}

	private void netInit() {
		new SpecialTask(activity, list, lv, 0).executeOnExecutor(SpecialTask.THREAD_POOL_EXECUTOR);
	}

	private class SpecialTask extends RefreshAsync<MainPiazzaInfo> {

		public SpecialTask(Context context, List<MainPiazzaInfo> list, RefreshListView lv, int refresh_mode) {
			super(context, list, lv, refresh_mode);
		}

		@Override
		protected List<MainPiazzaInfo> getData(int state, String... params) {
			// 上拉刷新（2）从第一页重新加载
			if (state == 2) {
				return MyNetHelper.handleSpecialList(activity, 1);
			}
			// Mode 0 (first load) and mode 1 (down refresh) request the stored page.
			return MyNetHelper.handleSpecialList(activity, page);
		}

		@Override
		protected void doPageAfterGetData(List<MainPiazzaInfo> list, int state) {
			// Example: after the first load page is 2; mode 1 fetches page 2 and leaves 3; mode 2
			// fetches page 1, resets to 1, then increments to 2.
			if (state == 2) {
				page = 1;
			}
			page++;
		}

		@Override
		protected void doFirstAfterGetData(List<MainPiazzaInfo> list) {
			MyUIHelper.hideViewByAnimation(activity, R.id.pb);
		}
	}
}
