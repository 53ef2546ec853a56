/*
 * Shows one topic's detail page and sends replies to it. onCreate reads weibo_id, lastid and
 * finalLoaded from the intent, then builds the share helper, the like module, a login receiver and
 * a lazy view pager. taskTopic fetches the topic in the background, filling listTehui and
 * listSlash. Replies go from commentTo to the input screen and back through onActivityResult,
 * which shows a local placeholder or a progress view, uploads any image, then sends with
 * TaskComment. mTarget is the reply target shared by commentTo, onActivityResult and taskTopic.
 * Share results come back through onNewIntent and are reported as toasts.
 */
package com.work.beauty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tendcloud.tenddata.TCAgent;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.activity.module.TopicZanModule;
import com.work.beauty.adapter.MiDetailViewPagerAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.MiDetailOtherInfo;
import com.work.beauty.bean.MiDetailSlashInfo;
import com.work.beauty.bean.MiDetailTopicInfo;
import com.work.beauty.bean.NewHuiListInfo;
import com.work.beauty.broadcast.LoginBroadcastManager;
import com.work.beauty.fragment.topic.detail.MiDetailAllViewMaker;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.other.share.MyShare;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.myviewpager.LazyViewPager;

import java.util.ArrayList;
import java.util.List;

public class MiDetailActivity extends BaseActivity implements View.OnClickListener,
		IWeiboHandler.Response, IWXAPIEventHandler {
	private String weibo_id;
	/**
	 * Passed by reference into handleTopicDetailInfo, which fills it on the background thread; the
	 * getters hand out this same instance, not a copy.
	 */
	private List<NewHuiListInfo> listTehui = new ArrayList<NewHuiListInfo>();
	private List<MiDetailSlashInfo> listSlash = new ArrayList<MiDetailSlashInfo>();
	private LazyViewPager vp;
	private TopicZanModule zan;
	public static final int INPUT = 1;
	public String lastid;
	private MyShare share;
	/**
	 * Current reply target: taskTopic sets it to the topic author with pid "0", then commentTo and
	 * onActivityResult overwrite it before each send.
	 */
	private TargetInfo mTarget = new TargetInfo();
	private LoginBroadcastManager loginManager;
	/**
	 * True when the last page of comments is showing, so a new top-level comment can be added
	 * locally instead of switching pages; TaskComment sets it after loading that page.
	 */
	public boolean hasLoadedFinalPage = false;
	public boolean finalLoaded = false;

	public List<MiDetailSlashInfo> getListSlash() {
		return listSlash;
	}

	public List<NewHuiListInfo> getTehuiList() {
		return listTehui;
	}

	public String getWeibo_id() {
		return weibo_id;
	}

	private MiDetailAllViewMaker allMaker;
	public MiDetailTopicInfo getTopic() {
		return topic;
	}

	public void setMiDetailAllViewMaker(MiDetailAllViewMaker allMaker) {
		this.allMaker = allMaker;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_detail);
		weibo_id = getIntent().getStringExtra("weibo_id");
		lastid = getIntent().getStringExtra("lastid");
		finalLoaded = getIntent().getBooleanExtra("finalLoaded", false);
		// Set only when both conditions hold: lastid null with finalLoaded true gives true, while
		// any non-null lastid gives false whatever finalLoaded is.
		if (lastid == null && finalLoaded) {
			hasLoadedFinalPage = true;
		} else {
			hasLoadedFinalPage = false;
		}
		TCAgent.onEvent(activity, "A 帖子详情");
		init();
		netInit();
	}

	private void netInit() {
		// Runs on the thread pool rather than the serial default executor; an AsyncTask instance
		// runs only once, so taskTopic, being a single field, must start only once.
		taskTopic.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void init() {
		share = new MyShare(this);
		share.init();
		zan = new TopicZanModule(this,findViewById(R.id.llZan));
		loginManager = new LoginBroadcastManager(this);
		// After a login broadcast the like state is queried again, since it depends on the
		// signed-in user.
		loginManager.registerBroadcast(new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				zan.doIsZan();
			}
		});
		MyUIHelper.initBackButton(this);
		MyUIHelper.initView(this, R.id.llMyShare, this);
		MyUIHelper.initView(this, R.id.ivNewTopic, this);
		MyUIHelper.initEditText(this, R.id.edContent, new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent e) {
				// Only ACTION_DOWN opens input, as a reply to the main post (pid "0", position 0);
				// returning true consumes every event, so the field itself doesn't take touch
				// focus and text is typed on the input screen instead.
				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					if (topic != null) {
						commentTo(topic.getUid(), topic.getUname(), "0",0);
					}
				}
				return true;
			}
		});
		vp = MyUIHelper
				.initLazyViewPager(this, R.id.vp, new MiDetailViewPagerAdapter(this));
	}

	private MiDetailTopicInfo topic;

	private AsyncTask<Void, Void, Void> taskTopic = new AsyncTask<Void, Void, Void>() {

		@Override
		protected Void doInBackground(Void... arg0) {
			// Runs off the UI thread; topic stays null on failure, and onPostExecute then does
			// nothing.
			topic = MyNetHelper.handleTopicDetailInfo(activity, weibo_id,
					listTehui, listSlash);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (topic != null) {
				// pid "0" marks a reply to the main post; this is the target used when an input
				// result carries no target of its own.
				mTarget.setPid("0");
				mTarget.setTouid(topic.getUid());
				mTarget.setToname(topic.getUname());

				// allMaker arrives later through setMiDetailAllViewMaker and may still be null
				// here, hence the guard.
				if (allMaker != null) {
					allMaker.handleHeadViewData();
				}
				zan.init(topic, new TopicZanModule.OnDailyZanListener() {

					@Override
					public void dealDataSuccess(TopicZanModule.TopicZan info) {
					}
				});
				zan.doIsZan();
			}
		}
	};

	private void goInput() {
		// The input screen opens only when intentToLoginActivity returns false.
		if (!MyIntentHelper.intentToLoginActivity(activity)) {
			MyIntentHelper.intentToInputActivityForResult(this, INPUT);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ivNewTopic) {
			// A null CenterFragment.info sends the user to LoginActivity instead of
			// NewTopicActivity.
			if ( CenterFragment.info == null) {
				IntentHelper.ActivityGoToRightOther(this, LoginActivity.class);
			}else {
				IntentHelper.ActivityGoToRightOther(this, NewTopicActivity.class);
				
			}
		} else if (v.getId() == R.id.llMyShare) {
			if (topic != null) {

				String imgUrl = null;
				// The first image's save path becomes the share thumbnail; with no images imgUrl
				// stays null.
				if (topic.getImages() != null
						&& topic.getImages().size() != 0) {
					imgUrl = ((MiDetailOtherInfo) topic.getImages().get(0))
							.getSavepath();
				}
				share.share(
						topic.getTitle(),
						imgUrl,
						topic.getTitle(),
						"http://m.sharehost.example/wx/#!/group/topic/" + weibo_id, true);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked: any result from the INPUT request that carries data is
		// handled.
		if (requestCode == INPUT && data != null) {
			final String text = data.getStringExtra("text");
			final String image = data.getStringExtra("image");
			String touid = data.getStringExtra("touid");
			String pid = data.getStringExtra("pid");
			String toname = data.getStringExtra("toname");
			int position = data.getIntExtra("position", 0);
			// Extras replace mTarget only if pid or touid is present; otherwise the target left by
			// commentTo or taskTopic is used.
			if (pid != null || touid != null) {
				mTarget.touid = touid;
				mTarget.pid = pid;
				mTarget.toname = toname;
				mTarget.position = position;
			}
			// The send keeps this target, even if a later commentTo changes mTarget.
			final TargetInfo target = new TargetInfo();
			target.touid = mTarget.touid;
			target.pid = mTarget.pid;

			// Top-level comment: on the final page a placeholder is added at once; otherwise a
			// progress view shows until TaskComment loads the final page. Replies to comments add
			// a placeholder under the parent at mTarget.position.
			if ("0".equals(mTarget.getPid())) {
				// 只有是评论主贴(切回第一页)才做缓冲动画,评论评论则直接加评论但不切页
				if (hasLoadedFinalPage) {
					ToastUtil.showCustomeToast(this, "回复发送成功");
					allMaker.addFakeComment(text, image);
				} else {
					MyUIHelper.showViewByAnimation(this, R.id.llProgress);
				}
			} else {
				ToastUtil.showCustomeToast(this, "回复发送成功");
				allMaker.addFakeCommentReply(mTarget.position, mTarget.touid,
						mTarget.toname, text, image);
			}
			// With an image, the upload comes first and the comment is sent with the returned file
			// name; on failure nothing is sent, and the progress view shown above is hidden under
			// the same condition.
			if (image != null) {
				UIHelper.pushQianNiuImage(image, new UIHelper.CallBackQiuNiu() {

					@Override
					public void onSuccess(String qiniuFileName) {
						new TaskComment(text, qiniuFileName, target)
								.executeOnExecutor(TaskComment.THREAD_POOL_EXECUTOR);
					}

					@Override
					public void onFail() {
						if ("0".equals(target.getPid()) && !hasLoadedFinalPage) {
							MyUIHelper.hideViewByAnimation(
									MiDetailActivity.this, R.id.llProgress);
						}
						ToastUtil.showCustomeToast("请检查网络状态,图片上传失败...");

					}
				});
			} else {
				// 无图片,直接评论
				new TaskComment(text, null, target).executeOnExecutor(TaskComment.THREAD_POOL_EXECUTOR);
			}
		}
	}

	/**
	 * Who a reply goes to: user id and name, pid ("0" for the main post) and the parent comment's
	 * list position, used to place the local reply.
	 */
	public class TargetInfo {
		public String touid, pid, toname;
		public int position;

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public String getTouid() {
			return touid;
		}

		public void setTouid(String touid) {
			this.touid = touid;
		}

		public String getToname() {
			return toname;
		}

		public void setToname(String toname) {
			this.toname = toname;
		}

		public String getPid() {
			return pid;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}
	}

	/**
	 * Stores the reply target before opening input, because the result handler reads it from
	 * mTarget later.
	 */
	public void commentTo(String touid, String toname, String pid, int position) {
		mTarget.touid = touid;
		mTarget.toname = toname;
		mTarget.pid = pid;
		mTarget.position = position;
		goInput();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Share callbacks arrive as new intents; each SDK handler reports back through onResponse
		// or onResp.
		super.onNewIntent(intent);
		// 微博
		share.getWeibo().handleWeiboResponse(intent, this);
		// 微信
		share.getWeixin().handleIntent(intent, this);
	}

	@Override
	protected void onDestroy() {
		// Removes the receiver registered in init so it no longer fires after the activity is
		// gone.
		loginManager.unregisterBroadcast();
		super.onDestroy();
	}

	/**
	 * Sends one comment in the background using the target copy taken in onActivityResult, so a
	 * later change to mTarget doesn't redirect it.
	 */
	private class TaskComment extends
			AsyncTask<String, Void, MyNetHelper.SendCommentResult> {

		private String text;
		private String image;
		private TargetInfo target;

		public TaskComment(String text, String image, TargetInfo target) {
			super();
			this.text = text;
			this.image = image;
			this.target = target;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected MyNetHelper.SendCommentResult doInBackground(String... params) {
			return MyNetHelper.handleSendComment(target.touid, weibo_id, text,
					image, target.pid);
		}

		@Override
		protected void onPostExecute(MyNetHelper.SendCommentResult sendCommentResult) {
			// 只有是评论主贴(切回第一页)才做缓冲动画,评论评论则直接加评论但不切页
			if ("0".equals(target.getPid()) && !hasLoadedFinalPage) {
				MyUIHelper.hideViewByAnimation(MiDetailActivity.this,
						R.id.llProgress);
				if (sendCommentResult != null
						&& "000".equals(sendCommentResult.state)) {
					ToastUtil.showCustomeToast(MiDetailActivity.this,
							"回复发送成功");
					allMaker.loadFinalPage();
					hasLoadedFinalPage = true;
				} else if (sendCommentResult != null
						&& sendCommentResult.notice != null) {
					ToastUtil.showCustomeToast(MiDetailActivity.this,
							sendCommentResult.notice);
				} else {
					ToastUtil.showCustomeToast(MiDetailActivity.this, "回复发送失敗");
				}
			} else if (sendCommentResult == null
					|| !"000".equals(sendCommentResult.state)) {
				ToastUtil.showCustomeToast(MiDetailActivity.this,
						sendCommentResult != null && sendCommentResult.notice != null
								? sendCommentResult.notice : "回复发送失敗");
			}

		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// Codes 0, 1 and 2 each show a toast; any other code shows nothing.
		switch (resp.errCode) {
		case 0:
			ToastUtil.showCustomeToast(this, "OK");
			break;
		case 1:
			ToastUtil.showCustomeToast(this, "cancel");
			break;
		case 2:
			ToastUtil.showCustomeToast(this, resp.errStr);
			break;
		}
	}

	@Override
	public void onReq(BaseReq arg0) {

	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		switch (baseResp.errCode) {
		case 0:
			ToastUtil.showCustomeToast(this, "OK");
			break;
		case 1:
			ToastUtil.showCustomeToast(this, "cancel");
			break;
		case 2:
			ToastUtil.showCustomeToast(this, baseResp.errMsg);
			break;
		}

	}

}
