/*
 * Loads the grouped list of items that can be followed in the background and lets a child row be
 * followed or unfollowed. The single AsyncTask field fetches the groups through MyNetHelper,
 * appends them to activity.list and binds an expanded list adapter. focusOrUnFocus reads the
 * child's follow flag and starts the opposite request through FocusHelper. While the request runs,
 * the listener sets the flag to a pending value and refreshes the list, then sets the final value
 * from the outcome.
 */
package com.work.beauty.parts;

import android.os.AsyncTask;

import com.work.beauty.FocusAddActivity;
import com.work.beauty.R;
import com.work.beauty.adapter.FocusAddAdapter;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.FocusAddListCInfo;
import com.work.beauty.bean.FocusAddListPInfo;
import com.work.beauty.other.FocusHelper;

import java.util.List;

public class FocusAddActivityHelper {

	private FocusAddActivity activity;

	public FocusAddActivityHelper(FocusAddActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleInitialList() {
		// taskFocusLoad is one shared instance, and an AsyncTask runs only once, so calling this a
		// second time throws IllegalStateException.
		taskFocusLoad.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void focusOrUnFocus(int groupPosition, int childPosition) {

		final FocusAddListCInfo cinfo = activity.list.get(groupPosition)
				.getChild().get(childPosition);
		final String oldFollow = cinfo.getFollow();

		FocusHelper.OnFocusListener listener = new FocusHelper.OnFocusListener() {

			@Override
			public void beforeFocus() {
				// "9999" is neither "1" nor "0", so a tap during the request falls through both
				// branches below and starts nothing.
				cinfo.setFollow("9999");
				MyUIHelper.refreshExpandableListView(activity, R.id.exp);
			}

			@Override
			public void afterFocus(int mode, boolean bSuccess) {
				// On failure the previous follow value is restored, so the row accepts taps again.
				if (bSuccess) {
					// On success, mode 0 leaves the item followed ("1") and mode 1 leaves it
					// unfollowed ("0").
					if (mode == 0) {
						cinfo.setFollow("1");
					} else if (mode == 1) {
						cinfo.setFollow("0");
					}
				} else {
					cinfo.setFollow(oldFollow);
				}
				MyUIHelper.refreshExpandableListView(activity, R.id.exp);
			}
		};
		FocusHelper focusHelper = null;
		// A flag other than "1" or "0" starts no request, so the row does nothing when tapped.
		if ("1".equals(cinfo.getFollow())) {// 当前已关注
			focusHelper = new FocusHelper(activity);
			focusHelper.cancelFocus(cinfo.getId(), cinfo.getName(),
					cinfo.getSurl(), cinfo.getColors(), listener);
		} else if ("0".equals(cinfo.getFollow())) {// 当前未关注
			focusHelper = new FocusHelper(activity);
			focusHelper.doFocus(cinfo.getId(), cinfo.getName(),
					cinfo.getSurl(), cinfo.getColors(), listener);
		}
	}

	/**
	 * 加载页面中的列表
	 */
	private AsyncTask<Void, Void, List<FocusAddListPInfo>> taskFocusLoad = new AsyncTask<Void, Void, List<FocusAddListPInfo>>() {

		@Override
		protected List<FocusAddListPInfo> doInBackground(Void... params) {
			return MyNetHelper.handleFocusAddList(activity);
		}

		@Override
		protected void onPostExecute(List<FocusAddListPInfo> result) {
			if (result != null) {
				// Results are appended without clearing. The adapter is still bound when the
				// result is null, so the list and its empty state still show and the progress bar
				// is hidden.
				activity.list.addAll(result);
			}
			MyUIHelper.initExpandableListViewExpanded(activity, R.id.exp,
					new FocusAddAdapter(activity, activity.list), activity);
			MyUIHelper.showViewByAnimation(activity, R.id.exp);
			MyUIHelper.hideViewByAnimation(activity, R.id.pbLoad);
		}

	};

}
