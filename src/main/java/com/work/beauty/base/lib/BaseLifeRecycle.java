/*
 * Registers itself with the Application as an activity lifecycle listener and reacts to only two
 * events. When an activity of one of the listed types is created, it calls
 * MyWindowManager.hideWindowTemp; when such an activity is destroyed, it calls
 * MyWindowManager.showWindowTemp. The other callbacks are empty. register keeps a single shared
 * instance, but the constructor registers on its own, so each direct new adds another listener.
 */
package com.work.beauty.base.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.mobileim.ui.WxChattingActvity;
import com.work.beauty.CenterSettingActivity;
import com.work.beauty.CenterSettingFeedBackActivity;
import com.work.beauty.ConsultActivity;
import com.work.beauty.HuiConfirmOrderActivity;
import com.work.beauty.HuiSubmitOrderActivity;
import com.work.beauty.InputActivity;
import com.work.beauty.LoginActivity;
import com.work.beauty.MiDailyActivity;
import com.work.beauty.MiDailyForCenterActivity;
import com.work.beauty.MiDetailActivity;
import com.work.beauty.MiMainSearchActivity;
import com.work.beauty.NDailyActivity;
import com.work.beauty.NewTopicActivity;
import com.work.beauty.RegistBindUserInfoActivity;
import com.work.beauty.RegisterActivity;
import com.work.beauty.VTCenterBindinfoActivity;
import com.work.beauty.other.openim.MyWindowManager;
import com.work.beauty.widget.folderlayout.WeakHandler;

@SuppressLint("NewApi")
public class BaseLifeRecycle implements Application.ActivityLifecycleCallbacks {
	/**
	 * Registration happens here, so every instance built this way receives callbacks, whether or
	 * not it came through register.
	 */
	public BaseLifeRecycle(Application app) {
		app.registerActivityLifecycleCallbacks(this);
	}

	private static BaseLifeRecycle INSTANCE;

	/**
	 * Only the first call builds and registers an instance; later calls return it unchanged and
	 * ignore the Application passed in. The check is not synchronized.
	 */
	public static BaseLifeRecycle register(Application context) {
		if (INSTANCE == null) {
			INSTANCE = new BaseLifeRecycle(context);
		}
		return INSTANCE;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		QuickUtils.log.i("onActivityCreated=" + activity.getLocalClassName());
		if (WhosActivity(activity)) {
			// The hide call is deferred by 10 ms rather than run inside the creation callback
			// itself.
			new WeakHandler().postDelayed(new Runnable() {

				@Override
				public void run() {
					MyWindowManager.hideWindowTemp();
				}
			}, 10);
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity,
			Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// There is no count of open matching activities. If two listed activities are stacked,
		// destroying the top one calls showWindowTemp even though the other is still open.
		if (WhosActivity(activity)) {
			MyWindowManager.showWindowTemp(activity);
		}
	}
	
	// Activities during which the floating chat window is temporarily hidden
	private boolean WhosActivity(Activity activity){
		// instanceof means subclasses of these activities also match.
		return (activity instanceof WxChattingActvity
				|| activity instanceof CenterSettingActivity
				 || activity instanceof CenterSettingFeedBackActivity
				|| activity instanceof VTCenterBindinfoActivity
				 || activity instanceof LoginActivity
				 || activity instanceof RegisterActivity
				 || activity instanceof RegistBindUserInfoActivity
				 || activity instanceof MiDetailActivity
				  || activity instanceof MiDailyActivity
				  || activity instanceof NewTopicActivity
				  || activity instanceof NDailyActivity
				  || activity instanceof MiDailyForCenterActivity
				  || activity instanceof MiMainSearchActivity
				  || activity instanceof ConsultActivity
				  || activity instanceof HuiSubmitOrderActivity
				  || activity instanceof InputActivity
				  || activity instanceof HuiConfirmOrderActivity
				);
	}

}
