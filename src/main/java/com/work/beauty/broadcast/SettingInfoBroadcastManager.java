package com.work.beauty.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.work.beauty.bean.CenterFragmentBean;

/**
 * Passes a CenterFragmentBean between components through a broadcast with a fixed action. Senders
 * call the static sendData. Receivers call registerListener, which wraps the listener in a
 * receiver kept on the instance, and unregisterListener later removes it from the same Context.
 */
public class SettingInfoBroadcastManager {

    public interface OnSettingInfoGetterListener{
        public void onSettingInfoGet(CenterFragmentBean bean);
    }


    private static final String SETTING_ACTION = "SETTING_INFO_ACTION";
    private Context context;
    private BroadcastReceiver receiver;

    public SettingInfoBroadcastManager(Context context){
        this.context = context;
    }

    public static void sendData(Context context,CenterFragmentBean bean) {
        Intent intent = new Intent(SETTING_ACTION);
        intent.putExtra("bean",bean);
        context.sendBroadcast(intent);
    }

    /**注册一条广播，用于接收设置信息*/
    public void registerListener(final OnSettingInfoGetterListener listener){

        // The receiver is kept in a field so unregisterListener can remove it. Calling
        // registerListener twice leaves only the second one reachable.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    // The bean is read back with getSerializableExtra under the same "bean" key
                    // used by sendData. A null listener simply ignores the delivery.
                    CenterFragmentBean bean = (CenterFragmentBean) intent.getSerializableExtra("bean");
                    if (listener != null) {
                        listener.onSettingInfoGet(bean);
                    }
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(SETTING_ACTION));
    }

    /**在不使用的时候一定要取消注册，否则将会发生内存泄露*/
    public void unregisterListener(){
        context.unregisterReceiver(receiver);
    }
}
