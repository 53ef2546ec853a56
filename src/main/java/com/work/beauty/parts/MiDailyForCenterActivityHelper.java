/*
 * Handles the owner's diary page for MiDailyForCenterActivity: it toggles edit mode and opens
 * editors with request codes 2 and 5. On return, each result is applied only if its request code
 * matches and data is present.
 */
package com.work.beauty.parts;

import android.content.Intent;

import com.work.beauty.MiDailyForCenterActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDailyListPicInfo;

public class MiDailyForCenterActivityHelper {
	
	private MiDailyForCenterActivity activity;
	
	public MiDailyForCenterActivityHelper(MiDailyForCenterActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Flips edit mode and redraws the expandable list so its rows reflect the new flag.
	 */
	public void changeUpdateState(){
		activity.bUpdateMode = !activity.bUpdateMode;
		MyUIHelper.refreshExpandableListView(activity, R.id.exp, activity.list.size());
	}
	
	public void addDaily(){
		if(activity.detail!=null){
			MyIntentHelper.intentToDailyActivity(activity, activity.detail.getTitle(), activity.ncid);
		}
	}
	
	public void updateCover(){
		MyIntentHelper.intentToMiDailyPicActivityForResult(activity,activity.ncid,2);
	}
	
	public void updateDetail(){
		if(activity.detail!=null){
			MyIntentHelper.intentToNDailyNewActivityForResult(activity,activity.detail,activity.ncid,5);
		}
	}
	
	/**
	 * Code 1 returns the edited picture's group and child index plus its new text; the list is
	 * redrawn after the change.
	 */
	public void refreshDataAfterUpdate(Intent data,int requestCode){
		if(requestCode==1&&data!=null){
			int parent_pos=data.getIntExtra("parent_pos", -1);
			int child_pos=data.getIntExtra("child_pos", -1);
			String content=data.getStringExtra("content");
			((MiDailyListPicInfo) activity.list.get(parent_pos).getListPic().get(child_pos)).setContent(content);
			MyUIHelper.refreshExpandableListView(activity, R.id.exp, activity.list.size());
		}
	}
	
	public void refreshImageViewAfterBackground(Intent data,int requestCode){
		if(requestCode==2&&data!=null){
			String imgurl = data.getStringExtra("imgurl");
			activity.detail.setImgurl(imgurl);
			MyUIHelper.initImageView(activity, activity.headView, R.id.iv, imgurl);
		}
	}
	
	/**
	 * Code 5 reloads the whole diary instead of patching single fields.
	 */
	public void refreshDetailAfterSettingUpdate(Intent data,int requestCode){
		if(requestCode==5&&data!=null){
			activity.baseHelper.refreshDaily();
		}
	}
	
}
