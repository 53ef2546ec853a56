/*
 * Keeps a chat SDK session logged in from a background service. The static login method makes a
 * per-user API instance, tears down the previous one, saves the credentials and starts the service
 * with ACTION_LOGIN, whose onStartCommand adds this service as login listener and logs in. Login
 * and logout callbacks, plus a connectivity receiver registered in onCreate, start or stop
 * KeepAlive, a repeating alarm that re-runs login every ten seconds. The static api and mPsd
 * fields are shared by the service, KeepAlive and the network receiver.
 */
package com.work.beauty.fragment.chat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.gotye.api.Gotye;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeLoginListener;

import java.util.UUID;

/**
 * 获舞SDK的Service层。
 */
public class GotyeService extends Service implements
		GotyeLoginListener {

	/**
	 * Shared by the static helpers and both receivers; it is null after logout, and every reader
	 * checks for null before use.
	 */
	public static GotyeAPI api;

	public static final String ACTION_LOGIN = "com.gotye.action_login";
	public static final String ACTION_LOGOUT = "com.gotye.action_logout";

	public static final String EXTRA_USERPSD = "extra_userpsd";
	public static final String EXTRA_USERNAME = "extra_username";

	private NetworkReceiver networkReceiver;
	/**
	 * Password used by every re-login. Any non-null start intent overwrites it, so an
	 * ACTION_LOGOUT intent, which carries no password extra, sets it to null.
	 */
	private static String mPsd;

	@Override
	public IBinder onBind(Intent intent) {
		// Started only, never bound: returning null means no client can bind.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A null intent skips login and keeps the stored password.
		if (intent == null)
			return super.onStartCommand(intent, flags, startId);

		String action = intent.getAction();
		mPsd = intent.getStringExtra(EXTRA_USERPSD);
		// Only ACTION_LOGIN with an existing api logs in; an ACTION_LOGOUT intent arrives after
		// logout has already nulled api.
		if (ACTION_LOGIN.equals(action)&&api!=null) {
			api.addLoginListener(this);
			api.login(mPsd);
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (api != null) {
			// Uses the password login() stored before starting the service; onStartCommand, which
			// follows, adds the listener and logs in again.
			api.login(mPsd);
			api.addLoginListener(this);
		}

		// Connectivity changes are watched for the service's whole lifetime; onDestroy unregisters
		// this receiver.
		networkReceiver = new NetworkReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (api != null) {
			api.removeLoginListener(this);
		}

		// Cancels the alarm and unregisters the keep-alive receiver if one is running.
		KeepAlive.stopKeepAlive(this);

		if (networkReceiver != null)
			unregisterReceiver(networkReceiver);

	}

	/**登录获舞SDK*/
	public static GotyeAPI login(Context context, String user, String psd) {
		// The previous instance is kept so it can be torn down; if makeGotyeAPIForUser returns the
		// same object, nothing is logged out.
		GotyeAPI local = api;
		api = Gotye.getInstance().makeGotyeAPIForUser(user);
		mPsd = psd;
		// The old instance, for any username, loses its listeners and is logged out.
		if(local!=null&&local!=api){
			local.removeAllChatListener();
			local.removeAllLoginListener();
			local.removeAllRoomListener();
			local.removeAllUserListener();
			local.logout();
		}
		// Credentials persist in preferences so appStart can log the same user in on a later
		// launch.
		saveUser(context,user,psd);
		
		// The SDK login call itself happens in onStartCommand once the service receives this
		// intent.
		Intent service = new Intent(context, GotyeService.class);
		service.setAction(ACTION_LOGIN);
		service.putExtra(EXTRA_USERNAME, user);
		service.putExtra(EXTRA_USERPSD, psd);
		context.startService(service);
		return api;
	}

	/**
	 * Clears all listeners and logs out before nulling api, so the callbacks and receivers stop
	 * acting; then wipes the stored credentials and sends ACTION_LOGOUT to the service.
	 */
	public static void logout(Context context) {
		if (api != null) {
			api.removeAllChatListener();
			api.removeAllLoginListener();
			api.removeAllRoomListener();
			api.removeAllUserListener();
			api.logout();
			api = null;
		}
		clearUser(context);
		Intent service = new Intent(context, GotyeService.class);
		service.setAction(ACTION_LOGOUT);
		context.startService(service);
	}

	/**
	 * Preferences file holding the username and password keys written by saveUser.
	 */
	private static final String CONFIG = "login_config";

	public static void clearUser(Context context) {
		// Mode 0 is Context.MODE_PRIVATE. Clearing removes both keys, so getUser then returns
		// nulls and appStart does nothing.
		SharedPreferences sp = context.getSharedPreferences(CONFIG, 0);
		SharedPreferences.Editor ed = sp.edit();
		ed.clear();
		ed.commit();
	}

	public static void saveUser(Context context, String username, String password) {
		SharedPreferences sp = context.getSharedPreferences(CONFIG, 0);
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("username", username);
		ed.putString("password", password);
		ed.commit();
	}

	/**
	 * Returns a two-element array, name then password; either entry is null if never saved or
	 * after clearUser.
	 */
	public static String[] getUser(Context context) {
		SharedPreferences sp = context.getSharedPreferences(CONFIG, 0);
		String name = sp.getString("username", null);
		String password = sp.getString("password", null);
		String[] user = { name, password };
		return user;
	}

	public static void appStart(Context ctx) {
		String[] mLastUser = getUser(ctx);
		String lastUser = mLastUser[0];
		String lastPsd = mLastUser[1];

		// Logs in only when both stored values are non-empty.
		if (!TextUtils.isEmpty(lastUser) && !TextUtils.isEmpty(lastPsd))
			login(ctx, lastUser, lastPsd);
	}

	@Override
	public void onLogin(String username, String password, int errorcode) {
		// Results are ignored once logout has nulled api.
		if (api != null)
			checkLogin(errorcode);
	}

	@Override
	public void onLogout(String username, String password, int errorcode) {
		if (api != null)
			checkLogin(errorcode);
	}

	private void checkLogin(int errorcode) {
		// With no network the alarm is stopped; NetworkReceiver starts it again when connectivity
		// returns and the api is offline.
		if(!isNetworkAvailable(this)){
			KeepAlive.stopKeepAlive(this);
			return;
		}
		
		// Any nonzero error code starts the ten-second retry alarm; code 0 stops it.
		if (errorcode != 0) {
			KeepAlive.startKeepAlive(this);
		} else {
			KeepAlive.stopKeepAlive(this);
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when there is no active network.
		return connectivityManager.getActiveNetworkInfo() != null ? connectivityManager
				.getActiveNetworkInfo().isAvailable() : false;
	}

	/**
	 * 保活<br>
	 * 通过注册定时器来实现。
	 */
	public static class KeepAlive extends BroadcastReceiver {

		/**
		 * Static so that calls from the service and from the network receiver share one alarm
		 * state; repeated starts are ignored until a stop.
		 */
		public static boolean isStart;
		private static KeepAlive keep;
		/**
		 * Random per process, so the broadcast action is unique to this run and the receiver
		 * matches only alarms built with the same suffix.
		 */
		public static String ACTION_STAMP = UUID.randomUUID().toString();
		public static final String ACTION_KEEP_ALIVE = "com.gotye.sdk.action_keep_alive";
		
		public static void startKeepAlive(Context context) {
			if (isStart)
				return;
			if(keep==null)
				keep = new KeepAlive();
			isStart = true;
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			IntentFilter filter = new IntentFilter(ACTION_KEEP_ALIVE+"."+ACTION_STAMP);
			context.registerReceiver(keep,filter);
			
			
			Intent intent1 = new Intent();
			intent1.setAction(ACTION_KEEP_ALIVE+"."+ACTION_STAMP);
			PendingIntent pi = PendingIntent
					.getBroadcast(context, 0, intent1, 0);
			
			// Fires first right away, then every 1000*10 = 10,000 ms (10 s); RTC_WAKEUP wakes the
			// device for each.
			am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000*10, pi);
			
			Log.d("heart", "START keepalive");
		}

		public static void stopKeepAlive(Context context) {
			if (!isStart)
				return;
			isStart = false;
			if(keep!=null){
				context.unregisterReceiver(keep);
				keep=null;
			}
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent();
			intent.setAction(ACTION_KEEP_ALIVE+"."+ACTION_STAMP);
			// Built with the same action and request code 0, so it matches the scheduled
			// PendingIntent and cancel removes that alarm.
			PendingIntent pi = PendingIntent.getBroadcast(context, 0,
					intent, 0);
			am.cancel(pi);
			Log.d("heart", "stop keepalive");
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			onHandleIntent(intent);
		}
		
		protected void onHandleIntent(Intent intent) {
			String action = intent.getAction();
			// Only alarms with this run's stamped action trigger a re-login with the stored
			// password.
			if ((ACTION_KEEP_ALIVE+"."+ACTION_STAMP).equals(action)) {
				if (api != null) {
					api.login(mPsd);
					Log.d("","login alarm");
				}
			}
		}
	}

	/**
	 * 网络监听
	 */
	private class NetworkReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Ignored until login has created an api.
			if(api==null){
				return ;
			}
			
			// The network counts as available when Wi-Fi or mobile reports CONNECTED; other
			// transport types are not checked.
			boolean b = false;  
			ConnectivityManager cmng = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
			NetworkInfo wifiInfo = cmng.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
			if (NetworkInfo.State.CONNECTED == wifi)
				b = true;  
			NetworkInfo mobileInfo = cmng.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
			if (NetworkInfo.State.CONNECTED == mobile)
				b = true;
			
			if(b)//网络可用
			{
				// When online, retries are not needed, so the alarm stops; when offline, the alarm
				// starts and a login is tried at once.
				if(api.isOnline())
					KeepAlive.stopKeepAlive(context);
				else{
					KeepAlive.startKeepAlive(context);
					api.login(mPsd);
				}
			}else{
				//网络不可用
				KeepAlive.stopKeepAlive(context);
			}
		}
	}
}
