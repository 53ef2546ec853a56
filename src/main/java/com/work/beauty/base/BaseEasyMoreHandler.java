/*
 * Fetches data on a ThreadPoolManager task and posts the outcome back to itself as a Message, so
 * processData and the toasts run on the thread whose Looper this Handler was built on. The
 * constructor starts the fetch at once, so the callback must be ready before the constructor is
 * called. With no network the fetch is skipped, and a NET_FAILED message shows a connection toast.
 */
package com.work.beauty.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.work.beauty.tools.NetUtil;
import com.work.beauty.tools.ThreadPoolManager;
import com.work.beauty.tools.ToastUtil;

import java.util.ArrayList;

public class BaseEasyMoreHandler extends Handler {
	/**
	 * Holds this instance; the worker task posts its messages through it, and it is set in the
	 * constructor.
	 */
	private BaseEasyMoreHandler handler;
	private ThreadPoolManager threadPoolManager;
	private Context context;
	public static final int SUCCESS = 1; 		//数据返回正想
	public static final int NET_FAILED = 2; 	//手机网络不可用
	public static final int ERROR_MESSAGE = 3; 	//程序发生异常
	public static final int UNKONW_FAILED_NULL = 4; 	//返回为NULL
	private DataCallbackHandler<Object> callBack;
	
 	public BaseEasyMoreHandler(Context context, DataCallbackHandler<Object> callBack) {
		super();
		this.handler = this;
		this.context = context;
		this.callBack = callBack;
		this.threadPoolManager = ThreadPoolManager.getInstance();
		startThreadHandler();
	}

	public interface DataCallbackHandler<Object> {		//创建实例化接口
        Object getData();
        void processData(Object obj);
    }
	
	@Override
	public void handleMessage(Message msg) {
		// A SUCCESS message can carry either an ArrayList or the String OK, and both go to
		// processData.
		if(msg.what == SUCCESS){
			if(msg.obj == null){
				ToastUtil.showCustomeToast(context, "与服务器连接出错,请检查...");
			}else{
				callBack.processData(msg.obj); //返回所需要的
			}
		}else if(msg.what == NET_FAILED){
			ToastUtil.showCustomeToast(context, "当前网络不可用，请先连接3G/4G或WIFI");
		}else if(msg.what == ERROR_MESSAGE){
			String str = (String) msg.obj;
			ToastUtil.showCustomeToast(context, str);
		}
	}
 	
	public void startThreadHandler(){
		BaseTask baseTask = new BaseTask();
		threadPoolManager.addTask(baseTask);
	}
	
	class BaseTask implements Runnable{
		@Override
		public void run() {
			Object obj = null;
			Message msg = Message.obtain();
			if(NetUtil.hasNetwork(context)){
				// Only three outcomes post a message: a String (OK becomes SUCCESS, any other text
				// becomes ERROR_MESSAGE and is toasted as is), null (UNKONW_FAILED_NULL) and an
				// ArrayList (SUCCESS). Results of any other type post nothing.
				obj = (Object) callBack.getData(); //返回对象，（优化只在返回为String（异常）或者ArrayList时）
				if(obj instanceof String){
					String str = null;
					str = (String) obj;
					if("OK".equals(str)){
						msg.what = SUCCESS;
						msg.obj = obj;
						handler.sendMessage(msg);
					}else{
						msg.what = ERROR_MESSAGE;
						msg.obj = obj;
						handler.sendMessage(msg);
					}
				}else if(obj == null) { //请求失败
					msg.what = UNKONW_FAILED_NULL;
					msg.obj = obj;
					handler.sendMessage(msg);	
				}else if(obj instanceof ArrayList){
					msg.what = SUCCESS;
					msg.obj = obj;
					handler.sendMessage(msg);
				}
			}else{
				msg.what = NET_FAILED;
				msg.obj = obj;
				handler.sendMessage(msg);
			}
		}
	}
}
