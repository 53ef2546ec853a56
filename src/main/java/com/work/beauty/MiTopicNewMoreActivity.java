/*
 * Shows a paged list of items for the topic name passed in the intent. The list view gets both
 * refresh listeners, and each one, like netInit, starts a MoreTask over the same shared list with
 * a different mode: 0 for the first load, 1 for a down refresh and 2 for an up refresh. MoreTask
 * picks the page to request from the mode and the page field, then moves page forward once data
 * arrives, and hides the loading spinner after the first load.
 */
package com.work.beauty;

import android.os.AsyncTask;
import android.os.Bundle;

import com.work.beauty.adapter.MiTopicNewMoreAdapter;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.RefreshListView;
import com.work.beauty.widget.inter.OnListUpRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MiTopicNewMoreActivity extends BaseActivity {

	private String name;

	private List<Object> list = new ArrayList<Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_topic_new_more);

		name = this.getIntent().getStringExtra("name");

		init();
		netInit();
	}

	private void init() {

		MyUIHelper.initBackButton(activity);
		MyUIHelper.initTextView(activity, R.id.tvTitle, name);

		MyUIHelper.initRefreshListView(
				activity,
				R.id.lv,
				null,
				new MiTopicNewMoreAdapter(activity, list),
				null,
				new OnListUpRefreshListener() {
					@Override
					public void upRefresh() {

						new MoreTask(
								list,
								(RefreshListView) findViewById(R.id.lv), 2)
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					}
				},
				new ListDownRefreshListener() {
					@Override
					public void downRefresh() {
						new MoreTask(
								list,
								(RefreshListView) findViewById(R.id.lv), 1)
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				});
	}

	/**
	 * Next page to request for modes 0 and 1; starts at 1 and is advanced by doPageAfterGetData.
	 */
	private int page = 1;

	private void netInit() {
		new MoreTask(list, (RefreshListView) findViewById(R.id.lv),
				0)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private class MoreTask extends RefreshAsync<Object> {

		public MoreTask(List<Object> list, RefreshListView lv, int mode) {
			super(list, lv, mode);
		}

		@Override
		protected List<Object> getData(int mode, String... params) {

			// An up refresh always requests page 1, whatever page has been reached, while the
			// other modes request the current page.
			if (mode == 2) {
				return MyNetHelper.handleMiTopicNewMoreList(activity, name, 1);
			} else {
				return MyNetHelper.handleMiTopicNewMoreList(activity, name,
						page);
			}
		}

		@Override
		protected void doPageAfterGetData(List<Object> list, int mode) {

			// After an up refresh page restarts at 1 and is then advanced, so with page at 3 an up
			// refresh loads page 1, leaves page at 2, and the next down refresh asks for page 2.
			if (mode == 2) {
				page = 1;
			}

			page++;
		}

		@Override
		protected void doFirstAfterGetData(List<Object> list) {
			MyUIHelper.hideViewByAnimation(activity, R.id.pbLoad);
		}
	}
}
