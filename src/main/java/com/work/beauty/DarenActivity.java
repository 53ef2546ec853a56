/*
 * Lists 达人 entries and lets the user apply to become one. init registers a login broadcast
 * receiver, binds the list view to listDaren through DarenAdapter, and wires the apply button.
 * netInit then starts DarenTask, which fetches entries off the UI thread and appends them. A login
 * broadcast clears the list and fetches it again, and onDestroy unregisters the receiver.
 * ApplyTask posts the application and reports the outcome in a dialog or toast.
 */
package com.work.beauty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.work.beauty.adapter.DarenAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.DarenInfo;
import com.work.beauty.broadcast.LoginBroadcastManager;
import com.work.beauty.other.DialogHelper;
import com.work.beauty.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 达人页面
 */
public class DarenActivity extends BaseActivity {

	/**
	 * The same list object backs DarenAdapter. It is changed only in the receiver and in
	 * onPostExecute, each time followed by a list refresh.
	 */
	private List<DarenInfo> listDaren = new ArrayList<DarenInfo>();
	private LoginBroadcastManager loginManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daren);
		init();
		netInit();
	}

	private void init() {
		loginManager = new LoginBroadcastManager(activity);
		loginManager.registerBroadcast(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The list must be cleared first because DarenTask only appends; without this, a
				// reload would add duplicates after the old entries.
				listDaren.clear();
				MyUIHelper.refreshListView(activity, R.id.lv);
				new DarenTask().executeOnExecutor(DarenTask.THREAD_POOL_EXECUTOR);
			}
		});
		MyUIHelper.initBackButton(activity);
		MyUIHelper.initListView(activity, R.id.lv, new DarenAdapter(activity, listDaren), R.layout.activity_daren_list_head, null);
		MyUIHelper.initView(activity, R.id.ivApply, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ApplyTask().executeOnExecutor(ApplyTask.THREAD_POOL_EXECUTOR);
			}
		});
		init_id_llProgress();
	}

	@Override
	protected void onDestroy() {
		if(loginManager != null){
			// Pairs with the registration in init, so the receiver does not outlive the activity.
			loginManager.unregisterBroadcast();
		}
		super.onDestroy();
	}

	private void netInit() {
		new DarenTask().executeOnExecutor(DarenTask.THREAD_POOL_EXECUTOR);
	}
	
	private class DarenTask extends AsyncTask<Void, Void, List<DarenInfo>>{
		
		@Override
		protected void onPreExecute() {
			MyUIHelper.showView(activity, R.id.pb);
			MyUIHelper.hideView(activity, R.id.lv);
		}

		@Override
		protected List<DarenInfo> doInBackground(Void... params) {
			return MyNetHelper.handleDarenList(activity);
		}
		
		@Override
		protected void onPostExecute(List<DarenInfo> result) {
			// A null result keeps the current list, but the list is still shown and the spinner
			// hidden.
			if(result != null){
				listDaren.addAll(result);
				MyUIHelper.refreshListView(activity, R.id.lv);
			}
			MyUIHelper.showViewByAnimation(activity, R.id.lv);
			MyUIHelper.hideViewByAnimation(activity, R.id.pb);
		}
	}
	
	private class ApplyTask extends AsyncTask<Void, Void, MyNetHelper.DarenApplyResult>{
		
		@Override
		protected void onPreExecute() {
			// When intentToLoginActivity returns true, the task is cancelled before
			// doInBackground. onPostExecute then never runs, so llProgress is never shown.
			if(MyIntentHelper.intentToLoginActivity(activity)){
				cancel(true);
			}else {
				MyUIHelper.showViewByAnimation(activity, R.id.llProgress);
			}
		}
		
		@Override
		protected MyNetHelper.DarenApplyResult doInBackground(Void... params) {
			return MyNetHelper.handleDarenApplyPost();
		}
		
		@Override
		protected void onPostExecute(MyNetHelper.DarenApplyResult result) {
			if(result == null){
				ToastUtil.showCustomeToast(activity, "申请达人失败");
			}else {
				// "000" is the success code. Otherwise the server notice is shown, or a fixed
				// failure text when it is null.
				if("000".equals(result.state)){
					DialogHelper.show(activity, "提示", "申请达人成功", "知道了", null);
				}else {
					ToastUtil.showCustomeToast(activity, (result.notice == null)?"申请达人失败":result.notice);
				}
			}
			MyUIHelper.hideViewByAnimation(activity, R.id.llProgress);
		}
	}
	
}
