/*
 * Collects a nickname and either renames a third-party-login user or finishes phone registration
 * and signs the new user in. infalteView reads the intent: isThird picks the path, and only the
 * registration path loads the IntentRegisterInfo from the previous screen. Tapping "完成" checks
 * that the nickname is not blank, then runs PostMyNickName (third-party) or PostDataTask
 * (registration). On a "000" reply PostDataTask chains LoginTask, which stores the parsed login in
 * CenterFragment.info, saves the credentials and broadcasts the login. The fields ustate and
 * progresswheel are shared by the chained tasks, so the wheel stays visible from registration
 * until sign-in ends.
 */
package com.work.beauty;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.IntentRegisterInfo;
import com.work.beauty.bean.event.RegisterNickEvent;
import com.work.beauty.broadcast.LoginBroadcastManager;
import com.work.beauty.constant.Constant;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.BrodcastUtil;
import com.work.beauty.other.FocusHelper;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.progress.ProgressWheel;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VTRegisterNickNameActivity extends BaseSimpleActivtiy implements
		View.OnClickListener {

	/** 从注册类传输过来的用户信息 */
	public static final String IntentRegisterNickNameActivity = "registernicknameactivity";
	public static final String IntentThirdLogin = "intentthirdlogin";

	private EditText new_center_nickname;
	private TextView ivRightText;
	private ProgressWheel progresswheel;
	private boolean isThird;// 第三方登陆
	private ServiceAPIInter apiInter;

	private String nick_state = null;
	private String ustate = null;
	private String notice = "网络不太稳定,请重新尝试...";

	@Override
	protected void infalteView() {
		setContentView(R.layout.v2_activity_center_nickname);
		// Built here so LoginTask can parse the sign-in reply with it.
		apiInter = new ServiceAPIInter(context);
		((TextView) findViewById(R.id.tvTitle)).setText("注册");
		findViewById(R.id.llBack).setVisibility(View.GONE);
		// Found here rather than in findViewById(), which sets its text and so needs this to have
		// run first.
		ivRightText = (TextView) findViewById(R.id.ivRightText);
		Intent intent = getIntent();
		// A missing extra defaults to false, which selects the registration path.
		isThird = intent.getBooleanExtra(VTRegisterNickNameActivity.IntentThirdLogin, false);
		if (!isThird) {
			// On the third-party path info stays null, and LoginTask and PostDataTask are never
			// started.
			info = (IntentRegisterInfo) intent.getSerializableExtra(IntentRegisterNickNameActivity);
		}
	}

	@Override
	protected void findViewById() {
		new_center_nickname = (EditText) findViewById(R.id.new_center_nickname);
		progresswheel = (ProgressWheel) findViewById(R.id.pbLoad);
		ivRightText.setText("完成");
	}

	@Override
	protected void setListener() {
		ivRightText.setOnClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {

	}

	@Override
	protected void processLogic() {
		if (isThird) {
			// Prefills the current name from the logged-in user and puts the cursor at its end.
			if (CenterFragment.info != null) {
				new_center_nickname.setText(CenterFragment.info.getUsername());
				try {
					new_center_nickname.setSelection(CenterFragment.info
							.getUsername().length());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivRightText:
			if (inputText()) {
				if (isThird) {
					this.postNickName();
				} else {// 注册
					// Without registration data the tap does nothing.
					if (null != info) {
						postDataToService();
					}
				}
			}
			break;
		}
	}

	/**
	 * 设置昵称
	 */
	private void postNickName() {
		new PostMyNickName().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 开始处理注册的数据
	 */
	private void postDataToService() {
		new PostDataTask()
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 处理完成输入框是否正确输入
	 */
	private boolean inputText() {
		boolean flag = true;
		// Trimming means a name of only spaces counts as empty, shows a toast and blocks both
		// requests.
		String nickename = new_center_nickname.getText().toString().trim();
		if (TextUtils.isEmpty(nickename)) {
			ToastUtil.showCustomeToast(context, "请输入昵称...");
			flag = false;
		}
		return flag;
	}

	/**
	 * Sends the nickname update; a "000" state also updates the cached user and tells other
	 * screens about the new name.
	 */
	public class PostMyNickName extends AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progresswheel.setVisibility(View.VISIBLE);
		}

		@Override
		protected Object doInBackground(Void... params) {
			String state_string = null;
			HashMap<String, String> params_map = new HashMap<String, String>();
			params_map.put("nickname", new_center_nickname.getText().toString()
					.trim());
			// 获取回传数据
			String data = new NetConnect().new_get("user/updateNickname", params_map, true);
			// A null or malformed reply throws here, and the task returns null so onPostExecute
			// only hides the wheel.
			try {
				JSONObject json = new JSONObject(data);
				nick_state = json.getString("state");
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			state_string = nick_state;
			return state_string;
		}

		@Override
		protected void onPostExecute(final Object obj) {
			super.onPostExecute(obj);
			progresswheel.setVisibility(View.GONE);
			// Any state other than "000", and a null result, leave the screen open with no
			// message.
			if (obj instanceof String) {
				String state_string = (String) obj;
				if ("000".equals(state_string)) {
					ToastUtil.showMIUIToast(context, "20");
					// the Me tab shows the new name, as after the profile screen
					String name = new_center_nickname.getText().toString().trim();
					if (CenterFragment.info != null) {
						CenterFragment.info.setUsername(name);
					}
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(Constant.BroadCastChangeNameKey, name);
					BrodcastUtil.sendHashMapKeyBroadCast(context, Constant.BroadCastChangeHeadView, map);
					finish();
				}
			}
		}
	}

	/** 从注册类那边传输过来的信息 */
	private IntentRegisterInfo info;

	/**
	 * 提交注册数据并解析返回结果
	 */
	public class PostDataTask extends AsyncTask<Void, Void, Object> {
		/**
		 * Holds the server's "notice" text for this request, or null when the reply has none.
		 */
		private String reg_notice = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progresswheel.setVisibility(View.VISIBLE);
		}

		@Override
		protected Object doInBackground(Void... params) {
			Map<String, String> map = new HashMap<String, String>();
			/* 邮箱注册 不用了 */
			map.put("email", "");
			/** 电话号码 */
			map.put("phone", info.getPhone());
			/**
			 * 昵称
			 */
			map.put("nickname", new_center_nickname.getText().toString().trim());
			/** 验证码 */
			map.put("code", info.getCode());
			/** 设备SN */
			map.put("device_sn", info.getDevice_sn());
			/** 设备MAC地址 */
			map.put("device_mac", info.getDevice_mac());
			/** 密码 */
			map.put("password", info.getPassword());
			/** 确认密码 */
			map.put("confirmpassword", info.getConfirmpassword());

			SharedPreferences sp = VTRegisterNickNameActivity.this
					.getSharedPreferences("data", MODE_PRIVATE);
			// City and client ID are sent only when they were stored earlier in the "data"
			// preferences.
			if (sp != null) {
				String city = sp.getString("city", null);
				if (city != null) {
					map.put("city", city);
				}
				/* 客户端ID */
				String clientid = sp.getString("cid", null);
				if (clientid != null) {
					map.put("clientid", clientid);
				}
			}

			/* 注册类型 1 电话注册 */
			map.put("utype", "1");
			/* 类型 */
			map.put("type", "1");
			/* 此时采用POST直接提交 */
			String data = new NetConnect().new_post("user/reg", map, true);
			// ustate is a field, not a local, because onPostExecute branches on it and LoginTask
			// later overwrites it.
			try {
				JSONObject json = new JSONObject(data);
				ustate = json.getString("ustate");
				if (json.has("notice")) {
					reg_notice = json.getString("notice");
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return ustate;
		}

		@Override
		protected void onPostExecute(final Object obj) {
			super.onPostExecute(obj);
			if (obj instanceof String) {
				String message = (String) obj;
				// On success the wheel is left visible; LoginTask hides it when sign-in finishes.
				if ("000".equals(ustate)) {
					// 成功注册后直接登录
					new LoginTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					return;
				} else if ("016".equals(ustate)) {
					progresswheel.setVisibility(View.GONE);
					ToastUtil.showCustomeToast(context, "验证码错误");
					return;
				} else if ("008".equals(ustate)) {
					progresswheel.setVisibility(View.GONE);
					if (reg_notice != null) {
						ToastUtil.showCustomeToast(context, reg_notice);
					}
					return;
				} else {
					progresswheel.setVisibility(View.GONE);
					if (reg_notice == null) {
						UIHelper.getCustomEffectDialogOneButton(VTRegisterNickNameActivity.this, "提示", "注册失败,请重新尝试", true,
								null);
					} else {
						UIHelper.getCustomEffectDialogOneButton(VTRegisterNickNameActivity.this, "提示", "注册失败,失败原因："
								+ reg_notice + "", true, null);
					}
					return;
				}
			}
			// Null means the request or the JSON parse failed in doInBackground.
			if (obj == null) {
				progresswheel.setVisibility(View.GONE);
				ToastUtil.showCustomeToast(context, "数据请求错误");
				return;
			}

		}
	}

	/**
	 * Signs in with the phone number and password just registered, so the user is logged in
	 * without a separate login step.
	 */
	private class LoginTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
		}

		private String state = null;

		private String username = null;

		private String uid = null;

		private String thumb = null;

		private String session_id = null;

		@Override
		protected Void doInBackground(Void... params) {
			Map<String, String> map = new HashMap<String, String>();
			// The phone number serves as the username.
			map.put("username", info.getPhone());
			map.put("password", info.getPassword());
			SharedPreferences sp = VTRegisterNickNameActivity.this.getSharedPreferences("data", MODE_PRIVATE);
			String cid = sp.getString("cid", null);
			if (cid != null) {
				map.put("clientid", cid);
			}
			String data = new NetConnect().new_post("user/signin", map);
			JSONObject json = null;
			try {
				json = new JSONObject(data);
				// Any parse failure is logged and clears ustate, so the sign-in counts as failed.
				state = json.getString("state");
				ustate = json.getString("ustate");
				if (json.has("notice")) {
					notice = json.getString("notice");
				}
			} catch (Exception e) {
				e.printStackTrace();
				ustate = null;
			}
			// Reaching here with "000" means parsing succeeded, so json is not null for
			// FocusHelper.
			if ("000".equals(ustate)) {
				CenterFragment.info = apiInter.ParserLogin(data);
				new FocusHelper(VTRegisterNickNameActivity.this).uploadFocusIfNecessary(json);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progresswheel.setVisibility(View.GONE);
			// Saves the credentials and uid for later logins; id and type are stored as null.
			if ("000".equals(ustate)) {
				String user = info.getPhone();
				String pwd = info.getPassword();
				HashMap<String, String> mapdata = new HashMap<String, String>();
				mapdata.put("sp_username", user);
				mapdata.put("password", pwd);
				mapdata.put("id", null);
				mapdata.put("type", null);
				// CenterFragment.info was set in doInBackground on the same "000" result, so it is
				// not null here.
				mapdata.put("uid", CenterFragment.info.getUid());
				UIHelper.setSP(context, mapdata);
				// 发送登录广播
				LoginBroadcastManager.sendBroadcast(context);

				UIHelper.getCustomEffectDialogOneButton(VTRegisterNickNameActivity.this, "提示", "注册成功", true,
						new UIHelper.InterfaceAlertOK() {

							@Override
							public void doStringAfterOK() {
								// The event is posted only after the user confirms the dialog,
								// just before this screen closes.
								EventBus.getDefault().post(new RegisterNickEvent());
								finish();
							}
						});
			} else if (!"000".equals(ustate)) {
				ToastUtil.showCustomeToast(context, "登录失败");
			}
		}
	}
}
