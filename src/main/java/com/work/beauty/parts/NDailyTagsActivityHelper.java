/*
 * Loads pages of DailyEditNameInfo for NDailyTagsActivity into its listName and the
 * RefreshListView lv, using NameTask, a RefreshAsync subclass. Each public method starts a new
 * task on the thread pool with a mode: 0 for initial load, 1 for next page, 2 for refresh. The
 * activity's page field is the shared page cursor: getData reads it and doPageAfterGetData
 * advances it.
 */
package com.work.beauty.parts;

import android.content.Context;

import com.work.beauty.NDailyTagsActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.DailyEditNameInfo;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.RefreshListView;

import java.util.List;

public class NDailyTagsActivityHelper {
	private NDailyTagsActivity activity;

	public NDailyTagsActivityHelper(NDailyTagsActivity activity) {
		this.activity = activity;
	}

	// mode 1: load next page
	public void handleNextNames() {
		new NameTask(activity, activity.listName, (RefreshListView) activity.findViewById(R.id.lv), 1)
				.executeOnExecutor(NameTask.THREAD_POOL_EXECUTOR);
	}
	
	// mode 2: refresh from the first page
	public void handleRefreshNames() {
		new NameTask(activity, activity.listName, (RefreshListView) activity.findViewById(R.id.lv), 2)
			.executeOnExecutor(NameTask.THREAD_POOL_EXECUTOR);
	}

	// mode 0: initial load
	public void handleInitialNames() {
		new NameTask(activity, activity.listName, (RefreshListView) activity.findViewById(R.id.lv), 0)
				.executeOnExecutor(NameTask.THREAD_POOL_EXECUTOR);
	}

	private class NameTask extends RefreshAsync<DailyEditNameInfo> {
		public NameTask(Context context, List<DailyEditNameInfo> listInfo, RefreshListView lv, int mode) {
			super(context, listInfo, lv, mode);
		}

		@Override
		protected void onPreExecute() {
			// Only the initial load shows the full-screen progress view; paging and refresh leave
			// it hidden.
			if (mode == 0) {
				MyUIHelper.showView(activity, R.id.llProgress);
			}
		}

		@Override
		protected List<DailyEditNameInfo> getData(int mode, String... params) {
			List<DailyEditNameInfo> list;
			if (mode == 2) {
				// Refresh always asks for page 1, whatever the current page value.
				list = MyNetHelper.handleDailyEditNamesList(activity, 1);
			} else {
				list = MyNetHelper.handleDailyEditNamesList(activity, activity.page);
			}
			return list;
		}

		@Override
		protected void doPageAfterGetData(List<DailyEditNameInfo> result, int mode) {
			// After a refresh the cursor restarts so the next page load asks for page 2. For
			// example, page 5 becomes 1 and then 2.
			if (mode == 2) {
				activity.page = 1;
			}
			activity.page++;
		}

		@Override
		protected void doFirstAfterGetData(List<DailyEditNameInfo> result) {
			// Hides the progress view that onPreExecute shows for mode 0.
			MyUIHelper.hideViewByAnimation(activity, R.id.llProgress);
		}

	}

}
