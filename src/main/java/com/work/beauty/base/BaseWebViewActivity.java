/*
 * Fills the layout and view lookup hooks of BaseSimpleActivtiy for a web page screen. findViewById
 * turns on JavaScript and single-column layout, and processLogic then asks the subclass for the
 * title and after that for the address. Back steps through the WebView history before it leaves
 * the screen.
 */
package com.work.beauty.base;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.work.beauty.R;

/**
 * A title bar over a WebView. Subclasses set the title and load their page once the views are
 * found.
 */
public abstract class BaseWebViewActivity extends BaseSimpleActivtiy {
	protected TextView title_common;
	protected WebView webView;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_hui_product_detail_webview);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void findViewById() {
		title_common = (TextView) findViewById(R.id.tvTitle);
		webView = (WebView) findViewById(R.id.activity_hui_product_detail_webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Links open inside this page instead of a browser.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link in the same view and returning true keeps the history in this
				// WebView, which lets onBackPressed walk back through it.
				view.loadUrl(url);
				return true;
			}
		});
	}

	@Override
	protected void processLogic() {
		// The title is set before the page starts loading, and both steps rely on the views found
		// in findViewById.
		setYourTitleName();
		setYourWebUrl();
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void someYourOwnMethod() {
	}

	@Override
	public void onBackPressed() {
		// The null check covers a back press made before findViewById has set webView.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	/** title_common.setText(...) */
	protected abstract void setYourTitleName();

	/** webView.loadUrl(...) */
	protected abstract void setYourWebUrl();
}
