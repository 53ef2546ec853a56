/*
 * Obtains OpenIM credentials (id, password, group id, taobao id) into static fields, then hands
 * off to OpenIMHelp. With no logged-in user, it reuses the anonymous set cached in shared
 * preferences or, if there is none, requests one from user/OpenIM with a time-based MD5 uid. With
 * a logged-in user, it requests by that user's uid. Successful responses are written back to
 * preferences under keys chosen by the type tag, and clearOpenIM passes the fields to logout
 * before nulling them.
 */
package com.work.beauty.other.openim;

import android.app.Activity;
import android.content.Context;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.net.http.BeautyHttp;
import com.work.beauty.base.lib.net.http.definition.ResponerFailCode;
import com.work.beauty.base.lib.net.http.inter.RequestCallBack;
import com.work.beauty.bean.OpenIMInfo;
import com.work.beauty.wxapi.pay.MD5;

import java.util.HashMap;

public class OpenIDInit {
	/**
	 * Shared app-wide: filled from preferences or from the network response, and nulled by
	 * clearOpenIM.
	 */
	public static String OpenID = null;
	public static String OpenPass = null;
	public static String OpenKeFuGoup = null;
	public static String OpenTaoBaoID = null;
/**
 * Recreated by each entry call before hanlerOpenIM uses them.
 */
private static	ServiceAPIInter apiInter;
private static	BeautyHttp beautyHttp;
private static	HashMap<String, String> map;
	public static void getFastOpenID(final Context context) {
		apiInter = new ServiceAPIInter(context);
		beautyHttp = new BeautyHttp();
		map = new HashMap<String, String>();
		
		
		// Unlike getOpenIDAndOpenUI, a logged-in user always triggers a request here with no cache
		// check, and completion calls init_push_open_for_fastlogin.
		if (CenterFragment.info == null) {
			String local_openID = UIHelper.getSP(context, "sp_openim_appkey");
			// Only the presence of the cached appkey decides reuse; the other three keys are read
			// as stored.
			if (local_openID == null) {
				String genMD5ID = genMD5ID();
				map.put("uid", genMD5ID);
				hanlerOpenIM("1",context,map,false);
			} else {
				OpenID = UIHelper.getSP(context, "sp_openim_appkey");
				OpenPass = UIHelper.getSP(context, "sp_openim_appsecret");
				OpenKeFuGoup = UIHelper.getSP(context,"sp_openim_groupid");
				OpenTaoBaoID = UIHelper.getSP(context, "sp_openim_taobaoid");
				OpenIMHelp.getInstance().init_push_open_for_fastlogin(context);
			}
			
		} else {
			map.put("uid", CenterFragment.info.getUid());
			hanlerOpenIM("2",context,map,false);
		}
	}
	public static void getOpenIDAndOpenUI(final Context context) {
		apiInter = new ServiceAPIInter(context);
		beautyHttp = new BeautyHttp();
		map = new HashMap<String, String>();
		if (CenterFragment.info == null) {
			String local_openID = UIHelper.getSP(context, "sp_openim_appkey");
			if (local_openID == null) {
				String genMD5ID = genMD5ID();
				map.put("uid", genMD5ID);
				hanlerOpenIM("1",context,map,true);
			} else {
				OpenID = UIHelper.getSP(context, "sp_openim_appkey");
				OpenPass = UIHelper.getSP(context, "sp_openim_appsecret");
				OpenKeFuGoup = UIHelper.getSP(context,"sp_openim_groupid");
				OpenTaoBaoID = UIHelper.getSP(context, "sp_openim_taobaoid");
				OpenIMHelp.getInstance().init_push_open(context);
			}
		} else {
			
			map.put("uid", CenterFragment.info.getUid());
			// Cached user credentials are reused only when sp_openim_user_appkey equals the
			// current uid; a null or different value triggers a new request.
			if (UIHelper.getSP(context, "sp_openim_user_appkey") == null || !UIHelper.getSP(context, "sp_openim_user_appkey").equals(CenterFragment.info.getUid())) {
			hanlerOpenIM("2",context,map,true);
			}
			else{
				OpenID = UIHelper.getSP(context, "sp_openim_user_appkey");
				OpenPass = UIHelper.getSP(context, "sp_openim_user_appsecret");
				OpenKeFuGoup = UIHelper.getSP(context,"sp_openim_groupid");
				OpenTaoBaoID = UIHelper.getSP(context, "sp_openim_taobaoid");
				OpenIMHelp.getInstance().init_push_open(context);
			}
		}
		
	}

