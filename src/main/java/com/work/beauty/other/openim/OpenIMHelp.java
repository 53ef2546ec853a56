/*
 * Wraps the instant-messaging kit behind one shared instance so the app can log a user in, open a
 * customer-service chat, read that chat's unread count and pass incoming pushes to a floating
 * window. initOpenIM must run first, because it creates the kit that the other methods reach
 * through mIMkit. Account, target and group values are read from static fields of OpenIDInit. The
 * static flag isOpenIMServiceOK records a successful login, so later chat requests skip logging in
 * again.
 */
package com.work.beauty.other.openim;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.utility.IMAutoLoginInfoStoreUtil;
import com.work.beauty.R;
import com.work.beauty.service.PollingService;
import com.work.beauty.service.PollingUtils;

public class OpenIMHelp {

    /**
     * Public and static, so any caller can read it; in this class it is only ever set to true, by
     * a successful login in init_push_open or init_push_open_for_fastlogin.
     */
    public static Boolean isOpenIMServiceOK = false;
	private YWIMKit mIMkit;
	/**
	 * Chooses the kit factory in initOpenIM: false (the value here) takes the no-argument
	 * instance, true goes through newSDKAPI.
	 */
	@Deprecated
	private boolean mNewAPI = false;

    //静态 工厂方法
    private static OpenIMHelp sInstance = new OpenIMHelp();
    public static OpenIMHelp getInstance() {
        return sInstance;
    }
	public YWIMKit getmIMkit() {
		return mIMkit;
	}
	
	public void setIMkitNull(){
		mIMkit = null;
	}
	
	public void initOpenIM(Application application){
		if(!mNewAPI){
			mIMkit = (YWIMKit ) YWAPI.getIMKitInstance();
		}else{
			newSDKAPI();
		}
		YWAPI.init(application, "YOUR_OPENIM_APP_KEY");
		enableNotice(); // 初始化 - 消息通知
	}
	
	
	/**
	 * Turns on notifications with the app name and the R.drawable.push icon; it dereferences the
	 * kit directly, so mIMkit must already be set.
	 */
	private void enableNotice(){
		getmIMkit().setEnableNotification(true);
		getmIMkit().setAppName("美丽神器APP");
		getmIMkit().setResId(R.drawable.push);
	}
	
