/*
 * Web page screen for the privacy policy; the subclass supplies only the title text and the
 * address for the base web view to load.
 */
package com.work.beauty;

import com.work.beauty.base.BaseWebViewActivity;

/***
 * 隐私条款
 */
public class CenterSettingPrivacyPolicyActivity extends BaseWebViewActivity {
	@Override
	protected void setYourTitleName() {
		title_common.setText("隐私条款");
	}

	@Override
	protected void setYourWebUrl() {
		webView.loadUrl("http://m.beauty-app.example/appinfo/privacy.html");
	}

}
