/*
 * Sends and listens for a broadcast tagged with a fixed action string. Senders call the static
 * sendBroadcast with any Context. Listeners create an instance, call registerBroadcast, and later
 * call unregisterBroadcast on that same instance.
 */
package com.work.beauty.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class LoginBroadcastManager {

    private static final String LOGIN_ACTION = "LOGIN_ACTION";
    private Context context;
    private BroadcastReceiver receiver;

    public LoginBroadcastManager(Context context){
        this.context = context;
    }

    public static void sendBroadcast(Context context){
        Intent intent = new Intent(LOGIN_ACTION);
        context.sendBroadcast(intent);
    }

    /**注册一条广播，用于登陆*/
    public void registerBroadcast(BroadcastReceiver receiver){
        // Stored so that unregisterBroadcast can remove it; a second call replaces the stored
        // receiver, so only the latest one can be unregistered through this object.
        this.receiver = receiver;
        context.registerReceiver(receiver,new IntentFilter(LOGIN_ACTION));
    }

    /**在不使用的时候一定要取消注册，否则将会发生内存泄露*/
    public void unregisterBroadcast(){
        context.unregisterReceiver(receiver);
    }
}
