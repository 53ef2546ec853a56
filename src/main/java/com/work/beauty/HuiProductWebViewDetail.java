/*
 * Renders an HTML product description passed in through the launching Intent. infalteView sets the
 * layout and reads the HTML string, findViewById binds the title and sets up the WebView, and
 * processLogic sets the title and loads the string. processLogic uses both detail and webView, so
 * it needs the other two hooks to have run first.
 */
package com.work.beauty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.constant.Constant;

public class HuiProductWebViewDetail extends BaseSimpleActivtiy
{
	private WebView webView;
	private TextView tvTitle;
	private String detail;
	
	@Override
	protected void infalteView()
	{
		setContentView(R.layout.activity_hui_product_detail_webview);
		Intent intent = getIntent();
		// getStringExtra gives null when the extra is absent, and that value goes unchanged to the
		// WebView in processLogic.
		detail = intent.getStringExtra(Constant.Intent_Hui_DetailMore_Key);
	}

	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void findViewById()
	{
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		webView = (WebView) findViewById(R.id.activity_hui_product_detail_webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// 1.1 设置网页自适应
		settingWebViewAdjustOne();
	}
	
	private void settingWebViewAdjustOne() {
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}

	@Override
	protected void processLogic()
	{
		tvTitle.setText("商品详情");
		// loadDataWithBaseURL takes the HTML as it is, without the percent-encoding that loadData
		// would need.
		webView.loadDataWithBaseURL("about:blank",detail,"text/html","utf-8",null);
	}

	@Override
	protected void setListener()
	{
	}

	@Override
	protected void someYourOwnMethod()
	{
	}


	
}
