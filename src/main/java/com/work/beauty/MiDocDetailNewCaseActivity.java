/*
 * Shows a refreshable grid of daily-list entries filtered by the doc_name passed in the intent.
 * onCreate reads doc_name, init wires the grid, its adapter and the down-refresh listener, then
 * netInit starts the first load. Every load is a DailyTask that fills the listDaily list the
 * adapter also shows, and reads the activity's page counter, which doPageAfterGetData advances
 * after data arrives. Mode 0 marks the first load, which shows the progress view and later hides
 * it; mode 1 marks a load started from the grid.
 */
package com.work.beauty;

import android.os.Bundle;

import com.work.beauty.adapter.MiDailyListForOtherAdapter;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDailyListForOtherInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.RefreshListView;
import com.work.beauty.widget.gridview.instant.RefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class MiDocDetailNewCaseActivity extends BaseActivity {
	private String doc_name;
	/**
	 * The adapter and every DailyTask share this list, so a task's results land in the list the
	 * grid displays.
	 */
	public List<MiDailyListForOtherInfo> listDaily = new ArrayList<MiDailyListForOtherInfo>();
	/**
	 * One-based page sent with each request; only doPageAfterGetData changes it.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_doc_new_detail_case);

		doc_name = getIntent().getStringExtra("doc_name");

		init();
		netInit();
	}

	private void init() {
		init_id_llProgress();
		MyUIHelper.initBackButton(activity);

		MyUIHelper.initRefreshGridViewIncludeTop(activity, R.id.gv, new MiDailyListForOtherAdapter(activity, listDaily), new ListDownRefreshListener() {

			@Override
			public void downRefresh() {
				// Uses the current page value, so after the first load this requests the following
				// page.
				new DailyTask(listDaily, (RefreshGridView) findViewById(R.id.gv), 1).executeOnExecutor(DailyTask.THREAD_POOL_EXECUTOR);
			}
		});
	}

	private void netInit() {
		new DailyTask(listDaily, (RefreshGridView) findViewById(R.id.gv), 0).executeOnExecutor(DailyTask.THREAD_POOL_EXECUTOR);
	}

	private class DailyTask extends RefreshAsync<MiDailyListForOtherInfo> {
		public DailyTask(List<MiDailyListForOtherInfo> list, RefreshListView lv, int mode) {
			super(list, lv, mode);
		}

		@Override
		protected void onPreExecute() {
			// show the progress only on the first load
			if (mode == 0) {
				MyUIHelper.showView(activity, R.id.llProgress);
			}

			super.onPreExecute();
		}

		@Override
		protected List<MiDailyListForOtherInfo> getData(int mode, String... param) {
			// Only doc_name and page vary here; the empty strings and mode are passed to
			// handleDailyList unchanged.
			return MyNetHelper.handleDailyList(activity, "", doc_name, "", page, mode);
		}

		@Override
		protected void doPageAfterGetData(List<MiDailyListForOtherInfo> list, int mode) {
			// Example: the first load fetches page 1 and sets page to 2, so the next down-refresh
			// fetches page 2.
			page++;
		}

		@Override
		protected void doFirstAfterGetData(List<MiDailyListForOtherInfo> list) {
			MyUIHelper.hideViewByAnimation(activity, R.id.llProgress);
		}
	}
}
