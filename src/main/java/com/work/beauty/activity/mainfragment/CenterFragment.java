/*
 * Builds the 我的 tab from fragment_center and keeps it in step with the session. Broadcasts for
 * login, logout and head or name changes, plus a SettingInfoBroadcastManager listener for counts,
 * redraw the user row, the per-row numbers and the activity's badge. Every receiver and listener
 * registered in init is released in onDestroy. Rows open their screens through onClick only after
 * the login check passes. The static info field is read by other screens for the session, phone
 * and uid.
 */
package com.work.beauty.activity.mainfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.CenterDetailActivity;
import com.work.beauty.CenterJiFenListActivity;
import com.work.beauty.CenterMyBeautyDiaryActivity;
import com.work.beauty.CenterMyInviteListActivity;
import com.work.beauty.CenterMyWalletActivity;
import com.work.beauty.CenterMyZiXunListActivity;
import com.work.beauty.CenterSettingActivity;
import com.work.beauty.CenterSettingFeedBackActivity;
import com.work.beauty.R;
import com.work.beauty.VTCenterBindinfoActivity;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterFragmentBean;
import com.work.beauty.bean.UserInfo;
import com.work.beauty.broadcast.LoginBroadcastManager;
import com.work.beauty.broadcast.LogoutBroadcastManager;
import com.work.beauty.broadcast.SettingInfoBroadcastManager;
import com.work.beauty.constant.Constant;
import com.work.beauty.fragment.message.NewMessageActivity;
import com.work.beauty.fragment.v2.center.V2CenterCommentActivity;
import com.work.beauty.fragment.v2.center.V2CenterPraiseActivity;
import com.work.beauty.fragment.v2.center.order.V2OrderActivity;
import com.work.beauty.other.IntentHelper;

/**
 * 我的: the user centre tab. info is the logged-in user (null when logged out); it is cleared
 * here on the logout broadcast. The tab shows the user and the unread counts of
 * SettingInfoService, and opens the centre screens.
 */
public class CenterFragment extends Fragment implements View.OnClickListener {

	/** 当前登录的用户, null when nobody is logged in */
	public static UserInfo info;

