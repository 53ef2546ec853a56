/*
 * Renders and toggles a like button for one topic whose data comes through the TopicZan interface.
 * init draws the stored state and installs the click handler; doIsZan asks topic/iszan whether the
 * logged-in user liked the topic. A click calls topic/addzan or topic/unzan depending on the
 * current flag and shows a spinner in place of the icon. When the reply arrives, it updates the
 * shared info object, redraws and passes info to OnDailyZanListener. Login means
 * CenterFragment.info is non-null; without it a click opens LoginActivity under request code
 * LOGIN.
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.LoginActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.log.Logg;
import com.work.beauty.net.NetConnect;
import com.work.beauty.widget.progress.LoadingProgress;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicZanModule {
	/**
	 * Mutated in place by both tasks, so the caller's object sees each change.
	 */
	private TopicZan info; // 存储一开始的文章信息
	private TextView tvZanNum; // 赞的数量
	private ViewGroup vgZan; // 点赞区域
	private ImageView ivZan; 
	private TextView tvZan;
	private LoadingProgress vZanDealing; // 处理赞加载的View
	private Activity activity;
	public TopicZanModule(Activity activity, View parentView) {
		this.activity = activity;
		tvZanNum = (TextView) parentView.findViewById(R.id.tvHeartNum);
		vgZan = (ViewGroup) parentView;
		// The parent view itself is the clickable like area whose background changes.
		ivZan = (ImageView) parentView.findViewById(R.id.ivZan);
		// May be missing from the layout; setZanBackground null-checks it.
		tvZan = (TextView) parentView.findViewById(R.id.tvZan);
		vZanDealing = (LoadingProgress) parentView.findViewById(R.id.zanDealing);
	}

	/**
	 * info must be non-null here, since doMyBusiness reads it at once.
	 */
	public void init(TopicZan info, OnDailyZanListener listener) {
		this.info = info;
		doMyBusiness();
		vgZan.setOnClickListener(new Click(listener));
	}

	private void showZanDealing() {
		// The spinner is white on the liked background and pink on the plain one.
		if(info != null && ("1").equals(info.getIsZan())) 
			vZanDealing.setColor(Color.WHITE);
		else 
			vZanDealing.setColor(LoadingProgress.COLOR_PINK);
	}

	private void doMyBusiness() {
		vZanDealing.setVisibility(View.GONE);
		ivZan.setVisibility(View.VISIBLE);
		// Only "1" counts as liked; "0", null or any other value draws the plain state.
		setZanBackground(("1").equals(info.getIsZan()),vgZan);
		tvZanNum.setText(info.getZanNum());
	}

	private void setZanBackground(boolean b, ViewGroup vgZan) {
		if(!b) {
			vgZan.setBackgroundResource(R.drawable.bg_new_3);
			ivZan.setImageResource(R.drawable.icon_m_41);
			if(tvZan != null)
				tvZan.setTextColor(Color.parseColor("#ff565656"));
			tvZanNum.setTextColor(Color.parseColor("#ffa9a9a9"));
		}
		else {
			vgZan.setBackgroundResource(R.drawable.activity_main_list_zan);
			ivZan.setImageResource(R.drawable.icon_m_42);
			if(tvZan != null)
				tvZan.setTextColor(Color.WHITE);
			tvZanNum.setTextColor(Color.WHITE);
		}
	}
	
	/**
	 * 还需要判断是否登录，如果没有登录，是请求不到的
	 * 如果登录了，就需要请求一次，获取当前用户是否赞过
	 */
	public void doIsZan() {
		if(CenterFragment.info == null || info == null) {
			return;
		}
		new ZanGetTask().executeOnExecutor(ZanGetTask.THREAD_POOL_EXECUTOR);
	}
	
	public static final int LOGIN = 999;
	public static interface OnDailyZanListener {
		void dealDataSuccess(TopicZan info);
	}
	
	/**
	 * 获取是否已经赞过了
	 */
	private class ZanGetTask extends AsyncTask<Void, Void, Void> {
		private String isZan;
		
		@Override
		protected void onPreExecute() {
			showZanDealing();
			vZanDealing.setVisibility(View.VISIBLE);
			ivZan.setVisibility(View.GONE);
		}
		
		@SuppressWarnings("static-access")
		@Override
		protected Void doInBackground(Void... params) {
			NetConnect connect = new NetConnect();
			Map<String, String> map = new HashMap<String, String>();
			map.put("sessionid", CenterFragment.info.getSessionid());
			map.put("contentid", info.getWeibo_id());
			String str = connect.new_get("topic/iszan", map);
			if(str != null) {
				try {
					JSONObject json = new JSONObject(str);
					Logg.NET(json);
					isZan = json.getString("iszan");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// A failed request leaves isZan null, and the stored state is kept.
			if(isZan != null)
				info.setIsZan(isZan);
			doMyBusiness();
			vgZan.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 点赞或取消赞，处理完后通过监听器把数据传给外界
	 */
	private class Click implements View.OnClickListener {
		/**
		 * Set in onPreExecute, which runs on the UI thread inside executeOnExecutor, so a second
		 * tap before the reply is ignored; cleared in onPostExecute.
		 */
		private boolean bDealing = false;
		private OnDailyZanListener listener;
		
		public Click(OnDailyZanListener listener) {
			this.listener = listener; // 外界传递的监听器
		}
		
		@Override
		public void onClick(View v) {
			if(CenterFragment.info == null) {
				Intent intent = new Intent(activity,LoginActivity.class);
				activity.startActivityForResult(intent, LOGIN);
				activity.overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
				return;
			}
			if(!bDealing) {
				new ZanTask().executeOnExecutor(ZanTask.THREAD_POOL_EXECUTOR);
			}
		}
		
		private class ZanTask extends AsyncTask<Void, Void, Void> {
			private String state;
			private String zan;
			
			@Override
			protected void onPreExecute() {
				bDealing = true;
				showZanDealing();
				vZanDealing.setVisibility(View.VISIBLE);
				ivZan.setVisibility(View.GONE);
			}

			@SuppressWarnings("static-access")
			@Override
			protected Void doInBackground(Void... params) {
				NetConnect connect = new NetConnect();
				Map<String, String> map = new HashMap<String, String>();
				map.put("contentid", info.getWeibo_id());
				map.put("sessionid", CenterFragment.info.getSessionid());
				map.put("type", "topic");
				Logg.NET_MAP(map);
				String str;
				// The endpoint follows the flag as read before the request: liked goes to unzan,
				// anything else to addzan.
				if(!("1").equals(info.getIsZan())) 
					str = connect.new_get("topic/addzan", map);
				else 
					str = connect.new_get("topic/unzan", map);
				
				if(str != null) {
					try {
						JSONObject json = new JSONObject(str);
						Logg.NET(json);
						state = json.getString("state");
						zan = json.getJSONObject("data").getString("zan");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				bDealing = false;
				// Only a "000" state flips the flag and stores the returned count. Example: isZan
				// "0", reply state "000", zan "12" gives isZan "1" and count "12"; any other state
				// leaves info unchanged.
				if("000".equals(state)) {
					if(("1").equals(info.getIsZan())) {
						info.setIsZan("0");
					}
					else {
						info.setIsZan("1");
					}
					info.setZanNum(zan);
				}
				
				// The redraw and the listener call run whatever the outcome, and the redraw also
				// removes the spinner.
				doMyBusiness();
				if(listener != null) 
					listener.dealDataSuccess(info);
			}
		}
	}
	
	/**
	 * Flags and counts are strings; getWeibo_id is sent as contentid.
	 */
	public static interface TopicZan {
		String getIsZan();
		void setIsZan(String isZan);
		String getZanNum();
		void setZanNum(String zanNum);
		String getWeibo_id();
	}
}
