package com.work.beauty.base.lib.repeat;

import com.work.beauty.base.BaseWebViewActivity;

/**
 * Shows any web page: the title comes from the intent extra "h5title", the address from "h5url".
 */
public class RepeateWebViewActivity extends BaseWebViewActivity {

	@Override
	protected void setYourTitleName() {
		title_common.setText(getIntent().getStringExtra("h5title"));
	}

	@Override
	protected void setYourWebUrl() {
		// The address comes from "h5url" as given, so callers must put that extra.
		webView.loadUrl(getIntent().getStringExtra("h5url"));
	}
}
