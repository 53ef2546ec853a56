/*
 * Resets an account password in two steps: the phone number is sent to "user/sendsms" to request
 * an SMS code, and then the phone, code and new password are posted to "user/resetPassword". Both
 * requests run as AsyncTasks on the thread-pool executor. Each writes the parsed reply into shared
 * activity fields such as state and notice, and returns the state string that its onPostExecute
 * branches on. A countdown thread sends one message per second through MyHandler to doHandler,
 * which relabels the code button and re-enables it at 0. Text watchers on the three inputs keep
 * isCanLogin in step with whether all of them hold text, and a submit goes out only when that flag
 * is set and inputCheck passes.
 */
package com.work.beauty;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.UIHelper;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.StaticHandler;
import com.work.beauty.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseSimpleActivtiy implements
		View.OnClickListener {

	/**
	 * state : 返回状态码
	 * <p>
	 * ustate : 会员状态
	 * <p>
	 * username : 会员昵称
	 * <p>
	 * uid : 会员id
	 * <p>
	 * thumb : 用户头像
	 * <p>
	 * sessionid : token
	 * <p>
	 * notice : 提示语
	 */
	private String state, vcode;
	private String ustate = null;
	private String username = null;
	private String uid = null;
	private String thumb = null;
	private String session_id = null;
	private String notice = null;

	private TextView tvPost, tvCheck;
	private EditText edPhone, edCheck, edPwd;

	/**
	 * Sends 60 down to 0 as arg1 of a message with what 0, sleeping one second after each, so
	 * doHandler gets 61 updates over about a minute; GetCodeTask runs this on a new Thread, not
	 * through the handler queue.
	 */
	private Runnable count = new Runnable() {
		@Override
		public void run() {
			int timeNum = 60;
			while (timeNum >= 0) {
				handler.obtainMessage(0, timeNum, 0).sendToTarget();

				timeNum--;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	};

	/**
	 * Wraps this activity in StaticHandler, whose handleMessageOnOwnerExist callback below passes
	 * each message on to doHandler.
	 */
	private MyHandler handler = new MyHandler(this);

	static class MyHandler extends
			StaticHandler<ForgetPasswordActivity> {

		public MyHandler(ForgetPasswordActivity owner) {
			super(owner);
		}

		@Override
		public void handleMessageOnOwnerExist(Message msg) {
			// 取得外部类对象的实例
			getOwner().doHandler(msg);
		}

	}

	private String code;
	private String phone;
	private String pwd;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_forgetpwd);

	}

	@Override
	protected void findViewById() {
		edPhone = (EditText) findViewById(R.id.edPhone);
		edCheck = (EditText) findViewById(R.id.edCheck);
		edPwd = (EditText) findViewById(R.id.edPwd);

		tvPost = (TextView) findViewById(R.id.tvPost);
		tvCheck = (TextView) findViewById(R.id.tvCheck);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void setListener() {
		tvCheck.setOnClickListener(this);
		tvPost.setOnClickListener(this);

		initListener();
	}

	@Override
	protected void someYourOwnMethod() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvPost:
			handlerPostData();
			break;
		case R.id.tvCheck:
			handlerGetCode(); // 获取手机验证码
			break;
		}

	}

	private void handlerGetCode() {

		String phone = getPhoneNumber();
		// Only the length is checked before requesting a code, so a 10-character entry shows the
		// toast and sends nothing.
		if (phone.length() != 11) { // 手机号应为11位
			ToastUtil.showCustomeToast(context, "请输入正确的手机号");
		} else {
			// The button is disabled before the request is sent, so repeated taps start no second
			// request. It is re-enabled by any reply other than 000, by a failed request, or by
			// the countdown reaching 0.
			tvCheck.setEnabled(false);
			tvCheck.setText("重发");
			getCodeFromService();
		}

	}

	private void handlerPostData() { // 点击完成按钮
		boolean isInputOK = inputCheck();
		if (isInputOK == true) {
			postDataToService();
		}
	}

	/**
	 * Trims and stores all three inputs in the phone, code and pwd fields that PostDataTask sends
	 * later, then checks them in order and toasts only the first failure; for example, a
	 * 5-character password fails the 6-20 range.
	 */
	private boolean inputCheck() {
		boolean isCheckSucess = false;
		phone = edPhone.getText().toString().trim();
		code = edCheck.getText().toString().trim();
		pwd = edPwd.getText().toString().trim();

		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showCustomeToast(context, "请输入正确的手机号");
		} else if (phone.length() != 11) {
			ToastUtil.showCustomeToast(context, "手机号码为11位");
		} else if (TextUtils.isEmpty(code) || code.length() == 0) {
			ToastUtil.showCustomeToast(context, "请输入验证码");
		} else if (TextUtils.isEmpty(pwd)) {
			ToastUtil.showCustomeToast(context, "请输入新密码");
		} else if (pwd.length() < 6 || pwd.length() > 20) {
			ToastUtil.showCustomeToast(context, "请输入6-20位的密码");

		} else {
			isCheckSucess = true;
		}
		return isCheckSucess;
	}

	/**
	 * 数据交付给服务器
	 */

	private void postDataToService() {
		// isCanLogin is maintained by the watch listeners; when it is false the tap sends nothing
		// and shows no message, even though inputCheck passed.
		if (isCanLogin == true) {
			new PostDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * 获取短信验证码
	 */
	private void getCodeFromService() {
		new GetCodeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 用户请求获取短信验证码
	 * 
	 */
	public class GetCodeTask extends AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Object doInBackground(Void... parames) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("phone", getPhoneNumber());
			params.put("type", "1");

			// The reply is parsed on the worker thread; any parse failure returns null, which
			// onPostExecute reports as a request error.
			String json = new NetConnect().new_get("user/sendsms", params, true);

			try {
				JSONObject minetJson;
				minetJson = new JSONObject(json);
				state = minetJson.getString("state");
				if (minetJson.has("vcode")) {
					vcode = minetJson.getString("vcode");
				}

				// notice is read only for non-success replies and feeds the fallback toast; if the
				// key is absent, the previous value stays.
				if (!"000".equals(state)) {
					if (minetJson.has("notice")) {
						notice = minetJson.getString("notice");
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			} catch (Exception e) {
				return null;
			}

			return state;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			// On "000" the countdown starts and the button stays disabled until it ends; every
			// other outcome, including null, re-enables the button at once.
			if (obj instanceof String) {
				String state_string = (String) obj;
				if ("000".equals(state_string)) { // 成功
					ToastUtil.showCustomeToast(context, "短信码已发送，请注意接收");
					new Thread(count).start();

				} else if ("067".equals(state_string)) {
					ToastUtil.showCustomeToast(context, "此手机号不存在");
					tvCheck.setEnabled(true);
				} else if ("022".equals(state_string)) {
					ToastUtil.showCustomeToast(context, "发送短信需间隔2分钟");
					tvCheck.setEnabled(true);
				} else {
					ToastUtil.showCustomeToast(context, notice);
					tvCheck.setEnabled(true);
				}
			} else if (obj == null) {
				ToastUtil.showCustomeToast(context, "数据请求错误");
				tvCheck.setEnabled(true);
			}
		}
	}

	private String getPhoneNumber() {
		String phone = edPhone.getText().toString().trim();
		return phone;
	}

	/**
	 * arg1 holds the seconds left; while it is above 0 the label shows the count, for example
	 * "重发(42)", and at 0 the plain label returns and the button is enabled again.
	 */
	public void doHandler(Message msg) {
		int what = msg.arg1;
		TextView tv = (TextView) findViewById(R.id.tvCheck);
		if (what > 0) {
			tv.setText("重发(" + what + ")");
		} else {
			tv.setText("重发");
			tv.setEnabled(true);
		}
	}

	/**
	 * 用户请求找回密码
	 * 
	 */
	public class PostDataTask extends AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Object doInBackground(Void... parames) {
			Map<String, String> params = new HashMap<String, String>();
			// The phone is read from the field again at send time, while code and pwd are the
			// values captured by inputCheck.
			params.put("phone", getPhoneNumber());
			params.put("code", code);
			params.put("newpass", pwd);

			String getJson = new NetConnect().new_post("user/resetPassword",
					params, true);

			try {
				JSONObject minetJson;
				minetJson = new JSONObject(getJson);
				// Each key is copied only when present, so a missing key leaves the value from an
				// earlier reply, including the state set by GetCodeTask.
				if (minetJson.has("state"))
					state = minetJson.getString("state");

				if (minetJson.has("ustate"))
					ustate = minetJson.getString("ustate");

				if (minetJson.has("username"))
					username = minetJson.getString("username");

				if (minetJson.has("uid"))
					uid = minetJson.getString("uid");

				if (minetJson.has("thumb"))
					thumb = minetJson.getString("thumb");

				if (minetJson.has("sessionid"))
					session_id = minetJson.getString("sessionid");
				if (minetJson.has("notice"))
					notice = minetJson.getString("notice");

			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
			return state;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			if (obj instanceof String) {
				String state_string = (String) obj;
				// Success opens a one-button dialog, and the activity finishes only after OK is
				// pressed.
				if ("000".equals(state_string)) { // 成功
					UIHelper.getCustomEffectDialogOneButton(
							ForgetPasswordActivity.this, "提示", "找回成功", true,
							new UIHelper.InterfaceAlertOK() {
								@Override
								public void doStringAfterOK() {
									ForgetPasswordActivity.this.finish();
								}
							});
				} else {
					ToastUtil.showCustomeToast(context, notice);
				}
			} else if (obj == null) {
				ToastUtil.showCustomeToast(context, "数据请求错误");
			}
		}
	}

	private boolean isCanLogin = false;
	/**
	 * Latest contents of the three inputs, shared by all watch instances.
	 */
	private CharSequence str_phone = "", str_check = "", str_pwd = "";

	private void initListener() {
		edPhone.addTextChangedListener(new watch(edPhone));
		edCheck.addTextChangedListener(new watch(edCheck));
		edPwd.addTextChangedListener(new watch(edPwd));
	}

	/**
	 * 内部监听类
	 * */
	private class watch implements TextWatcher {

		private EditText edText = null;

		public watch(EditText id) {
			edText = id;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		/**
		 * Reads all three fields, then replaces the one being edited with s, because that field's
		 * getText may not yet reflect the change. For example, with phone and code filled, typing
		 * the first password character makes all three non-empty, turns tvPost white and sets
		 * isCanLogin; s is untrimmed, so a lone space in the edited field counts as text.
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			str_phone = edPhone.getText().toString().trim();
			str_check = edCheck.getText().toString().trim();
			str_pwd = edPwd.getText().toString().trim();
			if (edText == edPhone) {
				str_phone = s;
			} else if (edText == edCheck) {
				str_check = s;
			} else if (edText == edPwd) {
				str_pwd = s;
			}

			if (str_phone.length() > 0 && str_check.length() > 0 && str_pwd.length() > 0) {
				((TextView) findViewById(R.id.tvPost)).setTextColor(Color
						.parseColor("#FFFFFF"));
				isCanLogin = true;
			}

			// #60FFFFFF is white with partial alpha, so the button dims as soon as any field is
			// empty.
			if (str_phone.length() == 0 || str_check.length() == 0 || str_pwd.length() == 0) {
				((TextView) findViewById(R.id.tvPost)).setTextColor(Color
						.parseColor("#60FFFFFF"));
				isCanLogin = false;
			}

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes any queued posts of count from the handler.
		if (handler != null) {
			handler.removeCallbacks(count);
		}
	}
}
