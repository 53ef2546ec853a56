package com.work.beauty;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.bean.CenterFragmentBean;
import com.work.beauty.broadcast.SettingInfoBroadcastManager;
import com.work.beauty.fragment.chat.ChatListActivity;
import com.work.beauty.fragment.message.CenterMessageCommentActivity;
import com.work.beauty.fragment.message.CenterMessageZanActivity;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.service.SettingInfoService;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

/**
 * Message hub. It shows unread badges for consultations, comments and likes, and links to customer
 * service and each message list.
 */
public class CenterMessageMainActivity extends BaseSimpleActivtiy implements
		PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {

	private PullToRefreshListView PTRListView;
	private ListView listView;
	private View headView;

	private RelativeLayout activity_center_message_main_gotokefu;
	private RelativeLayout activity_center_message_main_gotozixun;
	private RelativeLayout activity_center_message_main_gotopinglun;
	private RelativeLayout activity_center_message_main_gotozan;

	private CenterFragmentBean messageNumBean;

	private SettingInfoBroadcastManager settingManager;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_center_message_main_list_head);
		// Counts come only from this extra. If it is absent, processLogic leaves every badge
		// unchanged.
		messageNumBean = (CenterFragmentBean) getIntent().getSerializableExtra(
				"message"); // 得到消息数量
		((TextView) findViewById(R.id.tvTitle)).setText("消息");
		init_service(); // 启动广播服务和管理
	}

	/**
	 * Starts the background count service. Whenever a broadcast reports unread messages above 0,
	 * processLogic reruns, and it redraws the badges from messageNumBean.
	 */
	private void init_service() {
		// 初始化获取消息条数的服务
		SettingInfoService.startService(this); // 启动服务

		settingManager = new SettingInfoBroadcastManager(this);
		settingManager
				.registerListener(new SettingInfoBroadcastManager.OnSettingInfoGetterListener() {
					@Override
					public void onSettingInfoGet(CenterFragmentBean bean) { // 监听消息
						if (bean != null) {
							int messageNotReadCount = bean
									.getMessageNotReadCount(); // 得到消息数量
							if (messageNotReadCount > 0) {
								CenterMessageMainActivity.this.processLogic(); // 处理逻辑
							}
						}
					}
				});
	}

	@Override
	protected void findViewById() {
		init_listView_head();
	}

	private void init_listView_head() {
		handlerHeadView();
	}

	private void handlerHeadView() {
		activity_center_message_main_gotokefu = (RelativeLayout) findViewById(R.id.activity_center_message_main_gotokefu);
		activity_center_message_main_gotozixun = (RelativeLayout) findViewById(R.id.activity_center_message_main_gotozixun);
		activity_center_message_main_gotopinglun = (RelativeLayout) findViewById(R.id.activity_center_message_main_gotopinglun);
		activity_center_message_main_gotozan = (RelativeLayout) findViewById(R.id.activity_center_message_main_gotozan);

		// These badges must be found here, before processLogic runs, or the setVisibility calls
		// would hit null.
		hasnum_for_zixun_notread = (TextView) findViewById(R.id.hasnum_for_zixun_notread);
		hasnum_for_pinglun_notread = (TextView) findViewById(R.id.hasnum_for_pinglun_notread);
		hasnum_for_zan_notread = (TextView) findViewById(R.id.hasnum_for_zan_notread);
	}

	private TextView hasnum_for_zixun_notread;
	private TextView hasnum_for_pinglun_notread;
	private TextView hasnum_for_zan_notread;

	@Override
	protected void processLogic() {
		if (messageNumBean != null) {
			// Each badge shows only for a count above 0. INVISIBLE keeps the row's layout space
			// when hidden.
			if (messageNumBean.getZixunNotReadCount() > 0) {
				hasnum_for_zixun_notread.setVisibility(View.VISIBLE);
				hasnum_for_zixun_notread.setText(messageNumBean
						.getZixunNotReadCount() + "条未读信息");
			} else {
				hasnum_for_zixun_notread.setVisibility(View.INVISIBLE);
			}

			if (messageNumBean.getCommnetTotal() > 0) {
				hasnum_for_pinglun_notread.setVisibility(View.VISIBLE);
				hasnum_for_pinglun_notread.setText(messageNumBean
						.getCommnetTotal() + "条未读信息");
			} else {
				hasnum_for_pinglun_notread.setVisibility(View.INVISIBLE);
			}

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
	protected void setListener() {
		activity_center_message_main_gotokefu.setOnClickListener(this);
		activity_center_message_main_gotozixun.setOnClickListener(this);
		activity_center_message_main_gotopinglun.setOnClickListener(this);
		activity_center_message_main_gotozan.setOnClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_center_message_main_gotokefu:
			IntentHelper
					.ActivityGoToRightOther(
							context,
							ChatListActivity.class);
			break;
		case R.id.activity_center_message_main_gotozixun:
			IntentHelper.ActivityGoToRightOther(context,
					CenterMyZiXunListActivity.class);
			break;
		case R.id.activity_center_message_main_gotopinglun:
			IntentHelper.ActivityGoToRightOther(context,
					CenterMessageCommentActivity.class);
			break;
		case R.id.activity_center_message_main_gotozan:
			IntentHelper.ActivityGoToRightOther(context,
					CenterMessageZanActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * The service is stopped and the listener unregistered before super.onDestroy, so no broadcast
	 * reaches a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		SettingInfoService.stopService(this); // 停止服务
		if (settingManager != null) {
			settingManager.unregisterListener(); // 停止后，注销广播
		}
		super.onDestroy();
	}
}
