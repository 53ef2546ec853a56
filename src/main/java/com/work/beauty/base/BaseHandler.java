/*
 * Runs a DataCallback fetch on a ThreadPoolManager task and posts the result back to itself, so
 * processData and the toasts run on the thread whose Looper built this Handler. The constructor
 * builds a loading ProgressDialog and starts the fetch at once. Unlike the easy-more handler, any
 * non-null result that is not a String counts as success.
 */
package com.work.beauty.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.work.beauty.tools.NetUtil;
import com.work.beauty.tools.ThreadPoolManager;
import com.work.beauty.tools.ToastUtil;

public class BaseHandler extends Handler {
	private BaseHandler handler;
	private ThreadPoolManager threadPoolManager;
	private Context context;
	public static final int SUCCESS = 1; 		//数据返回正想
	public static final int NET_FAILED = 2; 	//手机网络不可用
	public static final int ERROR_MESSAGE = 3; 	//程序发生异常
	public static final int UNKONW_FAILED_NULL = 4; 	//返回为NULL
	private ProgressDialog dialog;
	private DataCallback<Object> callBack;
	
 	public BaseHandler(Context context, DataCallback<Object> callBack) {
		super();
		this.handler = this;
		this.context = context;
		this.callBack = callBack;
		this.dialog = new ProgressDialog(context);
		this.dialog.setMessage("加载中");
		this.threadPoolManager = ThreadPoolManager.getInstance();
		startThreadHandler();
	}

	public interface DataCallback<Object> { //创建实例化接口
        Object getData();
        void processData(Object obj);
    }
	
	@Override
	public void handleMessage(Message msg) {
		// BaseTask never sends SUCCESS with a null obj, because null results get their own code.
		if(msg.what == SUCCESS){
			if(msg.obj == null){
				ToastUtil.showCustomeToast(context, "与服务器连接出错,请检查...");
			}else{
				callBack.processData(msg.obj); //返回所需要的
			}
		}else if(msg.what == NET_FAILED){
			ToastUtil.showCustomeToast(context, "当前网络不可用，请先连接Internet！");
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
				obj = (Object) callBack.getData(); //返回对象，（优化只在返回为String（异常）或者ArrayList时）
				// A String result is treated as error text and toasted as is; null posts
				// UNKONW_FAILED_NULL instead.
				if(obj instanceof String){
					msg.what = ERROR_MESSAGE;
					msg.obj = obj;
					handler.sendMessage(msg);
				}else if(obj == null) { //请求失败
					msg.what = UNKONW_FAILED_NULL;
					msg.obj = obj;
					handler.sendMessage(msg);	
				}else{
					msg.what = SUCCESS;
					msg.obj = obj;
					handler.sendMessage(msg);
				}
			}else{
				// With no network, getData is never called and obj stays null.
				msg.what = NET_FAILED;
				msg.obj = obj;
				handler.sendMessage(msg);
			}
		}
	}
}