	/**
	 * Type "1" stores the result under the anonymous keys and "2" under the user keys; isOpenUI
	 * chooses init_push_open or the fast-login variant. onFail does nothing, so the static fields
	 * keep their earlier values.
	 */
	private static void hanlerOpenIM(final String type,final Context context,
			final HashMap<String, String> map,final Boolean isOpenUI) {
		beautyHttp.send(context, BeautyHttp.HTTP_METHOD.GET, "user/OpenIM",
				map, new RequestCallBack() {

					@Override
					public Object onParserJson(String result) {
						Object obj = apiInter.ParserOnlyData(result,
								OpenIMInfo.class);
						return obj;
					}

					@Override
					public void onSuccess(Object s) {
						// A parsed result of any other type is ignored.
						if (s instanceof OpenIMInfo) {
							OpenIMInfo info = (OpenIMInfo) s;
							OpenID = info.getOpenid();
							OpenPass = info.getPassword();
							OpenKeFuGoup = info.getGroupid();
							OpenTaoBaoID = info.getTaobaoid();
							if ("1".equals(type)) {
								HashMap<String, String> local_map = new HashMap<String, String>();
								local_map.put("sp_openim_appkey", OpenID);
								local_map.put("sp_openim_appsecret", OpenPass);
								local_map.put("sp_openim_groupid", OpenKeFuGoup);
								local_map.put("sp_openim_taobaoid", OpenTaoBaoID);
								UIHelper.setSP(context, local_map);
							}else if ("2".equals(type)) {
								HashMap<String, String> local_map = new HashMap<String, String>();
								local_map.put("sp_openim_user_appkey", OpenID);
								local_map.put("sp_openim_user_appsecret", OpenPass);
								local_map.put("sp_openim_groupid", OpenKeFuGoup);
								local_map.put("sp_openim_taobaoid", OpenTaoBaoID);
								UIHelper.setSP(context, local_map);
							}
							if (isOpenUI) {
								OpenIMHelp.getInstance().init_push_open(context);
							}else {
								OpenIMHelp.getInstance().init_push_open_for_fastlogin(context);
							}
						}

					}

					@Override
					public void onFail(ResponerFailCode failCode) {

					}
				});
	}

	
	/**
	 * Hashes the current time in milliseconds as text, so ids made in the same millisecond are
	 * equal.
	 */
	private static String genMD5ID(){
	       long currentTimeMillis = System.currentTimeMillis();
	       String time = String.valueOf(currentTimeMillis);
	       return MD5.getMessageDigest(time.getBytes());
	}

	public static void clearOpenIM(Activity _mContext){
		// The flag is cleared before logout, and logout receives the credentials before they are
		// nulled.
		OpenIMHelp.isOpenIMServiceOK = false;
		OpenIMHelp.getInstance().init_openIM_logout(OpenID,OpenPass);
		OpenID = null;
		OpenPass = null;
		OpenKeFuGoup = null;
		OpenTaoBaoID = null;
	}
	
	/**
	 * Starts the window service, updates the count only when the OpenIM flag is set, and requests
	 * the last message in every case.
	 */
	public static void showXiaoMeiFirst(Activity _mContext) {
		OpenIMHelp.getInstance().startWindowService(_mContext);
		if (OpenIMHelp.isOpenIMServiceOK) {
			String unReadCount = OpenIMHelp.getInstance().getUnReadCount(_mContext);
			MyWindowManager.updateCount(_mContext, unReadCount);
		}
		OpenIMHelp.getInstance().getLastMessage(_mContext);
	}
	
}
