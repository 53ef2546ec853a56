/*
 * Sends the app's account and network requests and reports the results back through small listener
 * interfaces. Each public static entry point builds a parameter map, sends it through NetConnect
 * or BeautyHttp, and parses the JSON reply with org.json. It then hands a state code or parsed
 * value to the caller's listener, often after showing a dialog or toast. The login paths write the
 * parsed user into the shared static CenterFragment.info and broadcast the login.
 * handlerOpenwindow, handlerNeverNotice and getUserStateService later read that field, so a login
 * should have filled it first.
 */
package com.work.beauty.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.work.beauty.LoginBindPhoneActivity;
import com.work.beauty.LoginConsultActivity;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.lib.net.http.BeautyHttp;
import com.work.beauty.base.lib.net.http.definition.ResponerFailCode;
import com.work.beauty.base.lib.net.http.inter.RequestCallBack;
import com.work.beauty.bean.UserInfo;
import com.work.beauty.broadcast.LoginBroadcastManager;
import com.work.beauty.log.Logg;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.FocusHelper;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.folderlayout.WeakHandler;
import com.work.beauty.widget.handlerview.HandleFourStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 把activity/fragment中所有耗时/请求操作写在service中
 * 
 */
public class DataHelper {
	
	 /**
	  * postURL compares its type argument against these two values to choose the request method.
	  */
	 public static String POST = "post";
	 public static String GET = "get";
	