	/**
	 * Inflated without a parent; every later view lookup in this fragment goes through it.
	 */
	private View contentView;
	private LoginBroadcastManager loginManager;
	private LogoutBroadcastManager logoutManager;
	private SettingInfoBroadcastManager settingManager;
	private BroadcastReceiver headReceiver;
	/** the last unread counts, handed to the message centre */
	private CenterFragmentBean countBean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_center, null);
		init();
		showUser();
		return contentView;
	}

	private void init() {
		// Each row gets this fragment as its click listener, so a new row needs its id here and a
		// case in onClick.
		int[] ids = { R.id.llUser, R.id.llHome, R.id.llMessage, R.id.llOrder, R.id.llWallet, R.id.llJifen,
				R.id.llInvite, R.id.llDiary, R.id.llComment, R.id.llZan, R.id.llZiXun, R.id.llBind,
				R.id.llFeedback, R.id.llSetting };
		for (int id : ids) {
			MyUIHelper.initView(contentView, id, this);
		}

		loginManager = new LoginBroadcastManager(getActivity());
		loginManager.registerBroadcast(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Redraws the user row from info, which this fragment does not set on login.
				showUser();
			}
		});
		logoutManager = new LogoutBroadcastManager(getActivity());
		logoutManager.registerBroadcast(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// 退出登录
				info = null;
				// With info cleared, showUser shows 点击登录 and the default picture, and
				// showCount(null) zeroes every count and hides the badge.
				showUser();
				showCount(null);
			}
		});
		settingManager = new SettingInfoBroadcastManager(getActivity());
		settingManager.registerListener(new SettingInfoBroadcastManager.OnSettingInfoGetterListener() {
			@Override
			public void onSettingInfoGet(CenterFragmentBean bean) {
				showCount(bean);
			}
		});
		// 头像和昵称修改后: the head is a local file path
		headReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Either extra may be missing; each is applied only when present.
				String head = intent.getStringExtra(Constant.BroadCastChangeHeadViewKey);
				String name = intent.getStringExtra(Constant.BroadCastChangeNameKey);
				if (head != null) {
					UIHelper.getImageForChatFile(head, (ImageView) contentView.findViewById(R.id.ivThumb), true);
				}
				if (name != null) {
					MyUIHelper.initTextView(contentView, R.id.tvName, name);
					if (info != null) {
						// Keeping info in step lets a later showUser show the new name instead of
						// the old one.
						info.setUsername(name);
					}
				}
			}
		};
		// Registered on the activity, so onDestroy unregisters it on that same activity.
		getActivity().registerReceiver(headReceiver, new IntentFilter(Constant.BroadCastChangeHeadView));
	}

	private void showUser() {
		ImageView iv = (ImageView) contentView.findViewById(R.id.ivThumb);
		// Shows info's name and thumbnail URL when logged in, otherwise the login prompt and the
		// default picture.
		if (info != null) {
			MyUIHelper.initTextView(contentView, R.id.tvName, info.getUsername());
			UIHelper.getImageFromServiceByImageLoader(info.getThumb(), iv);
		} else {
			MyUIHelper.initTextView(contentView, R.id.tvName, "点击登录");
			iv.setImageResource(R.drawable.image_backgroud);
		}
	}

	/** 未读数和美豆; a null bean clears them */
	private void showCount(CenterFragmentBean bean) {
		// Kept for the message centre, which therefore receives null after logout.
		countBean = bean;
		showNum(R.id.tvOrderNum, bean == null ? 0 : bean.getOrderCount());
		showNum(R.id.tvMessageNum, bean == null ? 0 : bean.getMessageNotReadCount());
		showNum(R.id.tvCommentNum, bean == null ? 0 : bean.getCommnetTotal());
		showNum(R.id.tvZanNum, bean == null ? 0 : bean.getZanNotReadTotal());
		showNum(R.id.tvZiXunNum, bean == null ? 0 : bean.getZixunNotReadCount());
		MyUIHelper.initTextView(contentView, R.id.tvJifen, bean == null || bean.getJifen() == null ? "" : bean.getJifen());
		// The badge sums messages, comments, likes and consultations but not orders. For example,
		// 0, 2, 0 and 1 sum to 3, so it shows, while an order count alone never shows it. It is
		// looked up through the activity, not contentView.
		if (bean != null && bean.getMessageNotReadCount() + bean.getCommnetTotal() + bean.getZanNotReadTotal()
				+ bean.getZixunNotReadCount() > 0) {
			MyUIHelper.showView(getActivity(), R.id.badge);
		} else {
			MyUIHelper.hideViewGONE(getActivity(), R.id.badge);
		}
	}

	/**
	 * Zero hides the number rather than showing 0.
	 */
	private void showNum(int resid, int num) {
		TextView tv = (TextView) contentView.findViewById(resid);
		tv.setText("" + num);
		tv.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// 未登录时先去登录
		if (MyIntentHelper.intentToLoginActivity(getActivity())) {
			return;
		}
		switch (v.getId()) {
		case R.id.llUser:
			IntentHelper.ActivityGoToRightOther(getActivity(), CenterDetailActivity.class);
			break;
		case R.id.llHome:
			IntentHelper.ActivityGoToCenterInfo(getActivity(), info.getUid());
			break;
		case R.id.llMessage:
			Bundle message = new Bundle();
			// Passes the last counts, or null if none have arrived yet or the user has logged out.
			message.putSerializable("message", countBean);
			MyIntentHelper.intentTo(getActivity(), NewMessageActivity.class, message);
			break;
		case R.id.llOrder:
			IntentHelper.ActivityGoToRightOther(getActivity(), V2OrderActivity.class);
			break;
		case R.id.llWallet:
			IntentHelper.ActivityGoToRightOther(getActivity(), CenterMyWalletActivity.class);
			break;
		case R.id.llJifen:
			IntentHelper.ActivityGoToRightOther(getActivity(), CenterJiFenListActivity.class);
			break;
		case R.id.llInvite:
			IntentHelper.ActivityGoToRightOther(getActivity(), CenterMyInviteListActivity.class);
			break;
		case R.id.llDiary:
			IntentHelper.ActivityGoToRightOther(getActivity(), CenterMyBeautyDiaryActivity.class);
			break;
		case R.id.llComment:
			IntentHelper.ActivityGoToRightOther(getActivity(), V2CenterCommentActivity.class);
			break;
		case R.id.llZan:
			IntentHelper.ActivityGoToRightOther(getActivity(), V2CenterPraiseActivity.class);
			break;
		case R.id.llZiXun:
			IntentHelper.ActivityGoToRightOther(getActivity(), CenterMyZiXunListActivity.class);
			break;
		case R.id.llBind:
			IntentHelper.ActivityGoToRightOther(getActivity(), VTCenterBindinfoActivity.class);
			break;
		case R.id.llFeedback:
			IntentHelper.ActivityGoToRightOther(getActivity(), CenterSettingFeedBackActivity.class);
			break;
		case R.id.llSetting:
			IntentHelper.ActivityGoToRightOther(getActivity(), CenterSettingActivity.class);
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Undoes each registration made in init, which runs from onCreateView, so these calls rely
		// on the view having been created.
		loginManager.unregisterBroadcast();
		logoutManager.unregisterBroadcast();
		settingManager.unregisterListener();
		getActivity().unregisterReceiver(headReceiver);
		super.onDestroy();
	}
}
