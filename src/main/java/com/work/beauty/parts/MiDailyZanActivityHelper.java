/*
 * Loads the paged list of zan entries for activity.nid into the activity's shared listZan through
 * ZanTask, a RefreshAsync subclass. The three public methods differ only in the mode they pass, 0,
 * 1 or 2, and getData forwards that mode to the network call. The progress view pb is shown before
 * the first load and hidden after it, and activity.page is advanced after each page.
 */
package com.work.beauty.parts;

import android.content.Context;

import com.work.beauty.MiDailyZanActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDailyDetailZanInfo;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.RefreshListView;

import java.util.List;

public class MiDailyZanActivityHelper {
	private MiDailyZanActivity activity;

	public MiDailyZanActivityHelper(MiDailyZanActivity activity) {
		super();
		this.activity = activity;
	}

	public void initialZanList() {
		new ZanTask(activity, activity.listZan, (RefreshListView) activity.findViewById(R.id.lv), 0).executeOnExecutor(ZanTask.THREAD_POOL_EXECUTOR);
	}

	public void nextZanList() {
		new ZanTask(activity, activity.listZan, (RefreshListView) activity.findViewById(R.id.lv), 1).executeOnExecutor(ZanTask.THREAD_POOL_EXECUTOR);
	}

	public void refreshZanList() {
		new ZanTask(activity, activity.listZan, (RefreshListView) activity.findViewById(R.id.lv), 2).executeOnExecutor(ZanTask.THREAD_POOL_EXECUTOR);
	}

	private class ZanTask extends RefreshAsync<MiDailyDetailZanInfo> {

		public ZanTask(Context context, List<MiDailyDetailZanInfo> listData, RefreshListView lv,
				int mode) {
			super(context, listData, lv, mode);
		}

		@Override
		protected void doBeforeGetDataOnFirst() {
			MyUIHelper.showView(activity, R.id.pb);
		}

		@Override
		protected List<MiDailyDetailZanInfo> getData(int mode, String... params) {
			return MyNetHelper.handleMiDailyZanList(activity, activity.nid, activity.page, mode);
		}

		@Override
		protected void doPageAfterGetData(List<MiDailyDetailZanInfo> listData, int mode) {
			// Mode 2 restarts paging: page is set to 1 and then incremented, so after a refresh
			// page is 2 whatever it was before; other modes just add one.
			if (mode == 2) {
				activity.page = 1;
			}
			activity.page++;
		}

		@Override
		protected void doFirstAfterGetData(List<MiDailyDetailZanInfo> listData) {
			MyUIHelper.hideView(activity, R.id.pb);
		}
	}

}