	// 获取验证码service
	public static void getCodeFromService(Activity activity, String phone, OnGetCodeListener listener) {
		GetCodeTask getCodeTask = new GetCodeTask(activity, phone, listener);
		// THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of waiting
		// behind them on the serial default executor.
		getCodeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	// 获取验证码异步请求后状态监听接口
	public interface OnGetCodeListener {
		/**
		 * Called with the server state code, not the verification code itself. It gets null when
		 * the request or the JSON parse failed.
		 */
		public void setGetCode(String vCode);
	}

	/**
	 * Requests a verification SMS for one phone number. doInBackground fills the state, vcode and
	 * notice fields, and onPostExecute turns the state into a dialog or toast before calling the
	 * listener.
	 */
	public static class GetCodeTask extends AsyncTask<Void, Void, Object> {
		private Activity activity;
		private String   phone;
		private OnGetCodeListener listener;
		private String	state;
		private String vcode;
		/**
		 * Server message used as the toast text for state codes that have no dedicated dialog. It
		 * stays null if the reply has no notice.
		 */
		private String notice;

		public GetCodeTask(Activity activity, String phone, OnGetCodeListener listener) {
			super();
			this.activity = activity;
			this.phone = phone;
			this.listener = listener;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Void... params) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("phone", phone);
			NetConnect connect = new NetConnect();
			String data = connect.new_get("user/sendsms", map, true);
			try {
				// A missing or non-JSON reply, or one without "state", throws here. The task then
				// returns null, which onPostExecute reports as a request error.
				JSONObject result = new JSONObject(data);
				state = result.getString("state");
				if ("000".equals(state)) {
					if (result.has("vcode"))
					   vcode = result.getString("vcode");
				}else {
					if (result.has("notice"))
						notice = result.getString("notice");
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			// Returns the raw state so onPostExecute can branch on it; notice stays on the task
			// for the UI step.
			return state;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			if (result instanceof String) {
				String state = (String) result;
				// Four codes get a fixed dialog: "000" for sent, "067" for an unknown number,
				// "022" for the two-minute resend window and "066" for an already registered
				// number. Any other code shows the server notice as a toast. In each case the
				// listener gets that same code.
				if ("000".equals(state)) {
					UIHelper.getCustomEffectDialogOneButton(
							activity, "提示", "短信码已发送，请注意接收", false, null);
					
					listener.setGetCode("000");
				}else if ("067".equals(state)) {
					UIHelper.getCustomEffectDialogOneButton(
							activity, "提示", "此手机号不存在", false, null);
					listener.setGetCode("067");
				}else if ("022".equals(state)) {
					UIHelper.getCustomEffectDialogOneButton(
							activity, "提示", "发送短信需间隔2分钟", false, null);
					listener.setGetCode("022");
				}else if ("066".equals(state)) {
					UIHelper.getCustomEffectDialogOneButton(
							activity, "提示", "手机号已注册", false, null);
					listener.setGetCode("066");
				}else{
					ToastUtil.showCustomeToast(activity, notice);
					listener.setGetCode(state);
				}
			}else if (result==null) {
				ToastUtil.showCustomeToast(activity, "数据请求错误");
				listener.setGetCode(null);
			}
		}
		
	}
	
	// 快速登陆service：账号密码登录或第三方账号注册登录
	public static void getFastLogin(final Activity context, final OnFastLoginListener listener) {
	     // Chooses one login route from stored preferences, in priority order. A saved username
	     // signs in with its password. Otherwise a QQ openid, then a Weibo name, then a WeChat
	     // name starts a quick registration through RegisterTask. With none of them stored, the
	     // listener is called at once, and every route calls afterFastLogin whether or not login
	     // succeeded.
	     String user_from_sp = UIHelper.getSP(context,
					"sp_username");
			String user_from_openid_sp = UIHelper
					.getSP(context,
							"sp_openid");
			String user_sp_weibo_name = UIHelper
					.getSP(context,
							"sp_weibo_name");
			String user_sp_weixin_name = UIHelper
					.getSP(context,
							"sp_weixin_name");
			if (user_from_sp != null) {
				new BaseSimpleHandler(context, new BaseSimpleHandler.DataCallback<Object>() {
					private String ustate;
					@Override
					public Object getData() {
						NetConnect connect = new NetConnect();
						// Username and password are read again here instead of reusing
						// user_from_sp. A missing password returns "false" without any network
						// call.
						String user = UIHelper.getSP(context,
								"sp_username");
						String password = UIHelper.getSP(context,
								"password");
						if (user==null || password==null) {
							return "false";
							
						}else {
							Map<String,String> map = new HashMap<String, String>();
							map.put("username", user);
							map.put("password", password);
							SharedPreferences sp = context.getSharedPreferences("data",
									context.MODE_PRIVATE);
							// The client id is sent only when one is stored under "cid" in the
							// "data" preferences.
							String cid = sp.getString("cid", null);
							if (cid != null)
								map.put("clientid", cid);
							String result = connect
									.new_post("user/signin", map, true);
							JSONObject resultJ;
							try {
								resultJ = new JSONObject(result);
								// Sign-in reports its result under "ustate", while the other
								// endpoints in this class use "state".
								ustate = resultJ.getString("ustate");
							} catch (Exception e) {
								e.printStackTrace();
								return "false";
							}
							if (!"000".equals(ustate)) {
								return "false";
							} else {
								// On success the whole reply is mapped onto UserInfo and published
								// through the static CenterFragment.info. Later calls in this
								// class read the session id and phone fields from it.
								CenterFragment.info = JSON.parseObject(resultJ.toString(),
										UserInfo.class);
								new FocusHelper(context).uploadFocusIfNecessary(resultJ);
							}
						}
						return "OK";
					}

					@Override
					public void processData(Object result) {
						// Only "OK" sends the login broadcast; "false" skips it, but the listener
						// is still notified.
						if (result instanceof String) {
							String state = (String) result;
							if ("OK".equals(state)) {
								LoginBroadcastManager.sendBroadcast(context);
								
							}
						}
						if (listener!=null) {
							listener.afterFastLogin();
						}
					}
				});
			}else if (user_from_openid_sp!=null) {
				// QQ route: the stored openid is the token and the QQ nickname is the username.
				// Sex is passed as null, so registerByQuick sends "0".
				new RegisterTask(
    					context,  
						user_from_openid_sp , 
						UIHelper.getSP(
			    					context,
			    					"sp_qq_name"),
					    null,
						UIHelper
						.getSP(
								context,
								"sp_qq_thume"),
						"qq", listener)
			             .execute();
			}else if (user_sp_weibo_name!=null) {
				// Weibo route: the token comes from the preference key "id", and the name and
				// avatar come from the Weibo keys.
				new RegisterTask(
    					context,  
						UIHelper.getSP(
			    					context,
			    					"id"), 
						UIHelper.getSP(
			    					context,
			    					"sp_weibo_name"), 
			    		null,
						UIHelper
						.getSP(
								context,
								"sp_weibo_thume"),
						"weibo", listener)
			             .execute();
			}else if (user_sp_weixin_name!=null) {
				// WeChat route: the token, name and avatar all come from the sp_weixin_ keys.
				new RegisterTask(
    					context,  
						UIHelper.getSP(
 	   					     context,
 	   					     "sp_weixin_id"),
 	   					     UIHelper
 			   					.getSP(
 			   					context,
 			   					     "sp_weixin_name"), 
 			   			null,
 	   					     UIHelper
 	   						.getSP(
 	   								context,
 	   								"sp_weixin_thume"),
 	   						"weixin", listener)
 			             .execute();
			}else {
				// With no stored credentials nothing is sent, but the listener still runs so the
				// caller's flow can continue.
				if (listener!=null) {
					listener.afterFastLogin();
				}
			}
	}
	// 快速登陆异步监听接口
	public interface OnFastLoginListener {
		public void afterFastLogin();
	}
	
	/**
	 * Quick registration for a third-party account. The result reaches onPostExecute only through
	 * CenterFragment.info and the state field.
	 */
	private static class RegisterTask extends AsyncTask<Void, Void, Void> {
		private OnFastLoginListener listener;
		private Activity context;
		private String state;
		private String id;
		private String name;
		private String sex;
		private String thumb;
		private String tokentype;

		/**
		 * This constructor leaves listener null, and onPostExecute checks for that.
		 */
		public RegisterTask(Activity c,
				            String id,
				            String name,
				            String sex,
				            String thumb,
				            String tokentype) {
			this.context = c;
			this.id  = id;
			this.name  = name;
			this.sex   = sex;
			this.thumb = thumb;
			this.tokentype = tokentype;
		}
		
		public RegisterTask(Activity c,
	                        String id,
	                        String name,
	                        String sex,
	                        String thumb,
	                        String tokentype,
	                        OnFastLoginListener listener) {
	    	this.context = c;
	    	this.id  = id;
		    this.name  = name;
		    this.sex   = sex;
		    this.thumb = thumb;
		    this.tokentype = tokentype;
		    this.listener = listener;
     }

		@Override
		protected Void doInBackground(Void... params) {
			// registerByQuick takes the token as its last argument, so id moves from first to last
			// position here.
			String data = registerByQuick(context, name, sex, thumb, tokentype, id);
			if (data!=null) {
				try {
					JSONObject json = new JSONObject(data);
					state = json.getString("state");
					if ("000".equals(state)) {
						CenterFragment.info = JSON.parseObject(json.toString(),
								UserInfo.class);
						new FocusHelper(context).uploadFocusIfNecessary(json);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// Broadcasts only when this run saw state "000". A null reply or a parse failure
			// leaves state null, so no broadcast is sent, but the listener is still called.
			if (CenterFragment.info != null
					&& "000".equals(state)) {
						LoginBroadcastManager
								.sendBroadcast(
										context);
			}
			if (listener!=null)
			listener.afterFastLogin();
		}
	}

	/**
	 * Builds the registration form for a third-party account. Account fields this route does not
	 * use are sent as empty strings, and utype "1" and type "2" are fixed. tokentype names the
	 * provider ("qq", "weibo" or "weixin" from the callers) and token is that account's id.
	 * Returns the raw reply string, which the caller parses.
	 */
	private static String registerByQuick(Context context, String name, String sex,
			String thumb, String tokentype, String token) {
		NetConnect connect = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("username", name);
		map.put("email", "");
		map.put("phone", "");
		map.put("device_sn", "");
		map.put("device_mac", "");
		map.put("password", "");
		map.put("confirmpassword", "");
		
		
		// Sex maps to a number: "m" gives 2, "f" gives 1, and anything else, including null, gives
		// 0. Every caller in this class passes null, so "0" is sent.
		int msex = 0;
		if ("m".equals(sex)) 
			msex = 2;
		else if ("f".equals(sex)) 
			msex = 1;
		map.put("sex", msex+""); 
			
	     
		SharedPreferences sp = context.getSharedPreferences("data",
				context.MODE_PRIVATE);
		// City and client id are optional and are added only when stored.
		if (sp != null) {
			String city = sp.getString("city", null);
			if (city != null)
				map.put("city", city);
			String cid = sp.getString("cid", null);
			if (cid != null)
				map.put("clientid", cid);
		}
		map.put("utype", "1");
		map.put("type", "2");
		map.put("thumb",thumb);
		map.put("tokentype", tokentype);
		map.put("token", token);
		Logg.NET_MAP(map);
		String data = connect.new_post("user/reg", map, true);
		return data;
	}
	
	// 登录后按需打开绑定手机页面或咨询页面
	public static void handlerOpenwindow(final Activity context, WeakHandler handler) {
		  // Routes the user after login, and does nothing when no user is stored. If phonetime is
		  // "0", the consult page opens unless zixun is empty. Otherwise, if the phone is empty,
		  // the bind-phone page opens after a 20 ms delay on the given handler.
		  if (CenterFragment.info!=null) {
				if ("0".equals(CenterFragment.info.getPhonetime())) {
					
					if (CenterFragment.info==null || "".equals(CenterFragment.info.getZixun())) {
					}else {
						
						IntentHelper.ActivityGoFromBootomOther(context, LoginConsultActivity.class);
					}
				}else {
					if ("".equals(CenterFragment.info.getPhone())) {
						// The 20 ms post starts the page later from the handler's message loop
						// instead of inside the current call.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								IntentHelper.ActivityGoFromBootomOther(context, LoginBindPhoneActivity.class);
							}
						}, 20);
					}
				}
			}
	}
	
	// 点击【以后不再提醒】service
	public static void getNeverNoticeService(Activity activity, OnNeverNoticeListener listener) {
		handlerNeverNotice(activity, listener);
	}
	
	public interface OnNeverNoticeListener {
		public void setNeverNotice();
	}
	
	/**
	 * Sends the "never remind again" request with type "1" and the current session id.
	 * CenterFragment.info must be non-null, because its session id is read without a check. On
	 * "000" a confirmation dialog appears and the listener fires only from its OK callback; any
	 * other state shows the server notice.
	 */
	private static void handlerNeverNotice(final Activity context, 
			                                        final OnNeverNoticeListener listener) {
		new BaseSimpleHandler(context, new BaseSimpleHandler.DataCallback<Object>() {
			private String state;
			private String notice;
			@Override
			public Object getData() {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("type", "1");
				map.put("sessionid", CenterFragment.info.getSessionid());
				NetConnect connect = new NetConnect();
				String data = connect.new_get("user/banned", map);
				try {
					JSONObject json = new JSONObject(data);
					state = json.getString("state");
					if ("000".equals(state)) {
						
					}else {
						if (json.has("notice"))
						   notice = json.getString("notice");
					}
				} catch (Exception e) {
					e.printStackTrace();
					// processData ignores a null result, so a failed request shows no toast and
					// calls no listener.
					return null;
				}
				return state;
			}

			@Override
			public void processData(Object result) {
				if (result instanceof String) {
					String state = (String) result;
					if ("000".equals(state)) {
						UIHelper.getCustomEffectDialogOneButton(context,
								"提示", "以后不再提醒成功", true,
								new UIHelper.InterfaceAlertOK() {
									@Override
									public void doStringAfterOK() {
										listener.setNeverNotice();
									}
								});
					}else {
						ToastUtil.showCustomeToast(context, notice);
					}
				}
			}
		});
	}
	
	// 分页获取数据异步请求service
	public static void getDetailDataFromService(final Context context, final int page,
            HandleFourStatus mEmptyLayout, Boolean isFirstGet,
            final OnHandlerAsyncParamsListener listener) {
			// 异步请求
					BaseAsyncTaskWithFourStatus task = 
							new BaseAsyncTaskWithFourStatus(context,
									mEmptyLayout,
									isFirstGet, 
									new BaseAsyncTaskWithFourStatus.DataLoader<Object>() {
										// Both callbacks forward to the caller's listener. The
										// page number is captured once, when the task is built.
										@Override
										public Object dataLoad() {
											return listener.handlerAsyncParams(page);
										}
										@Override
										public void updateView(Object result) {
											listener.handlerlUI(result);
										}
									});
					// Loading, empty and error display is left to BaseAsyncTaskWithFourStatus,
					// using the given layout and first-load flag.
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
	
	// 分页获取数据后【异步请求】接口
	public interface OnHandlerAsyncParamsListener {

		// 在子线程中处理：从服务器端返回的流数据转换为字符串->通过解析json数据封装成bean->返回bean
		public Object handlerAsyncParams(int page);
		
		// 把接受到的bean数据显示到界面上
		public void handlerlUI(Object obj);
	}
	
	// 获取对指定用户的关注状态
	public static void getUserState(Activity activity, String type, String type_id,
			UserStateServiceListener listener) {
		getUserStateService(activity, type, type_id, listener);
	}

	/**
	 * Asks "sns/getstate" whether the current user follows the target given by type and type_id.
	 * getData stores follow and returns "OK" on "000", returns the server notice for any other
	 * state, and returns null on failure. processData calls the listener for any String, so after
	 * a non-"000" reply it receives follow as null.
	 */
	private static void getUserStateService(final Activity context, final String type, final String type_id,
			final UserStateServiceListener listener) {
		new BaseEasyMoreHandler(context, new BaseEasyMoreHandler.DataCallbackHandler<Object>() {
			private String follow;

			@Override
			public Object getData() {
				NetConnect connect = new NetConnect();
				HashMap<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("type", type);
				paramsMap.put("followuser", type_id);
				// Reads the session id directly, so a stored user is required here.
				paramsMap.put("sessionid", CenterFragment.info.getSessionid());
				String data = connect.new_post("sns/getstate",
						paramsMap);
				try {
					JSONObject json = new JSONObject(data);
					String state = json.getString("state");
					if ("000".equals(state)) {
						follow = json.getString("follow");
						return "OK";
					} else {
						return json.getString("notice");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			public void processData(Object result) {
				if (result instanceof String) {
					listener.getUserState(follow);
				}
			}
		});
	}
	
	public interface UserStateServiceListener {
		public void getUserState(String follow);
	}
	
	/**
	 * Sends a request and returns the raw reply. "post" uses new_post, while "get" or any other
	 * type value, including null, uses new_get.
	 */
	public static String postURL(String URL, HashMap<String, String> map,
			String type) {
		String request = null;
		NetConnect connect = new NetConnect();
		if (POST.equals(type))
			request = connect.new_post(URL, map);
		else if (GET.equals(type))
			request = connect.new_get(URL, map);
		else
			request = connect.new_get(URL, map);
		return request;
	}
	
	//更新订单状态
	public static void updateOrderStatus(HashMap<String, String> map) {
		// Sends a GET to "tehui/updateOrderState" and does not wait for the result. The parser
		// returns null and both callbacks are empty, so neither the reply nor a failure reaches
		// the caller.
		BeautyHttp t = new BeautyHttp();
		t.sendGET("tehui/updateOrderState", map, new RequestCallBack(){

			@Override
			public Object onParserJson(String jsonStr) {
				return null;
				
			}

			@Override
			public void onSuccess(Object object) {
				
			}

			@Override
			public void onFail(ResponerFailCode failCode) {
				
			}
			
		});
	}

}
