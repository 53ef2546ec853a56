/*
 * Shows the installed version next to any pending update and lets the user start that update. The
 * layout is set in infalteView and the text views are bound in findViewById. processLogic then
 * fills them from the static flags in Constant, so findViewById must run before it. Tapping tvPost
 * hands off to the update manager's notice and closes this screen.
 */
package com.work.beauty;

import android.view.View;
import android.widget.TextView;

import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.constant.Constant;
import com.work.beauty.other.update.AppPhoneUtil;
import com.work.beauty.other.update.AppUpdateUtil;

public class CenterSettingUpdateActivity extends BaseSimpleActivtiy implements View.OnClickListener {
	
	private TextView update_old_version_number;
	private TextView update_new_version_number;
	private TextView update_new_version_detail;
	private TextView tvPost;
	
	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_center_setting_update);
	}

	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.tvTitle)).setText("版本更新");
		update_old_version_number=(TextView) findViewById(R.id.update_old_version_number);
		update_new_version_number=(TextView) findViewById(R.id.update_new_version_number);
		update_new_version_detail=(TextView) findViewById(R.id.update_new_version_detail);
		tvPost=(TextView) findViewById(R.id.tvPost);
	}

	@Override
	protected void processLogic() {
		// ISNEEDUPDATE decides two things together: whether the update button is visible, and
		// whether the current version is labelled 旧版 or 最新版.
		if(Constant.ISNEEDUPDATE){
			tvPost.setVisibility(View.VISIBLE);
			update_old_version_number.setText(AppPhoneUtil.getMyAppVersionName(context)+"(旧版)");
		}else {
			tvPost.setVisibility(View.GONE);
			update_old_version_number.setText(AppPhoneUtil.getMyAppVersionName(context)+"(最新版)");
		}
		// With no cached version name, only a fresh update check is started, and the new-version
		// views keep their layout text on this screen.
		if(Constant.UPDATEVERSIONNAME != null){
			update_new_version_number.setText(Constant.UPDATEVERSIONNAME+"版本更新内容");
			update_new_version_detail.setText(Constant.UPDATEMESSAGE);
		}else{
			//重新获取版本更新，得到更新的版本内容
			AppUpdateUtil.getUpdateManager().isNeedAppUpdate(context);
		}
	}
	
	@Override
	protected void setListener() {
		tvPost.setOnClickListener(this);
	}
	
	@Override
	protected void someYourOwnMethod() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvPost:
			// The notice is shown before finish(), so the update flow continues after this screen
			// closes.
			AppUpdateUtil.getUpdateManager().showUpdateNotice(context, this);
			finish();
			break;

		default:
			break;
		}
	}

}
