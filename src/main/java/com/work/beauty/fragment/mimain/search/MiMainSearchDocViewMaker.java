/*
 * Shows doctor-type search results in a refreshable list, using the query typed into the host
 * activity's edSearch box. onCreateView binds the list to listDoc, fills the empty-state
 * container, and then calls startSearch. startSearch records the query, sets page back to 1 and
 * launches a DocTask. The task requests that query and page, then either increments page or
 * replaces the progress bar with the list or the empty view.
 */
package com.work.beauty.fragment.mimain.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.work.beauty.R;
import com.work.beauty.adapter.MiMainSearchDocAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiMainSearchDocInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MiMainSearchDocViewMaker {
	private View contentView;
	private Activity activity;

	// 其它
	private String data;
	private int page = 1;
	/**
	 * One list feeds both the adapter and each DocTask, so tapped positions index into the same
	 * data the list displays.
	 */
	private List<MiMainSearchDocInfo> listDoc = new ArrayList<MiMainSearchDocInfo>();

	public MiMainSearchDocViewMaker(Activity activity) {
		this.activity = activity;
	}

	@SuppressLint("InflateParams")
	public View onCreateView(boolean bFirst) {
		contentView = activity.getLayoutInflater().inflate(
				R.layout.activity_mi_main_search_lv, null);

		// A true bFirst only hides the progress bar and returns the bare layout, with no adapter,
		// listeners, empty-state content or search.
		if (bFirst) {
			MyUIHelper.hideView(contentView, R.id.pb);
			return contentView;
		}

		MyUIHelper.initRefreshListViewIncludeTop(activity, contentView,
				R.id.lv, null, new MiMainSearchDocAdapter(activity, listDoc),
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The clicked position is used directly as an index into listDoc to pick
						// the user id and name passed to the detail screen.
						MyIntentHelper.intentToMiDocDetailActivity(activity,
								listDoc.get(position).getUser_id(),
								listDoc.get(position).getUsername());
					}
				}, null, new ListDownRefreshListener() {
					@Override
					public void downRefresh() {
						new DocTask(activity, listDoc,
								(RefreshListView) contentView
										.findViewById(R.id.lv),
								1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				});
		// Fills llNoData before the first search, so the placeholder already has content if the
		// result comes back empty.
		init_id_llNoData();
		startSearch();
		return contentView;
	}

	private void init_id_llNoData() {
		// Runs once per inflated contentView, so each fresh layout receives exactly one copy of
		// the placeholder.
		LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.llNoData);
		ll.addView(activity.getLayoutInflater().inflate(R.layout.no_zhuanjia,
				null));
	}

	/**
	 * contentView must already exist, so call this only after onCreateView(false). Calling it
	 * again with new text restarts paging from page 1.
	 */
	public void startSearch() {
		EditText ed = (EditText) activity.findViewById(R.id.edSearch);
		data = ed.getText().toString();
		page = 1;
		new DocTask(activity, listDoc, (RefreshListView) contentView
				.findViewById(R.id.lv), 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private class DocTask
			extends
			RefreshAsync<MiMainSearchDocInfo> {

		public DocTask(Context context, List<MiMainSearchDocInfo> listCache,
				RefreshListView listView, int what) {
			super(context, listCache, listView, what);
		}

		@Override
		protected List<MiMainSearchDocInfo> getData(int what, String... params) {
			return MyNetHelper.handleMiMainSearchDocList(activity, data, page);
		}

		@Override
		protected void doPageAfterGetData(List<MiMainSearchDocInfo> result,
				int what) {
			// Each page load moves page forward by one, so the next pull-down request asks for the
			// following page.
			page++;
		}

		@Override
		protected void doFirstAfterGetData(List<MiMainSearchDocInfo> result) {
			if (MyUtilHelper.isListHasData(result)) {
				MyUIHelper.showViewByAnimation(contentView, R.id.lv);
			} else {
				MyUIHelper.showViewByAnimation(contentView, R.id.llNoData);
			}
			MyUIHelper.hideViewByAnimation(contentView, R.id.pb);
		}

	}

}
