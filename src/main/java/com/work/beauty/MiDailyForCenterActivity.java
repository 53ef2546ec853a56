/*
 * Owner variant of the entry list screen, built on MiDailyBaseActivity through its intent() and
 * init() hooks. It shows the add, settings and update-mode controls, hides llCommingOut, and sends
 * their clicks to MiDailyForCenterActivityHelper. Results from the screens it opens go through
 * three helper refresh calls.
 */
package com.work.beauty;

import android.content.Intent;
import android.view.View;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.parts.MiDailyForCenterActivityHelper;

/**
 * 某人美丽日记列表界面--showtime-mode
 * 
 */
public class MiDailyForCenterActivity extends MiDailyBaseActivity {

	public static final int PIC = 2;
	public static final int SETTING_RETURN = 5;
	private MiDailyForCenterActivityHelper helper = new MiDailyForCenterActivityHelper(this);

	@Override
	protected void intent() {
		ncid = getIntent().getStringExtra("ncid");
		// uid comes from the static CenterFragment.info, not the Intent, so that object must be
		// set before this screen opens.
		uid = CenterFragment.info.getUid();
		nid = getIntent().getStringExtra("nid");
	}

	@Override
	protected void init() {
		MyUIHelper.showView(activity, R.id.llAdd);
		MyUIHelper.showView(activity, R.id.llSetting);
		MyUIHelper.showView(activity, R.id.ivUpdateMode);
		MyUIHelper.hideView(activity, R.id.llCommingOut);

		MyUIHelper.initView(activity, R.id.ivUpdateMode, this);
		MyUIHelper.initView(activity, R.id.llSetting, this);
		MyUIHelper.initView(activity, R.id.llAdd, this);

		// The owner controls are set up before super.init(), and headView is used only after
		// super.init() has returned.
		super.init();

		MyUIHelper.initView(headView, R.id.iv, this);
	}

	@Override
	public void onClick(View v) {
		// The base class gets each click first, then the ids added here are matched.
		super.onClick(v);

		if (v.getId() == R.id.ivUpdateMode)
			helper.changeUpdateState();
		else if (v.getId() == R.id.llAdd)
			helper.addDaily();
		else if (v.getId() == R.id.llSetting)
			helper.updateDetail();
		else if (v.getId() == R.id.iv)
			helper.updateCover();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to all three refresh calls, and each receives the request code along
		// with the data.
		super.onActivityResult(requestCode, resultCode, data);
		helper.refreshDataAfterUpdate(data, requestCode);
		helper.refreshImageViewAfterBackground(data, requestCode);
		helper.refreshDetailAfterSettingUpdate(data, requestCode);
	}
}
