/*
 * Shows daily-type search results in a refreshable grid, using the query typed into the host
 * activity's edSearch box. onCreateView wires the grid to listDaily and then calls startSearch.
 * startSearch stores the query, resets page to 1 and runs a DailyTask. The task fetches that query
 * and page, then either raises page or swaps the progress bar for the grid or the empty view.
 */
package com.work.beauty.fragment.mimain.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.work.beauty.R;
import com.work.beauty.adapter.MiMainSearchDailyAdapter;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiMainSearchDailyInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.RefreshListView;
import com.work.beauty.widget.gridview.instant.RefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class MiMainSearchDailyViewMaker {
	private View contentView;
	private Activity activity;

	// 其它
	private String data;
	private int page = 1;
	/**
	 * Backing list shared by the grid adapter and every DailyTask, so results a task loads appear
	 * in the grid.
	 */
	private List<MiMainSearchDailyInfo> listDaily = new ArrayList<MiMainSearchDailyInfo>();

	public MiMainSearchDailyViewMaker(Activity activity) {
		this.activity = activity;
	}

	@SuppressLint("InflateParams")
	public View onCreateView(boolean bFirst) {
		contentView = activity.getLayoutInflater().inflate(
				R.layout.activity_mi_main_search_mlv, null);

		if (bFirst) {
			MyUIHelper.hideView(contentView, R.id.pb);
			return contentView;
		}

		MyUIHelper.initRefreshGridViewIncludeTop(activity, contentView,
				R.id.mlv, new MiMainSearchDailyAdapter(activity, listDaily),
				new ListDownRefreshListener() {
					@Override
					public void downRefresh() {
						// Pull-down refresh builds the task with what set to 1, where startSearch
						// uses 0. The cast compiles because the grid type is accepted where a
						// RefreshListView is expected.
						new DailyTask(activity, listDaily,
								(RefreshGridView) contentView
										.findViewById(R.id.mlv),
								1)
								.executeOnExecutor(
										DailyTask.THREAD_POOL_EXECUTOR);
					}
				});
		startSearch();
		return contentView;
	}

	/**
	 * Requires onCreateView(false) to have run first, because contentView is dereferenced here.
	 * The query comes from the activity's own view tree, not from contentView.
	 */
	public void startSearch() {
		EditText ed = (EditText) activity.findViewById(R.id.edSearch);
		data = ed.getText().toString();
		page = 1;
		new DailyTask(activity, listDaily, (RefreshGridView) contentView
				.findViewById(R.id.mlv), 0)
				.executeOnExecutor(DailyTask.THREAD_POOL_EXECUTOR);
	}

	private class DailyTask
			extends
				RefreshAsync<MiMainSearchDailyInfo> {

		public DailyTask(Context context,
				List<MiMainSearchDailyInfo> listCache,
				RefreshListView listView, int what) {
			super(context, listCache, listView, what);
		}

		@Override
		protected List<MiMainSearchDailyInfo> getData(int what,
				String... params) {
			return MyNetHelper.handleMiMainSearchDailyList(activity, data, page);
		}

		@Override
		protected void doPageAfterGetData(List<MiMainSearchDailyInfo> result,
				int what) {
			page++;
		}

		@Override
		protected void doFirstAfterGetData(List<MiMainSearchDailyInfo> result) {
			// When isListHasData rejects the result, llNoData is shown instead of the grid; the
			// progress bar is hidden in both cases.
			if (MyUtilHelper.isListHasData(result)) {
				MyUIHelper.showViewByAnimation(contentView, R.id.mlv);
			} else {
				MyUIHelper.showViewByAnimation(contentView, R.id.llNoData);
			}
			MyUIHelper.hideViewByAnimation(contentView, R.id.pb);
		}

	}

}
