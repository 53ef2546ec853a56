/*
 * Handles push broadcasts that carry an int "action" extra. One case stores the client id in a
 * static field and in preferences. The other splits a byte payload on colons into tokens. The
 * first token picks a notification layout, and each layout builds a target Intent from the
 * following tokens. setBuilderInternal then fills in the shared title, icons and tap
 * PendingIntent. The notification is posted under id 0.
 */
package com.work.beauty.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.work.beauty.BannerActivity;
import com.work.beauty.CenterMyZiXunChatActivity;
import com.work.beauty.HuiProdcutDetailActivity;
import com.work.beauty.HuiShangouDetailActvity;
import com.work.beauty.MainHolderActivity;
import com.work.beauty.MiDailyDetailActivity;
import com.work.beauty.MiDetailActivity;
import com.work.beauty.R;

import java.util.StringTokenizer;

public class PushReceiver extends BroadcastReceiver{
	
	public static final String CID = "cid";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras(); 
		// Only the two handled action codes do anything; any other value falls through to the
		// empty default.
		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			String[] datas = getStringData(bundle);
			sendBroadcast(context, datas);
			break;

		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			// The id is kept both in a static field for the running process and in the "data"
			// preferences under CID, so it can be read again after a restart; commit writes
			// synchronously.
			MainHolderActivity.GETUI_CLIENTID = cid;
			SharedPreferences sp = context.getSharedPreferences("data",Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();
			edit.putString(CID, cid);
			edit.commit();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 传输数据以：格式分割，转成String[]
	 * @param bundle
	 * @return
	 */
	private String[] getStringData(Bundle bundle){
		byte[] payload = bundle.getByteArray("payload");
		// Decodes with the platform default charset.
		String data = new String(payload).toString();
		// StringTokenizer drops empty tokens, so "tehui::42:Sale" yields ["tehui","42","Sale"] and
		// later positions shift left.
		StringTokenizer token = new StringTokenizer(data,":");
		int counts = token.countTokens();
		String[] result = new String[counts];
		for(int i = 0; i < counts; i++) {
			result[i] = token.nextToken();
		}
		return result;
	}
	
	/**
	 * 根据传输过来的数据类型设置通知格式，否则发送自定义通知
	 * @param context
	 * @param datas
	 */
	private void sendBroadcast(Context context,String ...datas) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

		// An empty payload, or one made only of colons, gives zero tokens and posts nothing.
		if(datas.length == 0) {
			return;
		}
		// The first token picks the layout. Each helper reads fixed positions, so a payload must
		// supply enough tokens for its type or indexing throws.
		if("topic_content".equals(datas[0])){
			setTopicContentBuilder(context, builder, datas);
		}else if("topic".equals(datas[0])){
			setTopicBuilder(context, builder, datas);
		}else if("tehui".equals(datas[0])){
			setTehuiBuilder(context,builder, datas);
		}else if("zixun".equals(datas[0])){
			setZixunBuilder(context,builder,datas);
		}else if("diary".equals(datas[0])){
			setDiaryBuilder(context,builder,datas);
		}else if("other".equals(datas[0])){
			setH5Builder(context,builder,datas);
		}else{
			//自定义推送样式
			String msg = datas[0];
			builder.setSmallIcon(R.drawable.push);
			builder.setWhen(System.currentTimeMillis());
			builder.setContentTitle("美丽神器");
			builder.setContentText(msg);
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push));
			builder.setAutoCancel(true);
			builder.setTicker(msg);
			try {
				// Any failure here is caught, including a missing datas[1], an unknown class or an
				// extra with no comma. The notification is still posted, but any extras set so far
				// are dropped and it has no tap action.
				Intent intent = new Intent(context, Class.forName(datas[1]));
				int index ;
				for(int i = 2; i <datas.length; i++){
					// The split is at the first comma only, so "id,5,6" gives key "id" and value
					// "5,6".
					index = datas[i].indexOf(",");
					intent.putExtra(datas[i].substring(0, index), datas[i].substring(index+1));
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.setContentIntent(pi);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Notification notification = builder.getNotification();
		// A fixed id of 0 makes each new push replace the previous notification rather than stack.
		notificationManager.notify(0, notification);
	}
	
	/**
	 * 设置讨论通知格式
	 * @param context
	 * @param builder
	 * @param datas
	 */
	private void setTopicContentBuilder(Context context,NotificationCompat.Builder builder,String...datas){
		Intent intent = new Intent(context, MiDetailActivity.class);
		intent.putExtra("weibo_id", datas[1]);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		setBuilderInternal(context, builder, intent, datas);
	}
	
	/**
	 * 设置动态内容通知格式
	 * @param context
	 * @param builder
	 * @param datas
	 */
	private void setTopicBuilder(Context context,NotificationCompat.Builder builder,String...datas){
		
		Intent intent = new Intent(context, MiDetailActivity.class);
		intent.putExtra("weibo_id", datas[1]);
		// With at least five tokens, the fourth is passed as lastid. For example,
		// "topic:12:x:7:Hello" opens weibo_id 12 with lastid 7 and shows "Hello".
		if(datas.length >=5){
			String lastid = datas[3];
			if(lastid != null && !"".equals(lastid)){
				intent.putExtra("lastid", lastid);
			}
		}
		intent.putExtra("finalLoaded", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		setBuilderInternal(context, builder, intent, datas);
	}
	
	/**
	 * 设置咨询通知格式
	 * @param context
	 * @param builder
	 * @param datas
	 */
	private void setZixunBuilder(Context context,NotificationCompat.Builder builder,String...datas){
		Intent intent = new Intent(context, CenterMyZiXunChatActivity.class);
		// Requires at least three tokens. For "zixun:9:4", qid is 9, fromuid is 4, and the text is
		// also "4", because setBuilderInternal takes the last token.
		intent.putExtra("qid", datas[1]);
		intent.putExtra("fromuid", datas[2]);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		setBuilderInternal(context, builder, intent, datas);
	}
	
	/**
	 * 设置特惠通知格式
	 * @param context
	 * @param builder
	 * @param datas
	 */
	private void setTehuiBuilder(Context context,NotificationCompat.Builder builder,String...datas){
		Intent intent = new Intent(context, HuiProdcutDetailActivity.class);
		intent.putExtra("hui", datas[1]);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		setBuilderInternal(context, builder, intent, datas);
	}
	
	/**
     * 闪购详情的格式
     */
    private void setShanGouBuilder(Context context, NotificationCompat.Builder builder, String...datas) {
        Intent intent = new Intent(context, HuiShangouDetailActvity.class);
        intent.putExtra("s_id", datas[1]);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        setBuilderInternal(context, builder, intent, datas);
    }
    
    /**
     * 设置日记详情格式
     * @param context
     * @param builder
     * @param datas
     */
    private void setDiaryBuilder(Context context, NotificationCompat.Builder builder, String...datas){
    	Intent intent = new Intent(context, MiDailyDetailActivity.class);
		intent.putExtra("nid", datas[1]);
		// The same length rule as topics applies: datas[3] becomes lastid only when five or more
		// tokens arrive.
		if(datas.length >= 5){
			String lastid = datas[3];
			if(lastid != null && !"".equals(lastid)){
				intent.putExtra("lastid", lastid);
			}
		}
		intent.putExtra("finalLoaded", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		setBuilderInternal(context, builder, intent, datas);
    }
    
    /**
     * 设置H5通知格式
     * @param context
     * @param builder
     * @param datas
     */
    private void setH5Builder(Context context, NotificationCompat.Builder builder, String...datas){
    	Intent intent = new Intent(context, BannerActivity.class);
		// Token two is the id and token three the title. With exactly three tokens, the title
		// doubles as the notification text.
		intent.putExtra("id", datas[1]);
		intent.putExtra("title", datas[2]);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		setBuilderInternal(context, builder, intent, datas);
    }
	
	/**
	 * 统一设置格式
	 * @param context
	 * @param builder
	 * @param datas
	 */
	private void setBuilderInternal(Context context,NotificationCompat.Builder builder,Intent intent,String...datas){
		// The last token is always the displayed text and ticker, whatever the type. For
		// "tehui:42:Sale", the text is "Sale".
		String msg = datas[datas.length-1];
		builder.setSmallIcon(R.drawable.push);
		builder.setWhen(System.currentTimeMillis());
		builder.setContentTitle("美丽神器");
		builder.setContentText(msg);
		builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push));
		builder.setAutoCancel(true);
		builder.setTicker(msg);
		// Request code 0 with FLAG_UPDATE_CURRENT means intents equal under Intent.filterEquals
		// share one PendingIntent, whose extras are replaced by the latest push.
		PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pi);
	}
}
