/*
 * Backs the first-run focus chooser in FirstActivity. TaskLoad fills activity.list from the
 * network and shows it in a grid. chooseOneFocus toggles and animates single items, and
 * selectAllFocus marks every item. completeAndGotoMain saves the list through FocusHelper before
 * leaving for the main screen.
 */
package com.work.beauty.parts;

import android.os.AsyncTask;
import android.view.View;

import com.work.beauty.FirstActivity;
import com.work.beauty.R;
import com.work.beauty.adapter.FirstAdapter;
import com.work.beauty.anim.FirstChooseAnim;
import com.work.beauty.anim.HideAnim;
import com.work.beauty.anim.ShowAnim;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.FirstInfo;
import com.work.beauty.other.FocusHelper;

import java.util.List;

public class FirstActivityHelper {
	private FirstActivity activity;

	public FirstActivityHelper(FirstActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleInitialList() {
		new TaskLoad().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Saves the list only when it exists, and finishes this activity before starting the main
	 * screen.
	 */
	public void completeAndGotoMain() {
		if (activity.list != null) {
			new FocusHelper(activity).writeFocus(activity.list);
		}
		activity.finish();
		MyIntentHelper.intentToMainHolderActivity(activity);
	}

	public void selectAllFocus() {
		if (activity.list != null) {
			for (FirstInfo info : activity.list) {
				info.setbSelected(true);
			}
			MyUIHelper.refreshGridView(activity, R.id.gv);
		}
	}

	/**
	 * Toggles the item at position and animates its check icon and red overlay in or out (ShowAnim
	 * or HideAnim with 500) to match the new state. view must be the grid cell for that position.
	 */
	public void chooseOneFocus(int position, View view) {
		activity.list.get(position).setbSelected(!activity.list.get(position).isbSelected());

		View v = view.findViewById(R.id.ivChoose);
		View v2 = view.findViewById(R.id.llRed);
		if (activity.list.get(position).isbSelected()) {
			v.startAnimation(new FirstChooseAnim().getChooseShowAnim(v));
			v2.startAnimation(new ShowAnim(500).getAnim(v2));
		} else {
			v.startAnimation(new FirstChooseAnim().getChooseHideAnim(v));
			v2.startAnimation(new HideAnim(500).getAnim(v2));
		}
	}

	private class TaskLoad extends AsyncTask<Void, Void, List<FirstInfo>> {
		@Override
		protected List<FirstInfo> doInBackground(Void... params) {
			return MyNetHelper.handleFirstList(activity);
		}

		@Override
		protected void onPostExecute(List<FirstInfo> result) {
			// A null result leaves the list as it was, but the grid is still built and shown and
			// the loader hidden. A failed load therefore shows whatever the list already held
			// rather than a spinner.
			if (result != null) {
				activity.list.addAll(result);
			}
			MyUIHelper.initGridView(activity, R.id.gv, new FirstAdapter(activity, activity.list), activity);
			MyUIHelper.showViewByAnimation(activity, R.id.gv);
			MyUIHelper.hideViewByAnimation(activity, R.id.pbLoad);
		}
	}
}
