/*
 * Runs one data request per instance on a pooled worker thread and reports the outcome back
 * through message codes. Because the no-argument Handler constructor binds to the creating
 * thread's looper, it must be built on a thread that has a looper, and handleMessage runs there.
 * The constructor queues the request at once. BaseTask checks the network, calls getData, sorts
 * the result into string, null or object, and posts a code. handleMessage then shows a toast or
 * passes the result to processData.
 */
package com.work.beauty.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.work.beauty.tools.NetUtil;
import com.work.beauty.tools.ThreadPoolManager;
import com.work.beauty.tools.ToastUtil;

/**
 * 处理通用handler
 */
public class BaseNewHandler extends Handler{
	public static final int SUCCESS = 1;//请求成功
	public static final int NET_FAILED = 2;//没网络
	public static final int ERROR_MESSAGE = 3;//返回错误信息
	/**
	 * handleMessage has no branch for this code, so a null result produces neither a toast nor a
	 * callback.
	 */
	public static final int UNKONW_FAILED_NULL = 4;//返回为空
	public static final int STRING_BUT_NOT_ERROR = 5;//请求返回是字符但是不设置为错误请求
	
	private Context context;
	private ProgressDialog dialog;
	private DataCallback<Object> callBack;
	private ThreadPoolManager threadPoolManager;
	/**
	 * Decides whether a String returned by getData is shown as error text or handed to
	 * processData.
	 */
	private Boolean isStringError = true;
	/**
	 * The worker task posts its messages through this reference.
	 */
	private BaseNewHandler handler = this;
	
	
	public interface DataCallback<T>{
		void processData(T result);
		T getData();
	}
	
	public BaseNewHandler(Context mContext,DataCallback<Object> back,Boolean isStringError){
		context = mContext;
		callBack = back;
		this.isStringError = isStringError;
		
		dialog = new ProgressDialog(mContext);
		dialog.setMessage("加载中");
		threadPoolManager = ThreadPoolManager.getInstance();
		// Each construction starts exactly one request; calling startThreadHandler again starts
		// another with the same callback.
		startThreadHandler();
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == SUCCESS){
			// BaseTask sends null as code 4, not SUCCESS, so this check only matters for messages
			// built elsewhere.
			if(msg.obj == null){
				ToastUtil.showCustomeToast(context, "数据请求出错,请重试");
			}else {
					callBack.processData(msg.obj);
			}
		}else if(msg.what == NET_FAILED){
			ToastUtil.showCustomeToast(context, "当前网络不可用，请先连接Internet！");
		}else if(msg.what == ERROR_MESSAGE){
			// BaseTask sends ERROR_MESSAGE only when the result is a String.
			String errorString = (String) msg.obj;
			ToastUtil.showCustomeToast(context, errorString);
		}else if(msg.what == STRING_BUT_NOT_ERROR){
			callBack.processData(msg.obj);
		}
	}
	
	/**
	 * 可以开启线程
	 */
	public void startThreadHandler(){
		BaseTask task = new BaseTask();
		threadPoolManager.addTask(task);
	}
	
	class BaseTask implements Runnable{
		@Override
		public void run() {
			Object result = null;
			//判断网络
			Message msg = Message.obtain();
			if(NetUtil.hasNetwork(context)){
				result = callBack.getData();
				//判断是否返回字符串式数据
				if(result instanceof String){
					if(isStringError){
						msg.what = ERROR_MESSAGE;
						msg.obj = result;
						handler.sendMessage(msg);
					}else{
						msg.what = STRING_BUT_NOT_ERROR;
						msg.obj = result;
						handler.sendMessage(msg);
					}
				}else if(result == null){
					msg.what = UNKONW_FAILED_NULL;
					msg.obj = result;
					handler.sendMessage(msg);
				}else{
					msg.what = SUCCESS;
					msg.obj = result;
					handler.sendMessage(msg);
				}
			}else{
				msg.what = NET_FAILED;
				// result is still null here because getData was never called.
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}
	}
}
