package com.work.beauty;

import com.work.beauty.base.BaseWebViewActivity;
import com.work.beauty.js.AndroidPay;
import com.work.beauty.js.AndroidTehuiInfo;

/**
 * 特惠轮播条的网页: the title comes from the intent extra "title", the address from "url". As in
 * BannerActivity, the page opens a deal (AndroidTehuiInfo) or its order form (AndroidPay).
 */
public class HuiBannerActivity extends BaseWebViewActivity {

	@Override
	protected void setYourTitleName() {
		title_common.setText(getIntent().getStringExtra("title"));
	}

	@Override
	protected void setYourWebUrl() {
		// The interfaces are added before loadUrl, so the page's scripts find AndroidPay and
		// AndroidTehuiInfo under these names from the first load on.
		webView.addJavascriptInterface(new AndroidPay(this), "AndroidPay");
		webView.addJavascriptInterface(new AndroidTehuiInfo(this, webView), "AndroidTehuiInfo");
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
