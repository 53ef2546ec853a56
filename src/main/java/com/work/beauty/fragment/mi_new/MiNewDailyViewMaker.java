/*
 * Builds the daily Mi list. It inflates the layout, sets up a pull-to-refresh list backed by list,
 * and starts the first DailyTask. Each DailyTask fetches the current page into the shared list and
 * bumps page afterwards. The first load also hides the pbLoad spinner.
 */
package com.work.beauty.fragment.mi_new;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.work.beauty.R;
import com.work.beauty.adapter.MiNewDailyAdapter;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiNewDailyInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MiNewDailyViewMaker {
	private Activity activity;
	
	private View contentView;
	private List<MiNewDailyInfo> list = new ArrayList<MiNewDailyInfo>();
	/**
	 * Starts at 1 and is incremented after every fetch, so pages 1, 2, 3 and so on are loaded in
	 * turn.
	 */
	private int page = 1;
	
	public View onCreateView(Activity activity, ScrollView parentSv) {
		this.activity = activity;
		contentView = activity.getLayoutInflater().inflate(
				R.layout.activity_mi_new_daily, null);
		init();
		netInit();
		return contentView;
	}

	private void init() {
		MyUIHelper.initRefreshListView(activity, contentView, R.id.lv, 
				null, new MiNewDailyAdapter(activity, list), 
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
					}
				}, null, 
				new ListDownRefreshListener() {
					@Override
					public void downRefresh() {
						// A pull-down starts another task in mode 1, reusing the same list and
						// page counter.
						new DailyTask(list, (RefreshListView) contentView.findViewById(R.id.lv), 1)
							.executeOnExecutor(DailyTask.THREAD_POOL_EXECUTOR);
					}
				});
	}
	
	private void netInit() {
		// The first load runs in mode 0.
		new DailyTask(list, (RefreshListView) contentView.findViewById(R.id.lv), 0)
			.executeOnExecutor(DailyTask.THREAD_POOL_EXECUTOR);
	}
	
	private class DailyTask extends RefreshAsync<MiNewDailyInfo> {
		public DailyTask(List<MiNewDailyInfo> list, RefreshListView lv, int mode) {
			super(list, lv, mode);
		}

		@Override
		protected List<MiNewDailyInfo> getData(int mode, String... params) {
			// Unlike the other makers here, this one also passes mode to the network call.
			return MyNetHelper.handleMiNewDailyList(activity, page, mode);
		}

		@Override
		protected void doPageAfterGetData(List<MiNewDailyInfo> result, int mode) {
			page++;
		}

		@Override
		protected void doFirstAfterGetData(List<MiNewDailyInfo> result) {
			// Hide the spinner once the first result arrives.
			MyUIHelper.hideViewByAnimation(contentView, R.id.pbLoad);
		}
	}
}
