/*
 * Holds the confirmation page of the booking pager, which shows the values stored on YuyueActivity
 * by the input page. Tapping Next sends those values through MyNetHelper.handleYuyue on a
 * background task. On success the activity finishes and YuyueOKActivity opens. On failure the page
 * shows a toast with the notice and enables the button again, so the user can retry.
 */
package com.work.beauty.fragment.yuyue;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.work.beauty.R;
import com.work.beauty.YuyueActivity;
import com.work.beauty.YuyueOKActivity;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.ToastUtil;

public class YuyueReadyFragment extends Fragment {

	private View contentView;
	private YuyueActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.activity_yuyue_ready, null);
		activity = (YuyueActivity) getActivity();
		init_id_tvs();
		init_id_tvNext();
		return contentView;
	}

	/**
	 * The pager makes this page beside the input step, before the form is filled, so the values
	 * are read again each time the page is shown.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// setUserVisibleHint can be called before onCreateView has run, so the views are only
		// filled once contentView exists.
		if (isVisibleToUser && contentView != null) {
			init_id_tvs();
		}
	}

	private void init_id_tvs() {
		MyUIHelper.initTextView(contentView, R.id.tvName, activity.yuyue_name);
		MyUIHelper.initTextView(contentView, R.id.tvAge, activity.yuyue_age);
		MyUIHelper.initTextView(contentView, R.id.tvPhone, activity.yuyue_phone);
		// The date and yuyue_extraDay are shown joined by a single space.
		MyUIHelper.initTextView(contentView, R.id.tvDate, activity.yuyue_date + " " + activity.yuyue_extraDay);
		MyUIHelper.initTextView(contentView, R.id.tvNote, activity.yuyue_note);
	}

	private void init_id_tvNext() {
		contentView.findViewById(R.id.tvNext).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Each tap starts a new request; the button stays disabled while one is
						// in flight.
						v.setEnabled(false);
						// Runs on the shared thread pool instead of the default serial queue.
						new YuyueTask().executeOnExecutor(
								YuyueTask.THREAD_POOL_EXECUTOR, new Void[] {});
					}

				});

	}

	/**
	 * If handleYuyue returns null, state stays null and notice keeps its default, so onPostExecute
	 * takes the failure branch with that message.
	 */
	private class YuyueTask extends AsyncTask<Void, Void, Void> {

		private String state;
		private String notice = "预约发送失败";

		@Override
		protected void onPreExecute() {
			MyUIHelper.showViewByAnimation(activity, R.id.llProgress);
		}

		@Override
		protected Void doInBackground(Void... params) {
			MyNetHelper.YuyueResult result = MyNetHelper.handleYuyue(activity.id, activity.yuyue_phone,
					activity.yuyue_name, activity.yuyue_age, activity.yuyue_date,
					activity.yuyue_extraDay, activity.yuyue_note);
			if (result != null) {
				state = result.state;
				notice = result.notice;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			MyUIHelper.hideViewByAnimation(activity, R.id.llProgress);
			// Only a state of "000" counts as success. Calling equals on the constant means a null
			// state also goes to the failure branch.
			if ("000".equals(state)) {
				// Finishing before the next screen opens means Back from the success page does not
				// return to this form.
				activity.finish();
				IntentHelper.ActivityGoToRightOther(activity, YuyueOKActivity.class);
			} else {
				ToastUtil.showCustomeToast(activity, notice);
				contentView.findViewById(R.id.tvNext).setEnabled(true);
			}

		}

	}

}
