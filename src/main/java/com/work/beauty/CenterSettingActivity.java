/*
 * Settings screen that shows the user's masked phone and sends each settings row to its screen, to
 * a customer-service phone dialog, or to logout. Logout takes two steps. handlerLoingOut shows a
 * confirm/cancel action sheet, and its confirm button calls handlerLoginOut, which posts the
 * session id to the logout endpoint through a BaseHandler. getData turns the JSON reply into a
 * UserLoginOutInfo on success or into the server's notice otherwise. processData signs out locally
 * only for a success result.
 */
package com.work.beauty;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.BaseHandler;
import com.work.beauty.base.BaseSimpleFragmentActivtiy;
import com.work.beauty.base.UIHelper;
import com.work.beauty.broadcast.LogoutBroadcastManager;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.other.openim.OpenIDInit;
import com.work.beauty.tools.StringUtil;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.dialog.ActionSheet;

import java.util.HashMap;

import org.json.JSONObject;

public class CenterSettingActivity extends BaseSimpleFragmentActivtiy implements View.OnClickListener {

	private RelativeLayout goto_changephone;
	private RelativeLayout goto_loginout;
	private RelativeLayout goto_changepassword;
	private RelativeLayout goto_update;
	private RelativeLayout goto_aboutus;
	private RelativeLayout goto_kefutel;
	private RelativeLayout goto_privacypolicy;
	private TextView tv_changephone;

	@Override
	protected void infalteView() {
		setContentView(R.layout.v2_activity_center_setting);
	}

	@Override
	protected void findViewById() {
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("设置");

		goto_changephone = (RelativeLayout) findViewById(R.id.goto_changephone);
		goto_loginout = (RelativeLayout) findViewById(R.id.goto_loginout);
		goto_changepassword = (RelativeLayout) findViewById(R.id.goto_changepassword);
		goto_update = (RelativeLayout) findViewById(R.id.goto_update);

		goto_aboutus = (RelativeLayout) findViewById(R.id.goto_aboutus);
		goto_kefutel = (RelativeLayout) findViewById(R.id.goto_kefutel);
		goto_privacypolicy = (RelativeLayout) findViewById(R.id.goto_privacypolicy);
		tv_changephone = (TextView) findViewById(R.id.tv_changephone);
	}

	@Override
	protected void processLogic() {
		// The phone is masked and shown only when a user is loaded and the phone is not the empty
		// string; otherwise the row keeps its layout text.
		if (CenterFragment.info != null && !"".equals(CenterFragment.info.getPhone())) {
			tv_changephone.setText(StringUtil.hidePhone(CenterFragment.info.getPhone()));
		}
	}

	@Override
	protected void setListener() {
		goto_changephone.setOnClickListener(this);
		goto_changepassword.setOnClickListener(this);
		goto_update.setOnClickListener(this);
		goto_aboutus.setOnClickListener(this);
		goto_kefutel.setOnClickListener(this);
		goto_privacypolicy.setOnClickListener(this);
		// All seven rows share this activity as listener and are told apart by view id in onClick.
		goto_loginout.setOnClickListener(this);

	}