	 /**
     * 使用新版本API
     */
    @Deprecated
    private void newSDKAPI() {
    	String userId = IMAutoLoginInfoStoreUtil.getLoginUserId();
		String appkey = IMAutoLoginInfoStoreUtil.getAppkey();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(appkey)) {
            //没有获取到用户标识信息，不能使用新API，需要走登录的老版本API
        	mIMkit = (YWIMKit)YWAPI.getIMKitInstance();
        } else {
        	mIMkit = (YWIMKit)YWAPI.getIMKitInstance(userId.toString(), appkey);
        }
    }
	public void init_openIM_login(String username,String password,IWxCallback callback){
			// With no kit, nothing happens and the callback is never invoked, so the caller gets
			// no result at all.
			if(mIMkit!=null){
				enableNotice(); // 初始化 - 消息通知
				YWLoginParam loginParam = YWLoginParam.createLoginParam(username, password);
				IYWLoginService loginService = mIMkit.getLoginService();
				loginService.login(loginParam, callback);
				
			}
	}
	/**
	 * 点击事件 ，进入单聊窗口
	 */
	public void init_openIM_chat(Activity context){
		// A known account id lets the user be logged in and taken to the chat now; otherwise the
		// activity is handed to OpenIDInit.getOpenIDAndOpenUI.
		if(OpenIDInit.OpenID != null ){
			init_push_open(context);
		}else{
			OpenIDInit.getOpenIDAndOpenUI(context);
		}
	}
	public void init_openIM_logout(String username,String password){
 		if(mIMkit!=null){
			IYWLoginService loginService = mIMkit.getLoginService();
			loginService.logout(new IWxCallback() {
				@Override
				public void onSuccess(Object... arg0) {}
				@Override
				public void onProgress(int arg0) {}
				@Override
				public void onError(int arg0, String arg1) {}
			});
		}
	}
	
    /**
     *  启动open IM 调用 （ 登录->启动单聊窗口 ）
     */
	public void init_push_open(final Context context){
		// The first call logs in and opens the chat from the success callback; once the flag is
		// set, the else branch opens the chat at once.
		if(!isOpenIMServiceOK){
	 		getInstance().init_openIM_login(OpenIDInit.OpenID,OpenIDInit.OpenPass,new IWxCallback() {
				
				@Override
				public void onSuccess(Object... arg0) {
					isOpenIMServiceOK = true;
					String target = OpenIDInit.OpenTaoBaoID;
					String groupid = OpenIDInit.OpenKeFuGoup;
					int groupid_int ;
					// The group id arrives as text; null or non-numeric text throws and falls back
					// to group 0, e.g. "12" gives 12 and "abc" gives 0.
					try{
						groupid_int = Integer.parseInt(groupid);	
					}catch(Exception e){
						groupid_int = 0;
						e.printStackTrace();
					}
					if (target != null) {
							EServiceContact contact = new EServiceContact(target, groupid_int);
							Intent intent = getInstance().getmIMkit().getChattingActivityIntent(contact);
							context.startActivity(intent);	
					}
				}
				
				@Override
				public void onProgress(int arg0) {}
				
				@Override
				public void onError(final int arg0, final String arg1) {
					// Shows the kit's error code and message; the flag stays false, so the next
					// call tries to log in again.
					Toast.makeText(context, "登录失败 错误码："+arg0+"  错误信息："+arg1, Toast.LENGTH_SHORT).show();
				}
			});
		}else{
			String target = OpenIDInit.OpenTaoBaoID;
			String groupid = OpenIDInit.OpenKeFuGoup;
			int groupid_int ;
			try{
				groupid_int = Integer.parseInt(groupid);	
			}catch(Exception e){
				groupid_int = 0;
				e.printStackTrace();
			}
				EServiceContact contact = new EServiceContact(target, groupid_int);
				Intent intent = getInstance().getmIMkit().getChattingActivityIntent(contact);
				context.startActivity(intent);
		}
	}
	
	/**
	 * Logs in without opening any window, only to set the flag so a later init_push_open goes
	 * straight to the chat; errors are dropped.
	 */
	public void init_push_open_for_fastlogin(final Context context){
		if(!isOpenIMServiceOK){
	 		getInstance().init_openIM_login(OpenIDInit.OpenID,OpenIDInit.OpenPass,new IWxCallback() {
				
				@Override
				public void onSuccess(Object... arg0) {
					isOpenIMServiceOK = true;
				}
				
				@Override
				public void onProgress(int arg0) {}
				
				@Override
				public void onError(final int arg0, final String arg1) {
				}
			});
		}
	}
	
	
	
	/**
	 * Returns the customer-service conversation's unread count as text, e.g. 3 unread gives "3";
	 * it stays "0" when no target is known, the count is zero, or reading the conversation throws.
	 */
	public String getUnReadCount(Context context){
		String conut = "0";
		if( OpenIDInit.OpenTaoBaoID != null ){
		String target = OpenIDInit.OpenTaoBaoID;
		String groupid = OpenIDInit.OpenKeFuGoup;
			int groupid_int ;
			 try{
				 groupid_int = Integer.parseInt(groupid);	
			 }catch(Exception e){
				 groupid_int = 0;
				 e.printStackTrace();
			 }
			IYWConversationService conversationService = getmIMkit().getConversationService();
			EServiceContact eServiceContact = new EServiceContact(target, groupid_int);
			YWConversation conversation = conversationService.getConversation(eServiceContact);
			try{
				if (conversation.getUnreadCount() > 0) {
					int unReadCount = conversation.getUnreadCount();
					conut =	String.valueOf(unReadCount);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return conut;
	}
	
    /**
     *  监听收到的消息，更新悬浮窗中的消息和未读数
     *  @param  context  Activity上下文 
     */
	public void  getLastMessage(final Activity context){
	// 消息推送
		if(getmIMkit()!=null){
			IYWConversationService conversationService = getmIMkit().getConversationService();
			// Each push from a single contact sends its text and the current unread count to
			// MyWindowManager.updateMessage; pushes carrying a YWTribe are ignored.
			conversationService.addPushListener(new IYWPushListener() {
				@Override
				public void onPushMessage(YWTribe tribe, YWMessage message) {}
				@Override
				public void onPushMessage(IYWContact contact, YWMessage message) {
					String message_str = message.getMessageBody().getContent();
					String unReadCount = getUnReadCount(context);
					MyWindowManager.updateMessage(context, message_str, unReadCount);
				}
			});
		}
	}
	
	private void startPollingService(Activity context){
		PollingUtils.startPollingService(context, 5, PollingService.class, "com.work.beauty.service.PollingService");
	}
	/**
	 * 启动悬浮窗
	 */
	public void startWindowService(Activity context){
		MyWindowManager.createSmallWindow(context);
	}
	public void closeWindowService(Activity context){
	}
}
