package com.work.beauty.fragment.message;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.CenterMyZiXunChatActivity;
import com.work.beauty.CenterMyZiXunListActivity;
import com.work.beauty.MiDailyDetailActivity;
import com.work.beauty.MiDetailActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.NewMessageAdpter;
import com.work.beauty.base.DataHelper;
import com.work.beauty.base.lib.repeat.RepeatListViewActivity;
import com.work.beauty.bean.CenterFragmentBean;
import com.work.beauty.bean.NewMessageInfo;
import com.work.beauty.broadcast.SettingInfoBroadcastManager;
import com.work.beauty.fragment.chat.ChatListActivity;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.service.SettingInfoService;
import com.work.beauty.tools.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class NewMessageActivity extends
		RepeatListViewActivity<NewMessageInfo, NewMessageAdpter> implements
		View.OnClickListener {

	private RelativeLayout activity_center_message_main_gotokefu;
	private RelativeLayout activity_center_message_main_gotozixun;
	private RelativeLayout activity_center_message_main_gotopinglun;
	private RelativeLayout activity_center_message_main_gotozan;
	private TextView hasnum_for_zixun_notread;
	private TextView hasnum_for_pinglun_notread;
	private TextView hasnum_for_zan_notread;

	/** 消息数量 **/
	private CenterFragmentBean messageNumBean = null;

	private View headView;

	private SettingInfoBroadcastManager settingManager;

	@Override
	protected void onSetTitle() {
		// The unread counts come from the "message" extra; when it is absent, processLogicHead
		// leaves the header badges untouched.
		messageNumBean = (CenterFragmentBean) getIntent().getSerializableExtra(
				"message");
		init_service();
		/** 背景色 **/
		LinearLayout backgroud_ll = (LinearLayout) getView(R.id.util_base_listview_backgroud_ll);
		// The background colour is parsed as ARGB, so "ff" makes it fully opaque.
		backgroud_ll.setBackgroundColor(Color.parseColor("#ffECECEC"));
		/** 标题 **/
		((TextView) getView(R.id.tvTitle)).setText("消息");
		/** 本宫已阅 **/
		((TextView) getView(R.id.ivRightText)).setText("本宫已阅");
		/** 是否有添加线 **/
		this.setIsWithLine(false);
		/** 无分页 **/
		this.setIsOnlyPage(true);
		/** 无显示缺省页 **/
		this.setIsShowNoData(false);
	}

	/** 初始化服务 **/
	private void init_service() {
		// The service started here is stopped in onDestroy, and the broadcast listener is
		// unregistered there as well.
		SettingInfoService.startService(this);
		settingManager = new SettingInfoBroadcastManager(this);
		settingManager
				.registerListener(new SettingInfoBroadcastManager.OnSettingInfoGetterListener() {
					@Override
					public void onSettingInfoGet(CenterFragmentBean bean) {
						if (bean != null) {
							// The unread count is read but never used, so broadcasts do not change
							// the badges.
							bean.getMessageNotReadCount();
						}
					}
				});
	}

	protected void processLogicHead() {
		/** 消息数量的显示 **/
		if (messageNumBean != null) {
			/** 咨询未读消息数量 **/
			if (messageNumBean.getZixunNotReadCount() > 0) {
				hasnum_for_zixun_notread.setVisibility(View.VISIBLE);
				hasnum_for_zixun_notread.setText(messageNumBean
						.getZixunNotReadCount() + "条未读信息");
			} else {
				hasnum_for_zixun_notread.setVisibility(View.INVISIBLE);
			}
			/** 评论未读消息数量 **/
			if (messageNumBean.getCommnetTotal() > 0) {
				hasnum_for_pinglun_notread.setVisibility(View.VISIBLE);
				hasnum_for_pinglun_notread.setText(messageNumBean
						.getCommnetTotal() + "条未读信息");
			} else {
				hasnum_for_pinglun_notread.setVisibility(View.INVISIBLE);
			}
			/** 赞未读消息数量 **/
			if (messageNumBean.getZanNotReadTotal() > 0) {
				hasnum_for_zan_notread.setVisibility(View.VISIBLE);
				hasnum_for_zan_notread.setText(messageNumBean
						.getZanNotReadTotal() + "条未读信息");
			} else {
				hasnum_for_zan_notread.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected void onBeforePTR() {

	}

	@Override
	protected void onAfterPTR() {
		// The header has to be added after the pull-to-refresh setup, because it goes onto
		// mListView.
		init_listView_head();
	}

	/** 初始化ListView的HeadView **/
	private void init_listView_head() {
		headView = LayoutInflater.from(mContext).inflate(
				R.layout.activity_center_message_main_list_head, null);
		mListView.addHeaderView(headView);
		handlerHeadView();
		processLogicHead();
	}

	/**
	 * These views live in the inflated header, but findViewById on the activity still finds them
	 * once the header is attached to the list.
	 */
	private void handlerHeadView() {
		/** 客服中心 **/
		activity_center_message_main_gotokefu = (RelativeLayout) findViewById(R.id.activity_center_message_main_gotokefu);
		/** 咨询 **/
		activity_center_message_main_gotozixun = (RelativeLayout) findViewById(R.id.activity_center_message_main_gotozixun);
		/** 评论 **/
		activity_center_message_main_gotopinglun = (RelativeLayout) findViewById(R.id.activity_center_message_main_gotopinglun);
		/** 赞 **/
		activity_center_message_main_gotozan = (RelativeLayout) findViewById(R.id.activity_center_message_main_gotozan);

		/** 咨询未读消息数量 **/
		hasnum_for_zixun_notread = (TextView) findViewById(R.id.hasnum_for_zixun_notread);
		/** 评论未读消息数量 **/
		hasnum_for_pinglun_notread = (TextView) findViewById(R.id.hasnum_for_pinglun_notread);
		/** 赞未读消息数量 **/
		hasnum_for_zan_notread = (TextView) findViewById(R.id.hasnum_for_zan_notread);
	}

	@Override
	protected java.lang.Object onDoInBackground(int page) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("sessionid", CenterFragment.info.getSessionid());
		// The request sends no page number, which matches the single-page setting made in
		// onSetTitle.
		String data = DataHelper.postURL("diary/getMessages", paramsMap,
				DataHelper.GET);
		java.lang.Object obj = mApiInter.ParserArrayList(data, NewMessageInfo.class);
		return obj;
	}

	@Override
	protected void OnNewAdapter() {
		adapter = new NewMessageAdpter(this, list);
	}

	@Override
	protected void onSetListener() {
		getView(R.id.ivRightText).setOnClickListener(this);
		// The header views must already be looked up in onAfterPTR before this runs, or these
		// calls fail on null fields.
		activity_center_message_main_gotokefu.setOnClickListener(this);
		activity_center_message_main_gotozixun.setOnClickListener(this);
		activity_center_message_main_gotopinglun.setOnClickListener(this);
		activity_center_message_main_gotozan.setOnClickListener(this);
	}

	@Override
	protected void onOwnMethod() {

	}

	@Override
	protected void onSetListViewItemClick(int position) {
		// The list header added in init_listView_head takes position 0, so data rows are shifted
		// by one.
		NewMessageInfo bean = list.get(position - 1);
		HandlerReadOnePost(bean);

		int type = bean.getType();
		// Types 1 and 2 are comments and likes: is = 0 opens a post by weibo_id, is = 1 opens a
		// diary by nid. Type 3 opens a consultation chat. Any other value opens nothing, though it
		// is still marked read.
		if (type == 1 || type == 2) {
			/** 评论或者赞 **/
			if (bean.getIs() == 0) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("weibo_id", bean.getId());
				IntentHelper.ActivityGoToRightOtherWithIntentKey(mContext,
						MiDetailActivity.class, map);
			} else if (bean.getIs() == 1) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("nid", bean.getId());
				IntentHelper.ActivityGoToRightOtherWithIntentKey(mContext,
						MiDailyDetailActivity.class, map);
			}
		} else if (type == 3) {
			/** 咨询 **/
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("qid", bean.getId());
			map.put("fromuid", bean.getFromuid());
			IntentHelper.ActivityGoToRightOtherWithIntentKey(mContext,
					CenterMyZiXunChatActivity.class, map);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_center_message_main_gotokefu: {
			/** 聊天记录 **/
			IntentHelper.ActivityGoToRightOther(mContext,
					ChatListActivity.class);
			break;
		}
		case R.id.activity_center_message_main_gotozixun: {
			/** 咨询列表 **/
			IntentHelper.ActivityGoToRightOther(mContext,
					CenterMyZiXunListActivity.class);
			break;
		}
		case R.id.activity_center_message_main_gotopinglun: {
			/** 评论列表 **/
			IntentHelper.ActivityGoToRightOther(mContext,
					CenterMessageCommentActivity.class);
			break;
		}
		case R.id.activity_center_message_main_gotozan: {
			/** 赞列表 **/
			IntentHelper.ActivityGoToRightOther(mContext,
					CenterMessageZanActivity.class);
			break;
		}
		case R.id.ivRightText: {
			/** 将全部设为已读 **/
			HandlerReadAllPost();
			break;
		}
		}
	}

	/**
	 * The row is marked read in the adapter before the server call, so the display changes even
	 * when the request then fails.
	 */
	private void HandlerReadOnePost(NewMessageInfo bean) {
		/** 界面更新 **/
		adapter.noticeThisRead(bean);
		new ReadOneTask(bean).execute();
	}

	public class ReadOneTask extends AsyncTask<Void, Void, java.lang.Object> {

		String message = "";
		NewMessageInfo bean;

		public ReadOneTask(NewMessageInfo bean) {
			this.bean = bean;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected java.lang.Object doInBackground(Void... params) {
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("sessionid", CenterFragment.info.getSessionid());
			paramsMap.put("type", "" + bean.getType());
			paramsMap.put("itemid", bean.getItemid());
			paramsMap.put("is", "" + bean.getIs());
			String data = DataHelper.postURL("diary/readMessage", paramsMap,
					DataHelper.GET);
			String state = null;
			try {
				JSONObject json = new JSONObject(data);
				state = json.getString("state");
				// "000" is the success state; any other state keeps the server notice so it can be
				// shown as a toast.
				if (!"000".equals(state))
					message = json.getString("notice");
			} catch (Exception e) {
				e.printStackTrace();
				state = null;
			}
			return state;
		}

		@Override
		protected void onPostExecute(java.lang.Object obj) {
			super.onPostExecute(obj);
			if (obj instanceof String) {
				String state = (String) obj;
				// Only a non-null state that is not "000" shows the notice; failures that give
				// null stay silent.
				if (!"000".equals(state)) {
					ToastUtil.showCustomeToast(mContext, message);
				}
			}
		}
	}

	/**
	 * All rows are marked read in the adapter before the request completes.
	 */
	private void HandlerReadAllPost() {
		/** 界面更新 **/
		((NewMessageAdpter) adapter).noticeAllRead(list);
		new ReadAllTask().execute();
	}

	public class ReadAllTask extends AsyncTask<Void, Void, java.lang.Object> {

		String message = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected java.lang.Object doInBackground(Void... params) {
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("sessionid", CenterFragment.info.getSessionid());
			// Type "4" asks the server to mark every message read at once, with no itemid.
			paramsMap.put("type", "4");
			String data = DataHelper.postURL("diary/readMessage", paramsMap,
					DataHelper.GET);
			String state = null;
			try {
				JSONObject json = new JSONObject(data);
				state = json.getString("state");
				if (!"000".equals(state))
					message = json.getString("notice");
			} catch (Exception e) {
				e.printStackTrace();
				state = null;
			}
			return state;
		}

		@Override
		protected void onPostExecute(java.lang.Object obj) {
			super.onPostExecute(obj);
			if (obj instanceof String) {
				String state = (String) obj;
				if (!"000".equals(state)) {
					ToastUtil.showCustomeToast(mContext, message);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The service is stopped and the listener unregistered before super.onDestroy, while the
		// activity is still a valid context.
		SettingInfoService.stopService(this);
		if (settingManager != null) {
			settingManager.unregisterListener();
		}
		super.onDestroy();
	}

}
