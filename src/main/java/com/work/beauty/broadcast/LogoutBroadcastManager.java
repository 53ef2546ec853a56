/*
 * Sends and listens for the logout broadcast, whose action comes from Constant.BroadCastLoginOut.
 * Sending is static. Receiving needs one instance used for both register and unregister.
 */
package com.work.beauty.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.work.beauty.constant.Constant;

public class LogoutBroadcastManager {
	private Context context;
	private BroadcastReceiver receiver;
	
	public LogoutBroadcastManager(Context context){
		this.context = context;
	}
	
	public static void sendBroadcast(Context context){
		Intent intent = new Intent(Constant.BroadCastLoginOut);
		context.sendBroadcast(intent);
	}
	
	/**注册一条广播，用于退出登录*/
	public void registerBroadcast(BroadcastReceiver receiver){
		// Remembered for unregisterBroadcast; registering again overwrites it, so only the newest
		// receiver is reachable from here.
		this.receiver = receiver;
		context.registerReceiver(receiver, new IntentFilter(Constant.BroadCastLoginOut));
	}
	/**在不使用的时候一定要取消注册，否则将会发生内存泄露*/
	public void unregisterBroadcast(){
		context.unregisterReceiver(receiver);
	}
}
