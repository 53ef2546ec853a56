/*
 * Runs a phone-number registration screen. Tapping the code button checks the phone length and
 * asks the server for an SMS code on a background task. On the "000" reply, a countdown thread
 * posts one tick per second to a main-thread Handler that relabels and later re-enables the
 * button. Submitting runs inputCheck, which fills the shared phone, code and pwd fields, then
 * PostDataTask reads them and posts user/reg; on "000" it opens the nickname screen with the same
 * data and finishes. The activity is registered with EventBus from infalteView until onDestroy,
 * and a RegisterNickEvent closes it.
 */
package com.work.beauty;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.work.beauty.other.FocusHelper;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.other.update.AppPhoneUtil;
import com.work.beauty.tools.PhoneUtil;
import com.work.beauty.tools.StringUtil;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.progress.ProgressWheel;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterActivity extends BaseSimpleActivtiy implements View.OnClickListener{
	
	private EditText edPhone;
	private EditText edCheck;
	private EditText edPwd;
	private TextView tvPost;
	private TextView tvGetCheck;
	private TextView tvCheck;
	private LinearLayout llShowPwd;
	/**
	 * False while the password is masked; show_pwd reads it to pick the opposite state and then
	 * flips it.
	 */
	private boolean bShowPwd=false;
	/**
	 * Starts true, meaning the privacy terms count as accepted; inputCheck refuses to submit while
	 * it is false.
	 */
	private boolean bShowPriv=true;
	private LinearLayout llShowPriv;
	private TextView register_goto_private;

    /**
     * 获取验证码的进度条
     */
    private ProgressWheel progresswheel;

    private ServiceAPIInter apiInter;

    /**
     * phone, code and pwd are written by inputCheck on the UI thread before PostDataTask reads
     * them in the background; ustate is written by the background tasks and read again in their
     * onPostExecute.
     */
    private String phone,code,pwd,ustate=null;

	private TextView register_goto_login;

    @Override
	protected void infalteView() {
		setContentView(R.layout.activity_register);
		apiInter=new ServiceAPIInter(context);
        // Registration here pairs with the unregister in onDestroy, so RegisterNickEvent can reach
        // onEventMainThread for the whole life of the screen.
        EventBus.getDefault().register(this);
	}

	@Override
	protected void findViewById() {
		edPhone=(EditText)findViewById(R.id.edPhone);
		edCheck=(EditText)findViewById(R.id.edCheck);
		edPwd=(EditText)findViewById(R.id.edPwd);
		tvPost=(TextView)findViewById(R.id.tvPost);
		tvGetCheck=(TextView)findViewById(R.id.tvGetCheck);
		tvCheck=(TextView)findViewById(R.id.tvCheck);
		llShowPwd=(LinearLayout)findViewById(R.id.llShowPwd);
		progresswheel=(ProgressWheel)findViewById(R.id.pbLoad);
		llShowPriv=(LinearLayout)findViewById(R.id.llShowPriv);
		register_goto_private=(TextView)findViewById(R.id.register_goto_private);
		register_goto_login=(TextView)findViewById(R.id.register_goto_login);
		register_goto_private.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//设置下划线方式
	}

	@Override
	protected void processLogic() {
		
	}

	@Override
	protected void setListener() {
		tvCheck.setOnClickListener(this);
		tvPost.setOnClickListener(this);
		llShowPwd.setOnClickListener(this);
		llShowPriv.setOnClickListener(this);
		register_goto_private.setOnClickListener(this);
		register_goto_login.setOnClickListener(this);
		// Must run after findViewById, because initListener attaches watchers to edPhone, edCheck
		// and edPwd, which are null before then.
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
			handlerGetCode();
			break;
		case R.id.tvGetCheck:
			tvGetCheck.setText("请输入验证码:"+vcode);
			tvGetCheck.setBackgroundColor(Color.parseColor("#FFf0eff5"));
			tvGetCheck.setTextColor(Color.parseColor("#FF666666"));
			tvGetCheck.setClickable(false);
			if(vcode!=null){
				edCheck.setText(vcode);
			}
			break;
		case R.id.llShowPwd:
			show_pwd();
			break;
		case R.id.register_goto_login:
			finish();
			break;
		case R.id.llShowPriv:
			show_priv();
			break;
		case R.id.register_goto_private:
			IntentHelper.ActivityGoToRightOther(context, CenterSettingPrivacyPolicyActivity.class);
			break;
		default:
			break;
		}
	}

	//隐藏显示密码输入框的内容
	private void show_pwd() {
		ImageView ll=(ImageView)findViewById(R.id.llShowPwdBg);
		EditText pwd=(EditText)findViewById(R.id.edPwd);
		// When the text is visible (true), mask it again; otherwise show plain text. The flag
		// flips afterwards, so each tap alternates the two states.
		if(bShowPwd)
		{
			ll.setBackgroundResource(R.drawable.grzl_icon12);
			pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		else
		{
			ll.setBackgroundResource(R.drawable.grzl_icon13);
			pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
		bShowPwd=!bShowPwd;
		
	}
	
	//切换是否同意隐私条款
	private void show_priv() {
		LinearLayout ll=(LinearLayout)findViewById(R.id.llShowPrivBg);
		// Gray circle means not agreed; the flip after the branch makes each tap alternate between
		// agreed and not agreed.
		if(bShowPriv)
		{
			ll.setBackgroundResource(R.drawable.activity_consult_gray_circle);
		}
		else
		{
			ll.setBackgroundResource(R.drawable.activity_consult_circle);
		}
		bShowPriv=!bShowPriv;
	}
	
	//判断输入的信息是否合法
	private void handlerPostData() {
		if(inputCheck()){
			postDataToService();
		}
	}
	
	//异步任务，向服务器提交请求
	private void postDataToService() {

        // THREAD_POOL_EXECUTOR lets the request run alongside any other AsyncTask instead of
        // waiting behind it on the default serial executor.
        new PostDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	//判断输入数据是否合法
	private boolean inputCheck() {
		boolean isok=false;
		
		phone=edPhone.getText().toString().trim();
        code=edCheck.getText().toString().trim();
        pwd=edPwd.getText().toString().trim();
		
		if(TextUtils.isEmpty(phone))
		{
			ToastUtil.showCustomeToast(context,"请输入正确的手机号");
		}
		else
		{
			if(!StringUtil.isNumberOK(phone))//判断手机号码是否是全部数字
			{
				ToastUtil.showCustomeToast(context,"手机号码为全数字");
			}
			else
			{
				if(phone.length()!=11)
				{
					ToastUtil.showCustomeToast(context,"手机号码为11位");
				}
				else
				{
					if(TextUtils.isEmpty(code) || code.length()==0)
					{
						ToastUtil.showCustomeToast(context,"请输入验证码");
					}
					else
					{
						if(TextUtils.isEmpty(pwd))
						{
							ToastUtil.showCustomeToast(context,"请输入新密码");
						}
						else
						{
							// The length is measured after trim, so it must be 6 to 20 characters
							// without leading or trailing spaces.
							if(pwd.length()<6 || pwd.length()>20)
							{
								ToastUtil.showCustomeToast(context,"请输入6-20位的密码");
							}
							else
							{
								// The privacy check comes last, so the terms dialog appears only
								// once every field is valid.
								if(!bShowPriv)
								{
									UIHelper.getCustomEffectDialogOneButton(RegisterActivity.this, "提示", "亲~为了保护您的权益,请勾选隐私条款哦...", true,null);
								}
								else
								{
									isok=true;
								}
					
							}
						}
						
					}
				}
				
			}
		}
		
		return isok;
	}

	/************************************************** 获取验证码的部分*************************************************/
	
	private String vcode=null,state=null,notice="请重试";

    //获取验证码，需要与服务器连接，要开异步任务哦～～～
    private void handlerGetCode() {
        // Unlike inputCheck, this value is not trimmed, so a number with surrounding spaces fails
        // the 11-length check here.
        String phone = getPhoneNumber();
        if (phone.length() != 11) {
            ToastUtil.showCustomeToast(context, "请输入正确的手机号");
        } else {
            // The button stays disabled until the countdown reaches zero or GetCodeTask reports a
            // failure.
            tvCheck.setEnabled(false);
            tvCheck.setText("重发");

            // The hint is prepared with a white label and a blue background but kept invisible at
            // this step.
            tvGetCheck.setVisibility(View.INVISIBLE);
            tvGetCheck.setTextColor(Color.WHITE);
            tvGetCheck.setText("收不到验证码?");
            tvGetCheck.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.text_lightblue_btn));
            getCodeFromService();
        }
    }

    /**
     * 获取验证码的方法
     */
    private void getCodeFromService() {
        new GetCodeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 获取验证码的倒数60秒，可以重新获取的线程
     */
    private Runnable count = new Runnable() {
        public void run() {
            for (int i = 60; i >= 0; i--) {
                handler.obtainMessage(0, i, 0).sendToTarget();
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };


    /**
     * 获取电话
     */
    private String getPhoneNumber() {
        EditText ed = (EditText) findViewById(R.id.edPhone);
        return ed.getText().toString();
    }

    /**
     * 获取验证码的handler
     */
    private Handler handler = new Handler() {
        private TextView tv = null;

        @Override
        public void handleMessage(Message msg) {
            int count = msg.arg1;
            tv = (TextView) findViewById(R.id.tvCheck);
            if (count > 0) {
                tv.setText("重发(" + count + ")");
            } else {
                tv.setText("重发");
                tv.setEnabled(true);
            }
            if(count==40){
                tv.setText("重发(" + count + ")");
            }
        }
    };


    /**
	 * 获取验证码异步请求
	 * */
	
	public class GetCodeTask extends AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progresswheel.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected Object doInBackground(Void... params) {
			NetConnect nc = new NetConnect();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("phone", getPhoneNumber());
			String data = nc.new_get("user/sendsms", map, true);
			try {
				JSONObject json = new JSONObject(data);
				state = json.getString("state");
				// The code is kept only on success, and the server notice only on failure, so a
				// later failure never clears an earlier vcode.
				if ("000".equals(state) && json.has("vcode")) {
					vcode = json.getString("vcode");
				}
				if(!"000".equals(state) && json.has("notice")){
					notice=json.getString("notice");
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return state;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			progresswheel.setVisibility(View.INVISIBLE);
			// Only "000" starts the countdown thread. Every other state, and the null result,
			// re-enables tvCheck at once so the user can retry.
			if (obj instanceof String) {
				String state_string = (String) obj;
				if ("000".equals(state_string)) {
					UIHelper.getCustomEffectDialogOneButton(RegisterActivity.this, "提示", "短信码已发送，请注意接收", true,null);
					new Thread(count).start();
				} else if ("067".equals(state_string)) {
					UIHelper.getCustomEffectDialogOneButton(RegisterActivity.this, "提示", "此手机号不存在", true,null);
					tvCheck.setEnabled(true);
				} else if ("022".equals(state_string)) {
					UIHelper.getCustomEffectDialogOneButton(RegisterActivity.this, "提示", "发送短信需间隔2分钟", true,null);
					tvCheck.setEnabled(true);
				} else if ("066".equals(state_string)) {
					UIHelper.getCustomEffectDialogOneButton(RegisterActivity.this, "提示", "手机号已注册", true,null);
					tvCheck.setEnabled(true);
				} else {
					ToastUtil.showCustomeToast(context, notice);
					tvCheck.setEnabled(true);
				}
			}else if(obj==null){
				ToastUtil.showCustomeToast(context, "数据请求错误");
				tvCheck.setEnabled(true);
			}
		}
	}

    /**
     * 登录任务
     */
    private class LoginTask extends AsyncTask<Void, Void, Void> {
        private String state=null,username=null,uid=null,thumb=null,session_id=null;
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("username", getPhoneNumber());
            map.put("password", ((EditText) findViewById(R.id.edPwd)).getText().toString());
            SharedPreferences sp=getSharedPreferences("data", Context.MODE_PRIVATE);
            // The client id is sent only when one was saved in the "data" preferences.
            String clientid=sp.getString("cid", null);
    		if(clientid!=null){
    			map.put("clientid", clientid);
    		}
            NetConnect nc = new NetConnect();
            String data = nc.new_post("user/signin", map);
            JSONObject json=null;
			try {
				json = new JSONObject(data);
				state=json.getString("state");
				ustate=json.getString("ustate");
				if(json.has("notice")){
					notice=json.getString("notice");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The parsed login and focus upload run here on the background thread, before
			// onPostExecute reads CenterFragment.info.getUid().
			if("000".equals(ustate))
			{
				CenterFragment.info=apiInter.ParserLogin(data);
				FocusHelper focusHelper=new FocusHelper(RegisterActivity.this);
				focusHelper.uploadFocusIfNecessary(json);
			}
            
            return null;
        }

        @Override
        protected void onPostExecute(final Void bool) {
           
            progresswheel.setVisibility(View.GONE);
            if("000".equals(ustate))
            {
            	EditText et=(EditText)findViewById(R.id.edPhone);
        		String user=et.getText().toString().trim();
        		
        		EditText et_pwd=(EditText)findViewById(R.id.edPwd);
        		String pwd=et_pwd.getText().toString().trim();
        		
        		
        		// Stores the trimmed phone and password with null id and type, then broadcasts the
        		// login so other listeners can update before the success dialog appears.
        		HashMap<String, String> map=new HashMap<String, String>();
        		map.put("sp_username", user);
        		map.put("password", pwd);
        		map.put("id",null);
        		map.put("type",null);
        		map.put("uid",CenterFragment.info.getUid());
        		UIHelper.setSP(context, map);
        		LoginBroadcastManager.sendBroadcast(context);
                UIHelper.getCustomEffectDialogOneButton(RegisterActivity.this, "提示", "注册成功", true, new UIHelper.InterfaceAlertOK() {
					@Override
					public void doStringAfterOK() {
						Intent intent=new Intent(RegisterActivity.this,RegistBindUserInfoActivity.class);
			            intent.putExtra(Constant.INTENT_NAME_LOGINTYPE, Constant.LOGINTYPE_PHONE);
			            // -1 equals Activity.RESULT_OK; the same intent is then used to open the
			            // bind screen once the dialog's OK is pressed.
			            setResult(-1, intent);
			            IntentHelper.setEnterInAnim(RegisterActivity.this);
			            startActivity(intent);
					}
				});
            }
            else
            {
            	if(!"000".equals(ustate)){
            		ToastUtil.showCustomeToast(context, "登录失败");
            	}
            }
        }
    }

	
	//"000"注册成功
	public class PostDataTask extends AsyncTask<Void, Void, Object> {

		private String reg_notice=null;

		 @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            progresswheel.setVisibility(View.VISIBLE);
	        }
	
	        @Override
	        protected Object doInBackground(Void... params) {
	            Map<String, String> map = new HashMap<String, String>();
	            // The email is sent empty, the phone number doubles as device_sn, the IMEI is sent
	            // as device_mac, and pwd is sent again as the confirmation.
	            map.put("email", "");
	            map.put("phone", getPhoneNumber());
	            map.put("code",code);
	            map.put("device_sn", getPhoneNumber());
	            map.put("device_mac",PhoneUtil.getIMEI(context));
	            map.put("password", pwd);
	            map.put("version", AppPhoneUtil.getMyAppVersionName(RegisterActivity.this));
	            map.put("confirmpassword", pwd);
	            // city and clientid are added only if they were saved earlier; otherwise they are
	            // left out of the request.
	            SharedPreferences sp=getSharedPreferences("data", Context.MODE_PRIVATE);
	            if(sp!=null){
		    		String city=sp.getString("city",null);
		    		if(city!=null){
		    			map.put("city", city);
		    		}
		    	
		    		String clientid=sp.getString("cid", null);
		    		if(clientid!=null){
		    			map.put("clientid", clientid);
		    		}
	            }
	            
	            map.put("utype", "1");
	            map.put("type", "3");
	            NetConnect nc = new NetConnect();
	            String data = nc.new_post("user/reg", map,true);
	            // Stays null if the request or parsing throws, which sends onPostExecute to the
	            // generic failure toast.
	            String str = null;
				try {
					JSONObject json = new JSONObject(data);
					ustate=json.getString("ustate");
					if(json.has("notice")){
						reg_notice=json.getString("notice");
					}
					str = ustate;
				} catch (Exception e) {
					e.printStackTrace();
				} 
	            return str;
	        }
	
	        @Override
	        protected void onPostExecute(final Object obj) {
	            super.onPostExecute(obj);
	           
	            if (obj instanceof String) {
	                String webData = (String) obj;
	                // On success the wheel is left visible because the activity finishes right
	                // after starting the nickname screen. That screen receives the same phone,
	                // code, device values and password through IntentRegisterInfo.
	                if ("000".equals(ustate)) {
	                	Intent intent=new Intent(RegisterActivity.this, VTRegisterNickNameActivity.class);
	                    IntentRegisterInfo info=new IntentRegisterInfo();
	                    info.setEmail("");
	                    info.setPhone(getPhoneNumber());
	                    info.setCode(code);
	                    info.setDevice_sn(getPhoneNumber());
	                    info.setDevice_mac(PhoneUtil.getIMEI(context));
	                    info.setPassword(pwd);
	                    info.setConfirmpassword(pwd);
	                    intent.putExtra("registernicknameactivity", info);
	                    intent.putExtra("intentthirdlogin", false);
	                    context.overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
	                    startActivity(intent);
	                    finish();
	                }else if ("016".equals(ustate)) {
	                    progresswheel.setVisibility(View.GONE);
	                    ToastUtil.showCustomeToast(context, "验证码错误");
	                } else {
	                    progresswheel.setVisibility(View.GONE);
	                    if(reg_notice==null)
	                    {
	                    	UIHelper.getCustomEffectDialogOneButton(RegisterActivity.this, "提示", "注册失败,请重新尝试", true,null);
	                    }
	                    else
	                    {
	                    	UIHelper.getCustomEffectDialogOneButton(RegisterActivity.this, "提示", "注册失败,失败原因："+reg_notice, true,null);
	                    }
	                }
	            }
	            else if(obj==null)
	            {
	            	progresswheel.setVisibility(View.GONE);
	            	ToastUtil.showCustomeToast(context,"注册失败,请重试...");
	            }
	     }
	  }
	
	 @Override
	 protected void onDestroy() {
	 	super.onDestroy();
	 	EventBus.getDefault().unregister(this);
	 }
	
	 /**
	  * With this EventBus's naming convention, the method is called on the main thread for each
	  * posted RegisterNickEvent, and it closes registration.
	  */
	 public void onEventMainThread(RegisterNickEvent event){
	 	finish();
	 }

    /**
     * Set by the watcher: true only while all three fields are non-empty.
     */
    private boolean isCanLogin=false;
	/************************************* 监听edittext的输入变化*************************************************/
	private void initListener(){
		edPhone.addTextChangedListener(new watch(edPhone));
		edCheck.addTextChangedListener(new watch(edCheck));
		edPwd.addTextChangedListener(new watch(edPwd));
	}
	
	/**
	 * Latest contents of the three fields, refreshed on every keystroke in any of them.
	 */
	private CharSequence  str_phone="";
	private CharSequence str_check="";
	private CharSequence str_pwd="";
	/**
	 * One instance per field; edText tells onTextChanged which field's new text arrives as s.
	 */
	private class watch implements TextWatcher{

		private EditText edText=null;
		
		public watch(EditText id){
			edText=id;
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
			// All three fields are re-read and trimmed, then the edited field is replaced by the
			// raw s. Spaces typed into the field being edited therefore count as content, while
			// spaces alone in the other fields count as empty.
			str_phone=edPhone.getText().toString().trim();
			str_check=edCheck.getText().toString().trim();
			str_pwd=edPwd.getText().toString().trim();
			if(edText==edPhone){
				str_phone=s;
			}else if(edText==edCheck){
				str_check=s;
			}else if(edText==edPwd){
				str_pwd=s;
			}

			
			// White text marks the submit button as ready. "#60FFFFFF" is the same white with
			// partial alpha, used when any field is empty; the two conditions are exact opposites,
			// so one of them always applies.
			if(str_phone.length()>0 && str_check.length()>0 && str_pwd.length()>0){
				((TextView)findViewById(R.id.tvPost)).setTextColor(Color.parseColor("#FFFFFF"));
				isCanLogin=true;
			}
			
			if(str_phone.length()==0 || str_check.length()==0 || str_pwd.length()==0){
				((TextView)findViewById(R.id.tvPost)).setTextColor(Color.parseColor("#60FFFFFF"));
				isCanLogin=false;
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
		
	}
	
}
