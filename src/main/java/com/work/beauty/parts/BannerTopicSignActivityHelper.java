/*
 * Drives the banner topic sign-up screen for BannerTopicSignActivity. BannerTask fetches the topic
 * content, stores it in activity.info and fills the header with the web view, title, banner image
 * and countdown. DataTask pages the sign-up list into activity.list using the shared page counter.
 * Signing takes two network steps: PreSignTask checks eligibility, then SignTask registers after
 * the user confirms the cost, and both treat state "000" as success and "020" as not enough
 * points. sign() does nothing until BannerTask has set activity.info, and init() must run before
 * the share button is tapped because it creates share.
 */
package com.work.beauty.parts;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.work.beauty.BannerTopicSignActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.repeat.RepeateWebViewActivity;
import com.work.beauty.base.lib.tool.ProjectUtil;
import com.work.beauty.bean.BannerTopicContentInfo;
import com.work.beauty.bean.BannerTopicSignInfo;
import com.work.beauty.bean.UserInfo;
import com.work.beauty.other.DialogHelper;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.other.share.MyShare;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.RefreshListView;

import java.util.HashMap;
import java.util.List;

public class BannerTopicSignActivityHelper {
	private BannerTopicSignActivity activity;

	private MyShare share;
	/**
	 * Next page number to request for non-reload loads. It starts at 1 and DataTask advances it
	 * after each fetch, so load, next and reload calls all share it.
	 */
	private int page = 1;

	public BannerTopicSignActivityHelper(BannerTopicSignActivity activity) {
		super();
		this.activity = activity;
	}

	public void init() {
		share = new MyShare(activity);
		share.init();
	}

