package com.work.beauty;

import com.work.beauty.base.BaseWebViewActivity;

/**
 * 特惠轮播条的网页: the title comes from the intent extra "title", the address from "url".
 */
public class HuiBannerActivity extends BaseWebViewActivity {

	@Override
	protected void setYourTitleName() {
		title_common.setText(getIntent().getStringExtra("title"));
	}

	@Override
	protected void setYourWebUrl() {
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
