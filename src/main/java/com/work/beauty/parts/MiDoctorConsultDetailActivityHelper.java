/*
 * Loads a consult thread in two stages. ansTask first fetches the top entries for activity.qid and
 * activity.doc_uid into listFirst, then starts a TalkTask in mode 0 for the rest. Mode 0 and
 * refresh mode 2 reset activity.page and rebuild listTalk as listFirst followed by the fetched
 * entries, so the top entries stay first. Mode 1 from nextData only advances the page. ansTask is
 * a single AsyncTask instance held in a field, and an AsyncTask can be executed only once, so
 * initialData works a single time per helper.
 */
package com.work.beauty.parts;

import android.content.Context;
import android.os.AsyncTask;

import com.work.beauty.MiDoctorConsultDetailActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.CenterTalkDetailInfo;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.RefreshListView;

import java.util.List;

public class MiDoctorConsultDetailActivityHelper {
	private MiDoctorConsultDetailActivity activity;

	/**
	 * 得到最上面的那一行
	 */
	private AsyncTask<Void, Void, List<CenterTalkDetailInfo>> ansTask = new AsyncTask<Void, Void, List<CenterTalkDetailInfo>>() {

		@Override
		protected List<CenterTalkDetailInfo> doInBackground(Void... params) {
			return MyNetHelper.handleMiDoctorConsultTopInfo(activity, activity.qid, activity.doc_uid);
		}

		@Override
		protected void onPostExecute(List<CenterTalkDetailInfo> result) {
			// A null result leaves listFirst empty.
			if (result != null) {
				activity.listFirst.addAll(result);
			}
			// The rest of the thread loads even when the top fetch fails.
			continueReadOtherList();
		}

		private void continueReadOtherList() {
			new TalkTask(activity, activity.listTalk,
					(RefreshListView) activity.findViewById(R.id.lv), 0).executeOnExecutor(TalkTask.THREAD_POOL_EXECUTOR);
		}
	};

	public MiDoctorConsultDetailActivityHelper(
			MiDoctorConsultDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void initialData() {
		ansTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void nextData() {
		new TalkTask(activity, activity.listTalk,
				(RefreshListView) activity.findViewById(R.id.lv), 1).executeOnExecutor(TalkTask.THREAD_POOL_EXECUTOR);
	}

	public void refreshData() {
		new TalkTask(activity, activity.listTalk,
				(RefreshListView) activity.findViewById(R.id.lv), 2).executeOnExecutor(TalkTask.THREAD_POOL_EXECUTOR);
	}

	private class TalkTask extends RefreshAsync<CenterTalkDetailInfo> {

		public TalkTask(Context context, List<CenterTalkDetailInfo> listData,
				RefreshListView lv, int mode) {
			super(context, listData, lv, mode);
		}

		@Override
		protected List<CenterTalkDetailInfo> getData(int mode, String... params) {
			return MyNetHelper.handleMiDoctorConsultOtherList(activity,
					activity.qid, activity.doc_uid, mode, activity.page);
		}

		@Override
		protected void doPageAfterGetData(List<CenterTalkDetailInfo> listData,
				int mode) {
			// Example: a refresh while page is 4 sets it to 1, then to 2, and listTalk becomes
			// listFirst plus the new entries.
			if (mode == 2 || mode == 0) {
				activity.page = 1;
				activity.listTalk.clear();
				activity.listTalk.addAll(activity.listFirst);
				activity.listTalk.addAll(listData);
			}
			activity.page++;
		}

		@Override
		protected void doFirstAfterGetData(List<CenterTalkDetailInfo> listData) {
			MyUIHelper.hideViewByAnimation(activity, R.id.pbLoad);
		}
	}
}
