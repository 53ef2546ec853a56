/*
 * Shows the bound phone, masked by StringUtil.hidePhone, and the account names kept in shared
 * preferences under sp_qq_name, sp_weibo_name and sp_weixin_name. Tapping the phone row opens
 * HuiBindPhoneActivity with the current phone, and a successful result redraws that row.
 */
package com.work.beauty;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.UIHelper;
import com.work.beauty.constant.Constant;
import com.work.beauty.tools.StringUtil;

/**
 * 账号绑定: the bound phone (tap to bind or change it) and the QQ, 微博 and 微信 accounts this
 * phone signed in with.
 */
public class VTCenterBindinfoActivity extends BaseSimpleActivtiy implements View.OnClickListener {

	private TextView tvPhone;
	private TextView tvQQ;
	private TextView tvWeibo;
	private TextView tvWeixin;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_vt_center_bindinfo);
	}

	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.tvTitle)).setText("账号绑定");
		tvPhone = (TextView) findViewById(R.id.tvPhone);
		tvQQ = (TextView) findViewById(R.id.tvQQ);
		tvWeibo = (TextView) findViewById(R.id.tvWeibo);
		tvWeixin = (TextView) findViewById(R.id.tvWeixin);
	}

	@Override
	protected void processLogic() {
		showPhone(CenterFragment.info.getPhone());
		showName(tvQQ, UIHelper.getSP(context, "sp_qq_name"));
		showName(tvWeibo, UIHelper.getSP(context, "sp_weibo_name"));
		showName(tvWeixin, UIHelper.getSP(context, "sp_weixin_name"));
	}

	private void showPhone(String phone) {
		// A null phone and an empty one both count as unbound.
		if (phone == null || "".equals(phone)) {
			tvPhone.setText("未绑定");
		} else {
			tvPhone.setText(StringUtil.hidePhone(phone));
		}
	}

	private void showName(TextView tv, String name) {
		// Only null shows 未绑定; an empty stored name is shown as empty text.
		tv.setText(name == null ? "未绑定" : name);
	}

	@Override
	protected void setListener() {
		findViewById(R.id.llPhone).setOnClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.llPhone) {
			Intent intent = new Intent(context, HuiBindPhoneActivity.class);
			intent.putExtra(Constant.Intent_Hui_BindPhone_Key, CenterFragment.info.getPhone());
			startActivityForResult(intent, Constant.Code_Hui_BindPhone_requestCode);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Constant.Code_Hui_BindPhone_requestCode && resultCode == RESULT_OK && data != null) {
			// Only the text is updated from the returned new_tel; CenterFragment.info is left as
			// it was.
			showPhone(data.getStringExtra("new_tel"));
		}
	}
}
