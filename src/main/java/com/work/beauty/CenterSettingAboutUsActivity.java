/*
 * Web page screen for "About us"; the subclass supplies only the title text and the address for
 * the base web view to load.
 */
package com.work.beauty;

import com.work.beauty.base.BaseWebViewActivity;

/***
 * 关于我们
 */
public class CenterSettingAboutUsActivity extends BaseWebViewActivity {

	@Override
	protected void setYourTitleName() {
		title_common.setText("关于我们");
	}

	@Override
	protected void setYourWebUrl() {
		webView.loadUrl("http://m.beauty-app.example/appinfo/about.html");
	}

}