	/**
	 * When url has no data, fetches the topic content by id on the thread pool.
	 */
	public void showBannerFromUrlOrContent(String id, String url, String pic) {
		if (MyUtilHelper.isStringHasData(url)) {

		} else {
			new BannerTask(id).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Mode 0 is the initial load: DataTask requests the current page, then advances page.
	 */
	public void loadSignList() {
		new DataTask(activity.list, (RefreshListView) activity.findViewById(R.id.lv), 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Mode 2 requests page 1 whatever page holds, and leaves page at 2 afterwards.
	 */
	public void reloadSignList() {
		new DataTask(activity.list, (RefreshListView) activity.findViewById(R.id.lv), 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Mode 1 appends the next page; for example, after one load and one next call, page goes 1, 2,
	 * 3.
	 */
	public void nextSignList() {
		new DataTask(activity.list, (RefreshListView) activity.findViewById(R.id.lv), 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * When localpic passes isStringOne, the url opens in an external viewer and this activity
	 * finishes. Otherwise the url or content is loaded into the header WebView, with null content
	 * replaced by an empty string. The share button is wired in both cases and reads activity.info
	 * at click time.
	 */
	private void goWebView(String url, String content, String localpic) {
		if (MyUtilHelper.isStringOne(localpic)) {
			Uri uri = Uri.parse(url);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(it);
			activity.finish();
		} else {
			MyUIHelper.initWebView(activity, (WebView) activity.headView.findViewById(R.id.web), R.id.llProgress, url, content == null ? "" : content, null);
		}
		MyUIHelper.initView(activity, R.id.llShare, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the share title as both title and text, and builds the share link from
				// activity.id.
				share.share(activity.info.getShare_title(), activity.info.getShare_pic(), activity.info.getShare_title(), "http://m.sample-host.example/wx/#!/group/special/" + activity.id, false);
			}
		});
	}

	/**
	 * Acts only after BannerTask has filled activity.info. The phone-binding check runs first, and
	 * the eligibility check starts from its callback.
	 */
	public void sign() {
		if (activity.info != null) {
			QuickUtils.project.judgeBindPhone(activity, "账号信息不全,需要绑定手机才能完成报名,小美娘会通过这个手机号码联系到您", new ProjectUtil.OnJudgePhoneListener() {

				@Override
				public void afterStartActivity() {
					new PreSignTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			});
		}
	}

	/**
	 * Eligibility check before signing. "000" asks the user to confirm the event's point cost and
	 * starts SignTask on confirm. "020" offers a page explaining how to earn points. Any other
	 * state shows the server notice, and a null result shows a generic failure toast.
	 */
	private class PreSignTask extends AsyncTask<Void, Void, MyNetHelper.BannerTopicSignResult> {
		@Override
		protected void onPreExecute() {
			// The progress view is shown here and hidden in onPostExecute whatever the outcome.
			MyUIHelper.showView(activity, R.id.llProgress);
		}

		@Override
		protected MyNetHelper.BannerTopicSignResult doInBackground(Void... params) {
			return MyNetHelper.handleBannerTopicSignCheckPost(activity.id);
		}

		@Override
		protected void onPostExecute(MyNetHelper.BannerTopicSignResult result) {
			MyUIHelper.hideViewGONE(activity, R.id.llProgress);
			if (result != null) {
				if ("000".equals(result.state)) {
					DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							new SignTask().executeOnExecutor(THREAD_POOL_EXECUTOR);
						}
					};
					DialogHelper.show(activity, "提示", "参与本活动需要" + activity.info.getEvent_score() + "美豆", "确定", l, "取消", null);
				} else if ("020".equals(result.state)) {
					DialogHelper.show(activity, "提示", "很抱歉,您的美豆不足,无法参加活动。", "如何获得美豆", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("h5title", "积分规则");
							map.put("h5url", "http://m.sample-host.example/appinfo/points_rule.html");
							IntentHelper.ActivityGoToRightOtherWithIntentKey(activity, RepeateWebViewActivity.class, map);
						}
					}, "好", null);
				} else {
					ToastUtil.showCustomeToast(activity, result.notice);
				}
			} else {
				ToastUtil.showCustomeToast(activity, "报名失败");
			}
		}
	}

	/**
	 * Performs the sign-up. On "000" it shows the server notice and, when CenterFragment.info
	 * holds a user, prepends an entry built from that user's name, uid and thumb, so the list
	 * shows the sign-up without reloading.
	 */
	private class SignTask extends AsyncTask<Void, Void, MyNetHelper.BannerTopicSignResult> {
		@Override
		protected void onPreExecute() {
			MyUIHelper.showView(activity, R.id.llProgress);
		}

		@Override
		protected MyNetHelper.BannerTopicSignResult doInBackground(Void... params) {
			return MyNetHelper.handleBannerTopicSignPost(activity.id);
		}

		@Override
		protected void onPostExecute(MyNetHelper.BannerTopicSignResult result) {
			MyUIHelper.hideViewGONE(activity, R.id.llProgress);
			if (result != null) {
				if ("000".equals(result.state)) {
					DialogHelper.show(activity, "提示", result.notice, "知道了", null);
					UserInfo info = CenterFragment.info;
					if (info != null) {
						BannerTopicSignInfo sign = new BannerTopicSignInfo();
						sign.setUsername(info.getUsername());
						sign.setId(info.getUid());
						sign.setThumb(info.getThumb());
						activity.list.add(0, sign);
						// Refreshes the adapter, then scrolls so list position 2 sits 50dp below
						// the top.
						MyUIHelper.refreshListView(activity, R.id.lv);
						((ListView) activity.findViewById(R.id.lv)).setSelectionFromTop(2, DipPxUtils.dip2px(activity, 50));
					}
				} else if ("020".equals(result.state)) {
					DialogHelper.show(activity, "提示", "很抱歉,您的美豆不足,无法参加活动。", "如何获得美豆", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("h5title", "积分规则");
							map.put("h5url", "http://m.sample-host.example/appinfo/points_rule.html");
							IntentHelper.ActivityGoToRightOtherWithIntentKey(activity, RepeateWebViewActivity.class, map);
						}
					}, "好", null);
				} else {
					ToastUtil.showCustomeToast(activity, result.notice);
				}
			} else {
				ToastUtil.showCustomeToast(activity, "报名失败");
			}
		}
	}

	/**
	 * Loads topic content. A result without an event title counts as missing and leaves
	 * activity.info and the header unchanged.
	 */
	private class BannerTask extends AsyncTask<Void, Void, BannerTopicContentInfo> {
		private String id;

		public BannerTask(String id) {
			super();
			this.id = id;
		}

		@Override
		protected BannerTopicContentInfo doInBackground(Void... params) {
			return MyNetHelper.handleBannerTopicContentInfo(activity, id);
		}

		@Override
		protected void onPostExecute(BannerTopicContentInfo result) {
			if (result != null && result.getEvent_title() != null) {
				// Setting info here is what lets sign() and the share button proceed.
				activity.info = result;
				goWebView(null, result.getEvent_content(), "0");
				MyUIHelper.initTextView(activity.headView, R.id.tvName, result.getEvent_title());
				MyUIHelper.initImageView(activity, activity.headView, R.id.ivBanner, result.getEvent_pic());
				// Starts a countdown from the day, hour, minute and second values in the result.
				MyUIHelper.initTimeCountTextView(activity.headView, R.id.timer, result.getDay(), result.getHour(), result.getMinute(), result.getSecond()).start();
			}
		}
	}

	/**
	 * Sign-up list loader built on RefreshAsync. It supplies the page to fetch and advances page,
	 * while the base class gets activity.list, the list view and the mode.
	 */
	private class DataTask extends RefreshAsync<BannerTopicSignInfo> {
		public DataTask(List<BannerTopicSignInfo> list, RefreshListView lv, int mode) {
			super(list, lv, mode);
		}

		@Override
		protected void doFirstAfterGetData(List<BannerTopicSignInfo> result) {

		}

		// mode 2 reloads from the first page
		@Override
		protected List<BannerTopicSignInfo> getData(int mode, String... params) {
			if (mode == 2) {
				return MyNetHelper.handleBannerTopicSignList(activity, activity.id, 1);
			} else {
				return MyNetHelper.handleBannerTopicSignList(activity, activity.id, page);
			}
		}

		@Override
		protected void doPageAfterGetData(List<BannerTopicSignInfo> result, int mode) {
			// Example: with page at 5, a reload fetched page 1, so page is reset to 1 and then
			// incremented to 2, making the next append fetch page 2.
			if (mode == 2) {
				page = 1;
			}
			page++;
		}

		@Override
		protected void onPostExecute(List<BannerTopicSignInfo> result) {
			super.onPostExecute(result);
		}
	}
}
