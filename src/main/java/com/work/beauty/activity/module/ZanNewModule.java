/*
 * Shows and toggles a like control for diary, comment and topic items. init reads the item's
 * current state and count, paints the heart icon and count color, and installs an
 * OnZanClickListener that keeps its own copy of both. Each click that passes the login check flips
 * the state, moves the count by one and repaints at once. It then starts a background server
 * request and reports the new values to the caller's listener so it can update its data object.
 * Topic items use a GET with contentid, and every other type uses a POST with nid.
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.log.Logg;
import com.work.beauty.net.NetConnect;

import java.util.HashMap;
import java.util.Map;

public class ZanNewModule {

	

	/**===============关于颜色的设定===============*/
	private static final int ZAN_ON_COLOR=Color.parseColor("#fffc91bd");
	private static final int ZAN_OFF_COLOR=Color.parseColor("#ffa6a6a6");
	
	
	/**===============关于传递参数的字段===============*/
	public static final String DAILY="diary";
	/**
	 * These values are passed as type and sent to the server. Only TOPIC selects the topic
	 * endpoints.
	 */
	public static final String DAILY_COMMENTS="diary_comments";
	public static final String TOPIC_COMMENTS="topic_comments";
	public static final String TOPIC="topic";
	
	
	
	/**===============关于点赞的开关状态===============*/
	private static final int ZAN_ON=R.drawable.icon_m_131;
	private static final int ZAN_OFF=R.drawable.icon_m_121;

	
	/**
	 * zan equal to "1" means liked, and any other value, including null, means not liked. zanNum
	 * is displayed as given.
	 */
	public static void init(Activity activity,View vZan,String type,String targetId,String zan,String zanNum,OnZanChangedListener listener)
	{
		boolean bZan=false;
		if("1".equals(zan))
			bZan=true;
		
		showZanByState(vZan, bZan, zanNum);
		// The listener captures the state and count at bind time. Binding the view again replaces
		// it with a fresh listener.
		vZan.setOnClickListener(new OnZanClickListener(activity, bZan, type, targetId, zanNum, listener));
	}

	
	/**===============listener addZan 接口,方便数据修改===============*/
	public interface OnZanChangedListener
	{
		public void onZanChanged(boolean bZan,String zanNum);
	}

	
	/**
	 * vZan must contain tvHeartNum and ivHeart. onClick passes the clicked container back in, so
	 * repaints find the same children.
	 */
	private static void showZanByState(View vZan,boolean bZan,String zanNum)
	{
		TextView tvZanNum=(TextView)vZan.findViewById(R.id.tvHeartNum);
		ImageView ivZan=(ImageView)vZan.findViewById(R.id.ivHeart);
		
		if(bZan)
		{
			ivZan.setImageResource(ZAN_ON);
			tvZanNum.setTextColor(ZAN_ON_COLOR);
		}
		else
		{
			ivZan.setImageResource(ZAN_OFF);
			tvZanNum.setTextColor(ZAN_OFF_COLOR);
		}
		
		tvZanNum.setText(zanNum);
	}
	
	
	public static class OnZanClickListener implements View.OnClickListener
	{
		private boolean bZan=false;
		private int zan_num=0;
		private String type;
		private OnZanChangedListener listener;
		private Activity activity;
		
		private String targetId=null;
		
		/**
		 * @param bZan 当前状态
		 * @param activity
		 * @param zanNum 当前点赞数量
		 * @param type 当前事件代号
		 */
		public OnZanClickListener(Activity activity,boolean bZan,String type,String targetId,String zanNum,OnZanChangedListener listener)
		{
			this.bZan=bZan;
			this.type=type;
			this.listener=listener;
			this.targetId=targetId;
			this.activity=activity;
			
			try
			{
				// A count that does not parse as an integer, such as null, empty or text, starts
				// at 0, so the first like shows 1.
				zan_num=Integer.valueOf(zanNum);
			}
			catch(Exception e)
			{
				zan_num=0;
			}
		}
		
		
		
		@Override
		public void onClick(View v) {
			
			// When this helper returns true, the click ends before any state changes.
			if(MyIntentHelper.intentToLoginActivity(activity))
				return ;
			
			// The state flips and is shown immediately, before the request runs. The request's
			// reply is never read back.
			bZan=!bZan;
			if(bZan)
				zan_num++;
			else
				zan_num--;

			showZanByState(v,bZan,zan_num+"");

			// Running on the shared thread pool lets requests from several clicks proceed without
			// queuing behind each other on the serial executor.
			if(TOPIC.equals(type))
				new TopicZanTask(bZan, targetId).executeOnExecutor(TopicZanTask.THREAD_POOL_EXECUTOR);
			else
				new ZanTask(bZan, type, targetId).executeOnExecutor(ZanTask.THREAD_POOL_EXECUTOR);
			
			
			// listener may be null. The count is passed as a string to match the data object's
			// fields.
			if(listener!=null)
				listener.onZanChanged(bZan,zan_num+"");
		}
	}
	
	
	
	
	
	/**===============服务器管理===============*/
	private static class ZanTask extends AsyncTask<Void, Void, Void>
	{
		private String type;
		private boolean bZan;
		private String targetId;
		
		public ZanTask(boolean bZan,String type,String targetId)
		{
			this.type=type;
			this.bZan=bZan;
			this.targetId=targetId;
		}
		
		/**
		 * Posts to diary/addZan when the new state is liked, or diary/cancelZan otherwise. The
		 * request carries the item id as nid, the session id from CenterFragment.info, and the
		 * type.
		 */
		@Override
		protected Void doInBackground(Void... params) {

			NetConnect connect=new NetConnect();
			
			String json=null;
			Map<String,String> map=new HashMap<String, String>();
			map.put("nid", targetId);
			map.put("sessionid", CenterFragment.info.getSessionid());
			map.put("type", type);
			
			Logg.NET_MAP(map);
			if(bZan)
				json=connect.new_post("diary/addZan", map);
			else
				json=connect.new_post("diary/cancelZan", map);
			
			return null;
		}
	}
	
	
	
	/**
	 * Sends the same toggle for topics as a GET to topic/addzan or topic/unzan, with contentid and
	 * type fixed to TOPIC.
	 */
	private static class TopicZanTask extends AsyncTask<Void, Void, Void>
	{
		private boolean bZan;
		private String targetId;
		
		public TopicZanTask(boolean bZan,String targetId)
		{
			this.bZan=bZan;
			this.targetId=targetId;
		}
		@Override
		protected Void doInBackground(Void... params) {

			NetConnect connect=new NetConnect();
			Map<String,String> map=new HashMap<String, String>();
			map.put("contentid", targetId);
			map.put("sessionid", CenterFragment.info.getSessionid());
			map.put("type", TOPIC);
			Logg.NET_MAP(map);
			if(bZan)
				connect.new_get("topic/addzan", map);
			else
				connect.new_get("topic/unzan", map);
			return null;
		}
	}
}
