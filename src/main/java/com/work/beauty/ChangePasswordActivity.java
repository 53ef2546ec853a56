/*
 * Lets a signed-in user change their password. A tap on tvPost runs inputCheck, which trims the
 * three fields into oldPwd, newPwd and newPwdAgain. Only when they pass does it start
 * PostDataTask. The task posts those values with the session id and reads updatestate and an
 * optional notice from the JSON reply. onPostExecute then either shows a success dialog, which
 * saves the new password to preferences and closes the screen, or shows a toast.
 */
package com.work.beauty;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.UIHelper;
import com.work.beauty.net.NetConnect;
import com.work.beauty.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseSimpleActivtiy implements View.OnClickListener {
	
	private EditText edOld,edNew,edNewAgain;
	private TextView tvPost;
	/**
	 * Written by inputCheck on the UI thread and read by PostDataTask in the background, so they
	 * hold the values from the last passing check.
	 */
	private String oldPwd,newPwd,newPwdAgain;//提交到服务器的数据参数
	/**
	 * Set from the reply in doInBackground; it stays null if the reply cannot be parsed.
	 */
	private String updatestate = null;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_changepassword);
	}

	@Override
	protected void findViewById() {
		edOld=(EditText) findViewById(R.id.edOld);
		edNew=(EditText) findViewById(R.id.edNew);
		edNewAgain=(EditText) findViewById(R.id.edNewAgain);
		tvPost=(TextView) findViewById(R.id.tvPost);
		
	}

	@Override
	protected void processLogic() {
		
	}

	@Override
	protected void setListener() {
		tvPost.setOnClickListener(this);
		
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

		default:
			break;
		}
		
	}
	private void handlerPostData() {
		if(inputCheck()){	
			postDataToService();
		}
		
	}

	private void postDataToService() {
		// THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks instead of queuing
		// it on the serial default executor.
		new PostDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	/**
	 * Checks run in order and the first failure shows its toast; true is returned only when every
	 * check passes. For example, "abc12" typed twice passes the empty and match checks but fails
	 * on length.
	 */
	private boolean inputCheck() {
		boolean pass = false;
		
		oldPwd = edOld.getText().toString().trim();
		newPwd = edNew.getText().toString().trim();
		newPwdAgain = edNewAgain.getText().toString().trim();
		
		if(TextUtils.isEmpty(oldPwd)){
			ToastUtil.showCustomeToast(context, "请输入旧密码");
		}else if(TextUtils.isEmpty(newPwd)){
			ToastUtil.showCustomeToast(context, "请输入新密码");
		}else if(TextUtils.isEmpty(newPwdAgain)){
			ToastUtil.showCustomeToast(context, "请再次确认新密码");
		}else if(!(newPwd.length()>=6 && newPwd.length()<=20)){
			ToastUtil.showCustomeToast(context, "密码长度必须大于6位小于20位");
		}else if(!newPwd.equals(newPwdAgain)){
			ToastUtil.showCustomeToast(context, "两次输入的密码不一致");
		}else {
			pass = true;
		}
		return pass;
	}
	
	//发送数据到服务器的线程
    public class PostDataTask extends AsyncTask<Void, Void, Object>{
		/**
		 * Stays empty unless the reply has a "notice" key; it becomes the failure toast text.
		 */
		private String notice = "";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Object doInBackground(Void... params) {
			String result = null;
			Map<String, String> map = new HashMap<String, String>();
			// CenterFragment.info must be non-null here, because the session id is read from it.
			map.put("sessionid", CenterFragment.info.getSessionid());
			map.put("old_password",oldPwd);
			map.put("new_password", newPwd);
			map.put("confirm_new_password", newPwdAgain);
			result = new NetConnect().new_post("user/changePassword", map);
			try {
				// A reply that is not JSON, or that lacks "updatestate", raises JSONException;
				// that becomes a null result and the 数据请求错误 toast.
				JSONObject json = new JSONObject(result);
				updatestate = json.getString("updatestate");
				if (json.has("notice")) {
					notice = json.getString("notice");
				}										
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
			return updatestate;
		}
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// A String result is the server's state code: "000" means success, and any other code
			// shows the notice, which may be empty.
			if (result instanceof String) {
				String return_code = (String) result;
				if ("000".equals(return_code)) {
					UIHelper.getCustomEffectDialogOneButton(ChangePasswordActivity.this, "提示", 
							"修改成功", true, new UIHelper.InterfaceAlertOK() {
						@Override
						public void doStringAfterOK() {
							// Stores the field's current, untrimmed text under the "password"
							// preference key before closing.
							EditText ed=(EditText) findViewById(R.id.edNew);
							HashMap<String,String> map=new HashMap<String, String>();
							map.put("password",ed.getText().toString());
							UIHelper.setSP(context, map);
							finish();
						}
					});
				}else {
					ToastUtil.showCustomeToast(context, notice);
				}
			}else if(result == null){
				ToastUtil.showCustomeToast(context, "数据请求错误");
			}
		}
	}	

}
