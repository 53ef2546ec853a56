/*
 * Loads a paged grid of daily posts filtered by one of three modes; the mode decides which of the
 * three filter arguments of MyNetHelper.handleDailyList receives data. show sets the filter,
 * resets page to 1 and starts a task with mode 0. Pulling the footer starts a task with mode 1
 * that uses the same filter. Both tasks share the caller's list and this module's page counter.
 * init must be called before show, because show uses the activity, list and grid stored there.
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.work.beauty.R;
import com.work.beauty.adapter.MiDailyListForOtherAdapter;
import com.work.beauty.anim.HideAnim;
import com.work.beauty.anim.ShowAnim;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.bean.MiDailyListForOtherInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.tools.DownRefreshViewDealer;
import com.work.beauty.widget.RefreshListView;
import com.work.beauty.widget.gridview.instant.RefreshGridView;

import java.util.List;

public class DailyForOtherModule {

	/**
	 * The mode selects which handleDailyList argument gets data. Any other value makes getData
	 * return null.
	 */
	public static final int MODE_ITEM = 0;
	public static final int MODE_DOC = 1;
	public static final int MODE_INS = 2;

	private Activity activity;

	private View parentView;

	private RefreshGridView mlv;

	private List<MiDailyListForOtherInfo> list;
	/**
	 * Incremented only in doPageAfterGetData, not after the first load from show.
	 */
	private int page = 1;

	private int mode;
	private String data;

	public void init(final Activity activity, View parentView,
			final RefreshGridView mlv,
			final List<MiDailyListForOtherInfo> list) {
		this.activity = activity;
		this.parentView = parentView;
		this.mlv = mlv;
		this.list = list;

		init_id_llNoData();

		mlv.setFooter(
				activity.getLayoutInflater().inflate(R.layout.list_refresh,
						null), new DownRefreshViewDealer(),
				new ListDownRefreshListener() {
					@Override
					public void downRefresh() {
						// Passes 1 where show passes 0. RefreshAsync hands this value to getData,
						// which forwards it to handleDailyList.
						new DailyTask(activity, list, mlv, 1)
								.executeOnExecutor(DailyTask.THREAD_POOL_EXECUTOR);
					}
				});
		mlv.setAdapter(new MiDailyListForOtherAdapter(activity, list));

		// The button is looked up inside the flMlv container, and no listener is passed, so the
		// one-second delayed re-show never brings the button back.
		BackTopModule.initBackTop(activity,
				parentView.findViewById(R.id.flMlv), mlv, null);
	}

	public void init(final Activity activity, final RefreshGridView mlv,
			final List<MiDailyListForOtherInfo> list) {
		init(activity, activity.getWindow().getDecorView(), mlv, list);
	}

	private void init_id_llNoData() {
		parentView.findViewById(R.id.llNoData).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The daily screen opens only when intentToLoginActivity returns false.
						if (!MyIntentHelper
								.intentToLoginActivity(activity)) {
							MyIntentHelper.intentToNDailyActivity(activity);
						}
					}
				});
	}

	/**
	 * Page is reset here, so each show loads the first page of the given filter.
	 */
	public void show(String data, int mode) {
		this.data = data;
		this.mode = mode;
		this.page = 1;
		new DailyTask(activity, list, mlv, 0)
				.executeOnExecutor(DailyTask.THREAD_POOL_EXECUTOR);
	}

	private class DailyTask extends
			RefreshAsync<MiDailyListForOtherInfo> {

		public DailyTask(Context context,
				List<MiDailyListForOtherInfo> list, RefreshListView lv, int mode) {
			super(context, list, lv, mode);
		}

		@Override
		protected List<MiDailyListForOtherInfo> getData(int mode,
				String... param) {
			// The qualified names matter here: the parameter mode is the task's value (0 or 1),
			// while DailyForOtherModule.this.mode is the filter mode set by show.
			if (DailyForOtherModule.this.mode == MODE_ITEM) {
				return MyNetHelper.handleDailyList(DailyForOtherModule.this.activity,
						DailyForOtherModule.this.data, "", "",
						DailyForOtherModule.this.page, mode);
			} else if (DailyForOtherModule.this.mode == MODE_DOC) {
				return MyNetHelper.handleDailyList(DailyForOtherModule.this.activity,
						"", DailyForOtherModule.this.data, "",
						DailyForOtherModule.this.page, mode);
			} else if (DailyForOtherModule.this.mode == MODE_INS) {
				return MyNetHelper.handleDailyList(DailyForOtherModule.this.activity,
						"", "", DailyForOtherModule.this.data,
						DailyForOtherModule.this.page, mode);
			}
			return null;
		}

		@Override
		protected void doPageAfterGetData(
				List<MiDailyListForOtherInfo> result, int mode) {
			DailyForOtherModule.this.page++;
		}

		@Override
		protected void doFirstAfterGetData(
				List<MiDailyListForOtherInfo> result) {
			// Checks the shared list after loading. If it is null or empty, the llNoData
			// placeholder is animated in; otherwise the grid is. The pbMlv progress bar is hidden
			// in both cases.
			if (DailyForOtherModule.this.list == null
					|| DailyForOtherModule.this.list.size() == 0) {
				final View llNoData = DailyForOtherModule.this.parentView
						.findViewById(R.id.llNoData);
				llNoData.startAnimation(new ShowAnim().getAnim(llNoData));
			} else {
				final View mlv = DailyForOtherModule.this.parentView
						.findViewById(R.id.mlv);
				mlv.startAnimation(new ShowAnim().getAnim(mlv));
			}

			final View pbMlv = DailyForOtherModule.this.parentView
					.findViewById(R.id.pbMlv);
			pbMlv.startAnimation(new HideAnim().getAnim(pbMlv));
		}

	}

}
