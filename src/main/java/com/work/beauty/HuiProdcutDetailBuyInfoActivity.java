/*
 * Web-view screen titled for the service process that loads a fixed page from the mobile site.
 */
package com.work.beauty;

import com.work.beauty.base.BaseWebViewActivity;

public class HuiProdcutDetailBuyInfoActivity extends BaseWebViewActivity {

	@Override
	protected void setYourTitleName() {
		title_common.setText("服务流程");

	}

	@Override
	protected void setYourWebUrl() {
		webView.loadUrl("http://m.beautyapp.example/appinfo/service.html");

	}

}
