/*
 * Binds a new phone number to the account in two server steps: request an SMS code for the new
 * number, then submit the number and the code. Clicks validate input on the UI thread, copy it
 * into fields, and start an AsyncTask whose background step calls the API and whose onPostExecute
 * turns the parsed state code into dialogs or toasts. After a code is sent, a worker thread counts
 * down and posts each tick to a Handler. The Handler updates the resend label and the
 * isRunningThread flag, which blocks new code requests. On a confirmed bind the new number is
 * returned to the caller and written into the shared profile held by CenterFragment.
 */
package com.work.beauty;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.SimpleResultBean;
import com.work.beauty.constant.Constant;
import com.work.beauty.tools.StringUtil;
import com.work.beauty.tools.ToastUtil;

/**
 * 绑定手机号
 */
public class HuiBindPhoneActivity extends BaseSimpleActivtiy implements View.OnClickListener {

	private TextView tvTitle;
	private EditText edCode;
	private TextView tvCheck;
	private TextView tvPost;
	
	private String phone;
	private ServiceAPIInter apiInter;
	private EditText edNewPhone, edOldNumber;
	/**
	 * Filled by the validation methods on the UI thread and read by the tasks' doInBackground, so
	 * validation has to run before each task starts.
	 */
	private String inputNewPhone, inputCode, inputOldNumber;
	/**
	 * Only the handler sets and clears this, so it is true from the first countdown tick until the
	 * tick that carries 0.
	 */
	private boolean isRunningThread = false;// 判断线程是否运行

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_hui_bindphone);
		Intent intent = getIntent();
		phone = intent.getStringExtra(Constant.Intent_Hui_BindPhone_Key);
		apiInter = new ServiceAPIInter(context);
	}

	@Override
	protected void findViewById() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("绑定手机号");
		edOldNumber = (EditText) findViewById(R.id.edOldNumber);
		edNewPhone = (EditText) findViewById(R.id.edNewPhone);
		edCode = (EditText) findViewById(R.id.edCode);
		tvCheck = (TextView) findViewById(R.id.tvCheck);	  
		tvPost = (TextView) findViewById(R.id.tvPost);
		// Semi-transparent dark backdrop for the progress view shown while a task runs.
		findViewById(R.id.llProgress).setBackgroundColor(Color.parseColor("#50000000"));
	}

	@Override
	protected void processLogic() {
		// Shows the current number masked by StringUtil.hidePhone only when the shared profile is
		// loaded and its phone is not the empty string.
		if (CenterFragment.info!=null&&!"".equals(CenterFragment.info.getPhone())) {
			edOldNumber.setText(StringUtil.hidePhone(CenterFragment.info.getPhone()));
		}
	}

	@Override
	protected void setListener() {
		tvCheck.setOnClickListener(this);
		tvPost.setOnClickListener(this);
	}
	@Override
	protected void someYourOwnMethod() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvPost:
			if(bindYourNewPhone()){
				new PostBindPhoneTask().execute();	
			}
			break;
		case R.id.tvCheck:
			// Both the number check and the countdown flag must pass; while a countdown runs, a
			// tap does nothing.
			if (inputYourNewPhone() && !isRunningThread) {		
				new GetCodeTask().execute();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 验证手机号码输入正确
	 */
	private boolean inputYourNewPhone() {
		// The checks run in order, and only the first failing one shows its toast.
		boolean isOK = false;
		inputNewPhone = edNewPhone.getText().toString().trim();
		if (TextUtils.isEmpty(inputNewPhone)) {
			ToastUtil.showCustomeToast(context, "请输入新号码");
		} else if (!StringUtil.isNumberOK(inputNewPhone)) {
			ToastUtil.showCustomeToast(context, "手机号码必须是11位纯数字");
		} else if (StringUtil.isNumberNot11(inputNewPhone)) {
			ToastUtil.showCustomeToast(context, "手机号码需是11位");
		} else {
			isOK = true;
		}
		return isOK;
	}

	/**
	 * 绑定新的手机号
	 */
	private boolean bindYourNewPhone() {
		boolean isOK = false;
		inputOldNumber = edOldNumber.getText().toString().trim();
		inputNewPhone = edNewPhone.getText().toString().trim();
		inputCode = edCode.getText().toString().trim();
		// Only emptiness is checked here; the new number is not run through the format checks of
		// inputYourNewPhone.
		if (TextUtils.isEmpty(inputNewPhone)) {
			ToastUtil.showCustomeToast(context, "请输入新号码");
		} else if (TextUtils.isEmpty(inputCode)) {
			ToastUtil.showCustomeToast(context, "请输入验证码");
		} else {
			isOK = true;
		}
		return isOK;
	}
	public class GetCodeTask extends AsyncTask<Void, Void, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			MyUIHelper.showViewByAnimation(HuiBindPhoneActivity.this, R.id.llProgress);
		}

		@Override
		protected Object doInBackground(Void... params) {
			// Sends inputNewPhone as captured when the click was validated.
			String jsonString = apiInter.APIBindSendSms(inputNewPhone);
			SimpleResultBean obj = apiInter.ParserBindSendSms(jsonString);
			return obj;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			MyUIHelper.hideViewByAnimation(HuiBindPhoneActivity.this, R.id.llProgress);
			if(result instanceof SimpleResultBean){
				SimpleResultBean info=((SimpleResultBean) result);
				handlerUIData(info);
			}
			
		}
	}
	public class PostBindPhoneTask extends AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			MyUIHelper.showViewByAnimation(HuiBindPhoneActivity.this, R.id.llProgress);
		}

		@Override
		protected Object doInBackground(Void... params) {
			// Sends the number and code captured by bindYourNewPhone.
			String jsonString = apiInter.APIBindPhone(inputNewPhone, inputCode);
			SimpleResultBean obj=apiInter.ParserBindPhone(jsonString);
			return obj;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			MyUIHelper.hideViewByAnimation(HuiBindPhoneActivity.this, R.id.llProgress);
			if (result instanceof SimpleResultBean) {
				SimpleResultBean info = (SimpleResultBean) result;
				handlerBandUIData(info);
			}
		}
	}
	public void handlerBandUIData(SimpleResultBean info) {
		// "000" is the success state; any other state shows the server's notice in a plain dialog.
		String state=info.state;
		final String notice=info.notice;
		if("000".equals(state)){
			UIHelper.getCustomEffectDialogOneButton(this, "提示", notice, true,new UIHelper.InterfaceAlertOK() {
				@Override
				public void doStringAfterOK() {
					
					// Runs only when the user confirms the success dialog, so the result and the
					// cached phone change at that moment.
					Intent mIntent = new Intent();
					mIntent.putExtra("new_tel", inputNewPhone);
					setResult(RESULT_OK, mIntent);
					// Overwrites the cached phone with the new number when the shared info is
					// loaded.
					if(CenterFragment.info != null){
						CenterFragment.info.setPhone(inputNewPhone);						
					}
					finish();
				}
			});
		}else{
			UIHelper.getCustomEffectDialogOneButton(this, "提示", notice, false, null);
		}
		
	}
	public void handlerUIData(SimpleResultBean info) {
		String state=info.state;
		// "000" starts the countdown thread; "066" and "022" show fixed toasts and re-enable the
		// button; any other state shows nothing.
		if("000".equals(state)){
			UIHelper.getCustomEffectDialogOneButton(this, "提示", "短信码已发送，请注意接收", true, null);
			new Thread(count).start();
		}else if("066".equals(state)){
			ToastUtil.showCustomeToast(context, "此手机号已被注册");
			tvCheck.setEnabled(true);
		}else if("022".equals(state)){
			ToastUtil.showCustomeToast(context, "发送短信需间隔2分钟");
			tvCheck.setEnabled(true);
		}
	}

	// 重发倒计时，每秒通知一次 handler
	private Runnable count = new Runnable() {

		@Override
		public void run() {
			// Posts 61 ticks, counting 60 down to 0 about one second apart, with the remaining
			// count carried in arg1.
			int i = 60;
			while (i >= 0) {
				handler.obtainMessage(0, i, 0).sendToTarget();
				i--;
				try {
					// An interruption is only logged, and the loop keeps counting.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Created during construction on the UI thread, so handleMessage runs there and may touch
	 * views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int i=msg.arg1;
			// A positive count shows "重发(n)" and blocks clicks; the final 0 restores the label and
			// clickability and clears the flag.
			if (i > 0) {
				tvCheck.setText("重发(" + i + ")");
				isRunningThread = true;
				tvCheck.setClickable(false);
			} else {
				tvCheck.setText("重发");
				tvCheck.setEnabled(true);
				isRunningThread = false;
				tvCheck.setClickable(true);
			}
		}
	};
}
