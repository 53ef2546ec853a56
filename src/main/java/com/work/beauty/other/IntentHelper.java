/*
 * Starts app screens from a calling Activity and sets the transition animation for each start or
 * finish. Every start builds an explicit Intent, copies any string map into String extras, and
 * calls startActivity. It then calls overridePendingTransition on the caller right away, so the
 * animation applies to that transition. Screen-specific helpers, such as the profile, product
 * detail and web page jumps, fill a map with their keys and delegate to the map-carrying start.
 * Login state comes from the static CenterFragment.info field: it decides between the login screen
 * and the requested one.
 */
package com.work.beauty.other;

import android.app.Activity;
import android.content.Intent;

import com.work.beauty.CenterMyHomePageActivity;
import com.work.beauty.HuiProdcutDetailActivity;
import com.work.beauty.LoginActivity;
import com.work.beauty.R;
import com.work.beauty.VTOtherCenterActivity;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.repeat.RepeateWebViewActivity;

import java.util.HashMap;
import java.util.Set;

/**activity 跳转辅助类*/
public class IntentHelper{
	/**
	 * Slides the new screen in from the right, using the in_to_right / out_to_left pair.
	 */
	public static void ActivityGoToRightOther(Activity activity,Class<?> gotoActivity){
		Intent intent = new Intent();
		intent.setClass(activity, gotoActivity);
		activity.startActivity(intent);
		setRightInAnim(activity);
	}

	/**
	 * Slides the new screen up from the bottom while the caller fades out.
	 */
	public static void ActivityGoFromBootomOther(Activity context,Class<?> gotoActivity){
		Intent intent = new Intent();
		intent.setClass(context, gotoActivity);
		context.startActivity(intent);
		setSldingInAnim(context);
	}

	/**
	 * 携带数据的跳转(intent)
	 */
	public static void ActivityGoToRightOtherWithIntentKey(Activity activity,Class<?> gotoActivity,HashMap<String,String> intentkey){
		Intent intent = new Intent();
		intent.setClass(activity, gotoActivity);
		// Each map entry becomes a String extra under the same key. A null map throws
		// NullPointerException here; an empty one starts the screen with no extras.
		Set<String> keyset=intentkey.keySet();
		for(String key:keyset){
			intent.putExtra(key, intentkey.get(key));
		}
		activity.startActivity(intent);
		setRightInAnim(activity);
	}
	
	public static void ActivityGoToRightWheathNeedLogin(Activity activity,Class<?> gotoActivity,HashMap<String,String> intentkey){
		// A null CenterFragment.info counts as logged out, so the login screen opens instead and
		// the map is not used.
		if(CenterFragment.info==null){
			ActivityGoToRightOther(activity, LoginActivity.class);
		}else {
			Intent intent = new Intent();
			intent.setClass(activity, gotoActivity);
			Set<String> keyset=intentkey.keySet();
			for(String key:keyset){
				intent.putExtra(key, intentkey.get(key));
			}
			activity.startActivity(intent);
		setRightInAnim(activity);
		}
		
	}
	
	/**进入个人中心*/
	public static void ActivityGoToCenterInfo(Activity activity,String uid){
		// Opens the own home page when uid matches the logged-in user's uid, and otherwise the
		// other-user page with the uid under "intentuidid". When nobody is logged in it always
		// goes to the other-user page. uid must be non-null while logged in, because equals is
		// called on it.
		if(CenterFragment.info!=null){
			if(uid.equals(CenterFragment.info.getUid())){
				Intent intent=new Intent(activity, CenterMyHomePageActivity.class);
				// Started directly rather than through the map helper because STEPIN_TYPE is not a
				// String extra; the animation pair matches setRightInAnim.
				intent.putExtra("STEPIN_TYPE", CenterMyHomePageActivity.STEPIN_TYPE.MYSelf);
				intent.putExtra("ncid", uid);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
			}else {
				HashMap<String,String> data = QuickUtils.data.getHashMap();
				data.put("intentuidid", uid);
				ActivityGoToRightOtherWithIntentKey(activity, VTOtherCenterActivity.class, data);
			}
		}else {
			HashMap<String,String> data = QuickUtils.data.getHashMap();
			data.put("intentuidid", uid);
			ActivityGoToRightOtherWithIntentKey(activity, VTOtherCenterActivity.class, data);
		}
		
	}
	/**
	 * 跳转到商品详情
	 */
	public static void OrderGoToDetail(Activity mContext, String id){
		// The detail screen gets the product id under "hui" and the string "true" under "hide".
		HashMap<String,String> data=new HashMap<String,String>();
		data.put("hui", id);
		data.put("hide", "true");
		ActivityGoToRightOtherWithIntentKey(mContext, HuiProdcutDetailActivity.class, data);
	}


	/**
	 * 积分规则
	 */
	public static void ActivityGoToJiFenH5(Activity context){
		HashMap<String, String> data=new HashMap<String, String>();
		data.put("h5title","美豆规则");
		data.put("h5url", "http://m.beautyapp.example/appinfo/points_rule.html");
		ActivityGoToRightOtherWithIntentKey(context, RepeateWebViewActivity.class, data);
	}
	
	/**
	 * Passes the title and address under the same "h5title" and "h5url" keys that
	 * ActivityGoToJiFenH5 uses for its fixed rule page.
	 */
	public static void ActivityGoToWebView(Activity context,String title,String url){
		HashMap<String, String> data=new HashMap<String, String>();
		data.put("h5title",title);
		data.put("h5url", url);
		ActivityGoToRightOtherWithIntentKey(context, RepeateWebViewActivity.class, data);
	}


	/**
	 * Closes the caller first, then sets the exit animation, which slides back toward the right as
	 * the reverse of setRightInAnim.
	 */
	public static void setEnterCloseAnim(Activity activity){
		activity.finish();
		activity.overridePendingTransition(R.anim.in_to_left,R.anim.out_to_right);
	}

	public static void setEnterInAnim(Activity activity){
		activity.finish();
		activity.overridePendingTransition(R.anim.in_to_right,R.anim.out_to_left);
	}
	/**
	 * Closing counterpart of setSldingInAnim: the screen below fades in while this one slides
	 * down.
	 */
	public static void setEnterCloseAnimBootom(Activity activity){
		activity.finish();
		activity.overridePendingTransition(R.anim.fade_in,R.anim.slide_out_to_bottom);
	}

	public static void setRightInAnim(Activity activity){
		activity.overridePendingTransition(R.anim.in_to_right,R.anim.out_to_left);
	}

	/**
	 * Private; used only by ActivityGoFromBootomOther.
	 */
	private static void setSldingInAnim(Activity activity){
		 activity.overridePendingTransition(R.anim.slide_in_from_bottom,R.anim.fade_out);
	}
	/**
	 * Same animation pair as setEnterCloseAnimBootom but without finish, so the caller must end or
	 * leave the screen itself.
	 */
	public static void setSldingLeaveAnim(Activity activity){
		activity.overridePendingTransition(R.anim.fade_in,R.anim.slide_out_to_bottom);
	}
}
