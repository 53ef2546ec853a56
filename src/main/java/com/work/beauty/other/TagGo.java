/*
 * Opens the page for a tag: a banner topic page when an event id is given, otherwise one of two
 * topic activities picked by the kind in other.
 */
package com.work.beauty.other;

import android.app.Activity;
import android.content.Intent;

import com.work.beauty.MiTopicActivity;
import com.work.beauty.NoneNameTopicActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUtilHelper;

public class TagGo {
	//跳转标签使用这个
	public static void go(Activity mContext, String name, String other,String event_id,boolean bDaily) {
		
		// A null or unparsable other keeps MAX_VALUE, so it counts as not 2 and opens the tag
		// page; other "2" opens MiTopicActivity instead.
		int ot = Integer.MAX_VALUE;
		try {
			ot = Integer.valueOf(other);
		} catch (Exception e) {
		}
		if (MyUtilHelper.isStringHasData(event_id) && !"0".equals(event_id)) {
			MyIntentHelper.intentToBannerTopicSpecialActivity(mContext, event_id, name);
		}else {
			if(ot!=2){// 不是秒杀祭典的kind都跳转到话题标签页
				Intent it = new Intent(mContext, NoneNameTopicActivity.class);
				it.putExtra("name", name);
				// 选项卡转到排行榜页面
				if(bDaily){
					it.putExtra("index", 1);
				}

				mContext.startActivity(it);
			}else {// 秒杀祭典跳转到单独的特殊页面
				Intent it = new Intent(mContext, MiTopicActivity.class);
				it.putExtra("name", name);
				mContext.startActivity(it);
			} 
			// Runs only on the two topic-page paths, not after the banner page is opened.
			mContext.overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
		}
	}
	
}
