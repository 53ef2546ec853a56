/*
 * Loads a paged grid of pictures into the activity's shared listPic and lets the user set one as a
 * cover background. initialBackground and nextBackground both start a LoadPic task, in mode 0 and
 * mode 1. The task's getData fetches the page held in activity.page for activity.ncid, and its
 * page hook then advances that counter. postBackgroundAndFinish posts the chosen item's nid under
 * the same ncid on a background thread and shows a progress view meanwhile. On success it hands
 * the item's image URL back to the caller and closes the activity.
 */
package com.work.beauty.parts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.work.beauty.MiDailyPicActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDailyPicInfo;
import com.work.beauty.other.DialogHelper;
import com.work.beauty.other.RefreshGridAsync;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.DownToRefreshGridView;

import java.util.List;

public class MiDailyPicActivityHelper {
	private MiDailyPicActivity activity;

	public MiDailyPicActivityHelper(MiDailyPicActivity activity) {
		super();
		this.activity = activity;
	}

	public void nextBackground() {
		new LoadPic(activity, activity.listPic, (DownToRefreshGridView) activity.findViewById(R.id.gv), 1).executeOnExecutor(LoadPic.THREAD_POOL_EXECUTOR);
	}

	public void initialBackground() {
		new LoadPic(activity, activity.listPic, (DownToRefreshGridView) activity.findViewById(R.id.gv), 0).executeOnExecutor(LoadPic.THREAD_POOL_EXECUTOR);
	}

	private class LoadPic extends RefreshGridAsync<MiDailyPicInfo> {

		public LoadPic(Context context, List<MiDailyPicInfo> listData,
				DownToRefreshGridView gv, int mode) {
			super(context, listData, gv, mode);
		}

		@Override
		protected List<MiDailyPicInfo> getData(int mode, String... params) {
			return MyNetHelper.handleMiDailyPicList(activity, activity.ncid,
					activity.page);
		}

		@Override
		protected void doPageAfterGetData(List<MiDailyPicInfo> listData,
				int mode) {
			// Every successful page advances the shared counter, whatever the mode, so the next
			// getData asks for the following page; nothing here resets it to the start.
			activity.page++;
		}

		@Override
		protected void doFirstAfterGetData(List<MiDailyPicInfo> listData) {
			MyUIHelper.showViewByAnimation(activity, R.id.gv);
			MyUIHelper.hideViewByAnimation(activity, R.id.pbLoad);
		}
	}

	public void postBackgroundAndFinish(int position) {
		// position must index an existing item of listPic; nid and imgurl are read here on the
		// calling thread, before the task starts.
		new BackgroundTask(activity.listPic.get(position).getNid(), activity.listPic.get(position).getImgurl()).executeOnExecutor(BackgroundTask.THREAD_POOL_EXECUTOR);
	}

	private class BackgroundTask extends AsyncTask<Void, Void, String> {
		private String nid;
		private String imgurl;

		public BackgroundTask(String nid, String imgurl) {
			super();
			this.nid = nid;
			this.imgurl = imgurl;
		}

		@Override
		protected void onPreExecute() {
			MyUIHelper.showViewByAnimation(activity, R.id.llProgress);
		}

		@Override
		protected String doInBackground(Void... params) {
			return MyNetHelper.handleMiDailyBackgroundPost(activity.ncid, nid);
		}

		@Override
		protected void onPostExecute(String result) {
			MyUIHelper.hideViewByAnimation(activity, R.id.llProgress);
			// Comparing from the constant side sends a null result to the failure toast instead of
			// throwing.
			if ("000".equals(result)) {
				DialogHelper.show(activity, "提示", "封面背景设置成功", "知道了",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The activity closes only when the user presses the success
								// dialog's button.
								setResultAndFinish();
							}
						});
			} else {
				ToastUtil.showCustomeToast(activity, "封面背景设置失败");
			}
		}

		private void setResultAndFinish() {
			Intent intent = new Intent();
			intent.putExtra("imgurl", imgurl);
			// Result code 0 carries the picked image URL under the "imgurl" extra for the screen
			// that started this one.
			activity.setResult(0, intent);
			activity.finish();
		}
	}
}
