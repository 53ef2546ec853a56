/*
 * Runs a caller's one-time action at most once per activity class and key, recording completion as
 * a counter in the "data" shared preferences.
 */
package com.work.beauty.other;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class FirstHelper {
	private Activity activity;

	public FirstHelper(Activity activity){
		this.activity = activity;
	}
	// 加入if，只执行一次。 MyBusiness是该Activity中特有的
	public boolean doMyBusiness(MyBusiness myBusiness,String myKey){
		boolean isDo = false;
		SharedPreferences sharedPreferences = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
		// The key joins the activity's class name and myKey, so equal keys in different activities
		// are tracked apart; a null action still marks the key done.
		int hasInit = sharedPreferences.getInt(getKey(myKey),0);
		if(hasInit<=0){
			if(myBusiness!=null){
				myBusiness.onMyBusiness();
			}

			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt(getKey(myKey), hasInit+1);
			editor.commit();

			isDo = true;
		}
		return isDo;
	}

	private String getKey(String myKey){
		return activity.getClass().getName() + " " + myKey;
	}

	public interface MyBusiness {
		void onMyBusiness();
	}
}
