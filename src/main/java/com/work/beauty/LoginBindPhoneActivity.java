/*
 * Binds a phone number to the signed-in account. The check button validates the number and
 * requests an SMS code through DataHelper. On success, a worker thread counts down 60 seconds, and
 * a main-thread Handler relabels and re-enables the button. The post button checks that both
 * fields are filled, then runs PostBindPhoneTask, whose parsed SimpleResultBean is shown by
 * handlerBandUIData. The right title text sends a "user/banned" request with type "0". setListener
 * relies on findViewById having assigned the view fields first, and goto_info runs on success and
 * on back press.
 */
package com.work.beauty;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.BaseSimpleHandler;
import com.work.beauty.base.DataHelper;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.SimpleResultBean;
import com.work.beauty.constant.Constant;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.StringUtil;
import com.work.beauty.tools.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginBindPhoneActivity extends BaseSimpleActivtiy implements View.OnClickListener
{	private Activity				context;
	private ServiceAPIInter			apiInter;
	private TextView				tvCheck;
	private TextView				tvPost;
	private TextView				ivRightText;
	private EditText				edNewPhone;
	private EditText				edCode;


	@Override
	protected void infalteView()
	{	setContentView(R.layout.activity_login_bindphone);
		// The context and apiInter are kept in fields because the click handlers, anonymous
		// callbacks and the background task all reuse them.
		context = this;
		apiInter = new ServiceAPIInter(context);
	}


	@Override
	protected void findViewById()
	{	TextView tvTitle =  (TextView)	findViewById(R.id.tvTitle);
				ivRightText = (TextView) findViewById(R.id.ivRightText);
		tvTitle.setText("绑定手机号");
		ivRightText.setText("不再提醒");
		edNewPhone = (EditText)	findViewById(R.id.edNewPhone);
		edCode = (EditText)	findViewById(R.id.edCode);
		tvCheck = (TextView)	findViewById(R.id.tvCheck);
		tvPost = (TextView)	findViewById(R.id.tvPost);
	}


	@Override
	protected void processLogic()
	{
		
	}


	@Override
	protected void setListener()
	{	tvCheck.setOnClickListener(this);
		tvPost.setOnClickListener(this);
		ivRightText.setOnClickListener(this);
	}


	@Override
	protected void someYourOwnMethod()
	{
		
	}


	@Override
	public void onClick(View v)
	{	switch (v.getId())
		{case R.id.tvPost:
				if (inputCheckPost())
					new PostBindPhoneTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			break;
			
		case R.id.tvCheck:
				if (inputCheckCode())
					handlerCode();
			break;
			
		case R.id.ivRightText:
				handlerNeverNotice();
			break;	
		}
	}

	
	
	/**
	 * getData returns the server state, or null when parsing fails; processData acts only on a
	 * String, so a null result shows nothing.
	 */
	private void handlerNeverNotice()
	{	new BaseSimpleHandler(context,new BaseSimpleHandler.DataCallback<Object>(){
			private String	notice;
			private String	state;

			@Override
			public Object getData()
			{	HashMap<String, String> map = new HashMap<String, String>();
				map.put("type", "0");
				// CenterFragment.info must be non-null here, since its session id is read without
				// a check.
				map.put("sessionid", CenterFragment.info.getSessionid());
				String data = new NetConnect().new_get("user/banned", map);
				try
				{	JSONObject json = new JSONObject(data);
    				state = json.getString("state");
    				if( !"000".equals(state)&&json.has("notice") ){
	    				notice = json.getString("notice");
    				}
				} catch (Exception e)
				{	e.printStackTrace();
					return null;
				}
				return state;
			}

			@Override
			public void processData(Object obj)
			{	if(obj instanceof String)
				{	String state_string = (String) obj;
	    			if("000".equals(state_string)){
	    				UIHelper.getCustomEffectDialogOneButton(LoginBindPhoneActivity.this, "提示", "以后不再提醒成功", true, new UIHelper.InterfaceAlertOK()
						{	@Override
							public void doStringAfterOK()
							{
								goto_info();
								finish();
							}
						});
	        		}else{
	    				ToastUtil.showCustomeToast(context, notice);
	    			}
				}
			}});
	}
	
	
	/**
	 * The server notice is shown in both branches; only state "000" passes a callback that opens
	 * the info screen and closes this one, while other states show a dialog with no callback.
	 */
	public void handlerBandUIData(SimpleResultBean info)
	{	String state = info.state;
		final String notice = info.notice;
		
		if ("000".equals(state))
		{
			UIHelper.getCustomEffectDialogOneButton(this, "提示", notice, true, new UIHelper.InterfaceAlertOK()
			{	@Override
				public void doStringAfterOK()
				{goto_info();
					finish();
				}
			});

		} else
			UIHelper.getCustomEffectDialogOneButton(this, "提示", notice, false, null);
	}

	
	private void handlerCode()
	{	tvCheck.setEnabled(false);
		tvCheck.setText("重发");
		String phone_ed = edNewPhone.getText().toString().trim();
		DataHelper.getCodeFromService(this, phone_ed,new DataHelper.OnGetCodeListener(){
			@Override
			public void setGetCode(String code)
			{	if("000".equals(code))
				{UIHelper.getCustomEffectDialogOneButton(LoginBindPhoneActivity.this, "提示", "短信码已发送，请注意接收", false, null);
					new Thread(LoginBindPhoneActivity.this.count).start();
				}else{
					tvCheck.setEnabled(true);
				}
			}});
	}
	
	
	/**
	 * Posts 61 messages with arg1 running from 60 down to 0, one per second. For example, the
	 * first message labels the button with 60, and the message with 0 restores the plain label and
	 * re-enables it.
	 */
	private Runnable	count	= new Runnable()
								{
									@Override
									public void run()
									{	int i = 60;
										while (i >= 0)
										{	handler.obtainMessage(0, i, 0).sendToTarget();
											i--;
											try
											{	Thread.sleep(1000);
											} catch (InterruptedException e)
											{	e.printStackTrace();
											}
						
										}
									}
								};
								
								
	/**
	 * The Handler is created at field initialisation on the main thread, so handleMessage runs on
	 * the UI thread; this is why the worker thread posts through it rather than touching tvCheck
	 * directly.
	 */
	private Handler handler	= new Handler()
	{	private TextView	tv	= null;

		@Override
		public void handleMessage(Message msg)
		{	int i = msg.arg1;
			tv = (TextView) findViewById(R.id.tvCheck);
			if (i > 0)
				tv.setText("重发(" + i + ")");
			else
			{	tv.setText("重发");
				tv.setEnabled(true);
			}
		}
	};
								
	private boolean inputCheckCode()
	{	String phone_ed = edNewPhone.getText().toString().trim();
		return StringUtil.setCheckUserPhoneOk(context, phone_ed);
	}
	

	/**
	 * Only emptiness is checked here, unlike inputCheckCode, which delegates phone validation to
	 * StringUtil.
	 */
	private boolean inputCheckPost()
	{	boolean b = false;
		
		String phone_ed = edNewPhone.getText().toString().trim();
		String edcode_ed = edCode.getText().toString().trim();
		if (TextUtils.isEmpty(phone_ed))
			ToastUtil.showCustomeToast(context, "请输入需要绑定的手机号");
		else if (TextUtils.isEmpty(edcode_ed))
			ToastUtil.showCustomeToast(context, "输入您收到的验证码");
		else
			b = true;
		return b;
	}
	
	
	@Override
	public void onBackPressed()
	{	goto_info();
		super.onBackPressed();
	}
	
	
	@Override
	public void finish()
	{	super.finish();
	}
	
	
	private void goto_zixun()
	{	if(CenterFragment.info!=null&&!"".equals(CenterFragment.info.getZixun())){
			IntentHelper.ActivityGoToRightOther(context, LoginConsultActivity.class);
		}
	}
	
	
	private void goto_info()
	{
		// With no logged-in info, nothing is started, so back or success simply closes this
		// screen.
		if (CenterFragment.info != null)
		{	Intent intent = new Intent(context, RegistBindUserInfoActivity.class);
			intent.putExtra(Constant.INTENT_NAME_LOGINTYPE, Constant.LOGINTYPE_THIRED);
    		startActivity(intent);
			overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
		}
	}
	
	
	/**
	 * doInBackground reads both fields, calls APIBindPhone and passes the raw response to
	 * ParserBindPhone; onPostExecute forwards only a SimpleResultBean, so any other result,
	 * including null, is ignored silently.
	 */
	public class PostBindPhoneTask extends AsyncTask<Void, Void, Object>
	{

		@Override
		protected void onPreExecute()
		{	super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Void... params)
		{	String phone_ed = edNewPhone.getText().toString().trim();
			String edcode_ed = edCode.getText().toString().trim();
			String jsonString = apiInter.APIBindPhone(phone_ed,edcode_ed);
			SimpleResultBean obj = apiInter.ParserBindPhone(jsonString);
			return obj;
		}

		@Override
		protected void onPostExecute(Object result)
		{	super.onPostExecute(result);
			if(result instanceof SimpleResultBean){
				SimpleResultBean info = (SimpleResultBean) result;
				handlerBandUIData(info);
				
			}
		}

	}
}