	@Override
	protected void someYourOwnMethod() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goto_changepassword:
			IntentHelper.ActivityGoToRightOther(context, ChangePasswordActivity.class);
			break;
		case R.id.goto_changephone:
			IntentHelper.ActivityGoToRightOther(context, HuiBindPhoneActivity.class);
			break;
		case R.id.goto_privacypolicy:
			IntentHelper.ActivityGoToRightOther(context, CenterSettingPrivacyPolicyActivity.class);
			break;
		case R.id.goto_kefutel:
			// This row opens a phone dialog for the customer-service number instead of a new
			// screen.
			UIHelper.getCustomEffectPhoneDialog(context, "400-0000-000");
			break;
		case R.id.goto_aboutus:
			IntentHelper.ActivityGoToRightOther(context, CenterSettingAboutUsActivity.class);
			break;
		case R.id.goto_update:
			IntentHelper.ActivityGoToRightOther(context, CenterSettingUpdateActivity.class);
			break;
		case R.id.goto_loginout:
			// Logout does not act at once; it first asks for confirmation.
			handlerLoingOut();
			break;
		}

	}

	/**
	 * 处理退出
	 */
	private void handlerLoingOut() {
		// The theme is set before the sheet is created, so the sheet is built under this style.
		setTheme(R.style.ActionSheetStyleIOS7);
		ActionSheet
				.createBuilder(CenterSettingActivity.this, getSupportFragmentManager())
				.setCancelButtonTitle("取消")
				.setOtherButtonTitles("确定")
				.setCancelableOnTouchOutside(true)
				.setListener(new ActionSheet.ActionSheetListener() {
					@Override
					public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
					}

					@Override
					public void onOtherButtonClick(ActionSheet actionSheet, int index) {
						switch (index) {
						// Index 0 is the only other button, the confirm one, so this is the only
						// path to the network logout.
						case 0:
							handlerLoginOut();
							break;
						}
					}
				}).show();

	}

	private void handlerLoginOut() {

		new BaseHandler(context, new BaseHandler.DataCallback<Object>() {

			@Override
			public Object getData() {
				HashMap<String, String> map = new HashMap<String, String>();
				// CenterFragment.info is read without a null check, so it has to be set when
				// logout runs.
				map.put("sessionid", CenterFragment.info.getSessionid());
				NetConnect connection = new NetConnect();
				String data = connection.new_post("user/logout", map, true);

				Object object = null;
				try {
					JSONObject jsonObject = new JSONObject(data);
					String state = jsonObject.getString("state");
					// "000" marks success, and only then is sessionClear read; for any other state
					// the reply's notice becomes the result.
					if ("000".equals(state)) {
						String sessionClear = jsonObject.getString("sessionClear");
						UserLoginOutInfo loginOutInfo = new UserLoginOutInfo();
						loginOutInfo.setSessionClear(sessionClear);
						loginOutInfo.setState(state);
						object = loginOutInfo;
					} else {
						String notice = jsonObject.getString("notice");
						object = notice;
					}

				} catch (Exception e) {
					// Malformed JSON or a missing key leaves object null, which processData treats
					// as a failure.
					e.printStackTrace();
				}

				return object;
			}

			@Override
			public void processData(Object obj) {
				boolean isLoginOut = false;
				// the server notice (a String) or null arrives here when logout failed
				UserLoginOutInfo loginOutInfo = obj instanceof UserLoginOutInfo ? (UserLoginOutInfo) obj : null;

				if (loginOutInfo != null && "000".equals(loginOutInfo.getState())) {
					// 发送注销广播
					LogoutBroadcastManager.sendBroadcast(context);
					isLoginOut = true;
				}
				// Local sign-out happens only after the server accepts the logout; a failure
				// leaves the stored login keys and the IM session untouched.
				if (isLoginOut) {
					HashMap<String, String> map = new HashMap<String, String>();
					// Each of the six stored login keys is passed to UIHelper.setSP with a null
					// value.
					map.put("sp_username", null);
					map.put("password", null);
					map.put("sp_openid", null);
					map.put("sp_weibo_name", null);
					map.put("sp_weixin_id", null);
					map.put("sp_weixin_name", null);

					// 清空SP
					UIHelper.setSP(context, map);

					// 关闭IM
					OpenIDInit.clearOpenIM(CenterSettingActivity.this);

					finish();

					// Calling overridePendingTransition right after finish sets the slide
					// animation used when leaving this screen.
					overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
				} else {
					ToastUtil.showCustomeToast(context, "注销失败");
				}
			}
		});
	}

	/**
	 * Carries the parsed success reply from getData to processData, which reads only its state.
	 */
	class UserLoginOutInfo {
		private String state;

		private String sessionClear;

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getSessionClear() {
			return sessionClear;
		}

		public void setSessionClear(String sessionClear) {
			this.sessionClear = sessionClear;
		}

	}

}
