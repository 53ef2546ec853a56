/*
 * Shows a deal's HTML description in a WebView above a price bar, and lets the user call a phone
 * line or go on to order the deal. infalteView reads the HTML, the deal id and a HuiDetailInfo
 * from the starting Intent. findViewById binds the views and sets up the WebView. processLogic
 * then loads the HTML and picks one of three price panels from that HuiDetailInfo, so it must run
 * after both of the other two. setListener wires the clicks, and onClick routes them by view id.
 */
package com.work.beauty.activity.backup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.beauty.HuiSubmitOrderActivity;
import com.work.beauty.R;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.HuiDetailInfo;
import com.work.beauty.constant.Constant;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.StringUtil;

import java.util.HashMap;

public class BackUpHuiProductWebViewDetail extends BaseSimpleActivtiy implements
		View.OnClickListener {

	private WebView webView;
	/**
	 * Raw HTML from the Intent, given to loadDataWithBaseURL in processLogic.
	 */
	private String detail;
	/**
	 * Deal id, forwarded under the key id when the pay button opens the order screen.
	 */
	private String hui_id;
	private TextView tvTitle;
	/**
	 * Deal data that decides which price panel appears; processLogic reads it without a null
	 * check, so the Intent has to carry it.
	 */
	private HuiDetailInfo base_info;
	private Button hui_detail_goto_pay;
	/**
	 * Alternative price panels: first_count shows deposit, reservation and original price;
	 * two_count shows reservation and original price; three_count shows discounted and original
	 * price. processLogic makes one of them visible.
	 */
	private LinearLayout first_count;
	private LinearLayout two_count;
	private LinearLayout three_count;
	private TextView first_count_dingjingprice;
	private TextView first_count_yuanjiaprice;
	private TextView first_count_yuyueprice;
	private TextView two_count_yuyueprice;
	private TextView two_count_yuanjiaprice;
	private TextView three_count_youhuijiaprice;
	private TextView three_count_yuanjiaprice;
	private LinearLayout hui_detail_goto_qinjia;
	private TextView hui_detail_goto_qinjia_text;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_hui_product_detail_webview);
		Intent intent = getIntent();
		detail = intent.getStringExtra(Constant.Intent_Hui_DetailMore_Key);
		hui_id = intent.getStringExtra("hui");
		base_info = (HuiDetailInfo) intent.getSerializableExtra("base_info");
	}

	/**
	 * Lint's JavaScript warning is silenced because JavaScript is switched on for the WebView
	 * below.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void findViewById() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		webView = (WebView) findViewById(R.id.activity_hui_product_detail_webview);
		hui_detail_goto_qinjia = (LinearLayout) findViewById(R.id.hui_detail_goto_qinjia);
		hui_detail_goto_qinjia_text = (TextView) findViewById(R.id.hui_detail_goto_qinjia_text);
        hui_detail_goto_pay = (Button) findViewById(R.id.hui_detail_goto_pay);

		first_count = (LinearLayout) findViewById(R.id.first_count);
		two_count = (LinearLayout) findViewById(R.id.two_count);
		three_count = (LinearLayout) findViewById(R.id.three_count);

		first_count_dingjingprice = (TextView) findViewById(R.id.first_count_dingjingprice);
		first_count_yuyueprice = (TextView) findViewById(R.id.first_count_yuyueprice);
		first_count_yuanjiaprice = (TextView) findViewById(R.id.first_count_yuanjiaprice);

		two_count_yuyueprice = (TextView) findViewById(R.id.two_count_yuyueprice);
		two_count_yuanjiaprice = (TextView) findViewById(R.id.two_count_yuanjiaprice);

		three_count_youhuijiaprice = (TextView) findViewById(R.id.three_count_youhuijiaprice);
		three_count_yuanjiaprice = (TextView) findViewById(R.id.three_count_yuanjiaprice);

		hui_detail_goto_qinjia = (LinearLayout) findViewById(R.id.hui_detail_goto_qinjia);
		// 设置webview支持js操作，要不然webview里面的js是不起作用的。
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		settingWebViewAdjustOne();
	}

	// 设置WebView在自适应屏幕大小的时候，只会缩放不会跑出当前屏幕。
	private void settingWebViewAdjustOne() {
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}

	/**
	 * A wide viewport combined with overview mode makes the page open zoomed out to fit the
	 * WebView's width.
	 */
	private void settingWebViewAdjustTwo() {
		// 设置WebView缩放到合适尺寸（基于屏幕尺寸而言）
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
	}

	@SuppressWarnings("deprecation")
	private void settingWebViewAdjustThree() {
		// 获取屏幕像素密度
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		// Only exactly 120, 160 or 240 dpi match below; any other density, such as 320 or 480,
		// leaves the default zoom as it was.
		int mDensity = mDisplayMetrics.densityDpi;

		// 根据不同的像素密度设置 WebView的Zoom 拉伸
		if (mDensity == 120) {
			// 紧凑型120 ：ZoomDensity.CLOSE
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (mDensity == 160) {
			// 中160 ： ZoomDensity.MEDIUM
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity == 240) {
			// 高240 ：ZoomDensity.FAR
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}

	}

	@Override
	protected void processLogic() {
		tvTitle.setText("商品详情");
		// 设置WebView组件的内容为一个HTML。
		webView.loadDataWithBaseURL("about:blank", detail, "text/html",
				"utf-8", null);

		// Deals whose newversion is "0" use the discounted-price panel, whatever their delivery
		// type.
		if ("0".equals(base_info.getNewversion())) {
			first_count.setVisibility(View.GONE);
			two_count.setVisibility(View.GONE);
			three_count.setVisibility(View.VISIBLE);
			// The team price goes through StringUtil.subZeroPrice, while the market price is shown
			// as given behind a ￥ prefix.
			three_count_youhuijiaprice.setText(StringUtil
					.subZeroPrice(base_info.getTeam_price()));
			three_count_yuanjiaprice.setText("原价￥" + base_info.getMarket_price());
			// setFlags replaces the paint's whole flag set with strike-through, crossing out the
			// original price; the same call is repeated in each branch.
			three_count_yuanjiaprice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			// For newer deals the delivery type decides: coupon deals show a deposit or a
			// reservation panel, and express deals show the discounted panel. Any other value
			// leaves all three panels as the layout declared them.
			if ("coupon".equals(base_info.getDelivery())) {
				// The deposit is compared as text, so only exactly "0.00" counts as no deposit;
				// "0" or "0.0" would still select the deposit panel.
				if (!"0.00".equals(base_info.getDeposit())) {
					first_count.setVisibility(View.VISIBLE);
					two_count.setVisibility(View.GONE);
					three_count.setVisibility(View.GONE);
					first_count_dingjingprice.setText(StringUtil
							.subZeroPrice(base_info.getDeposit()));
					first_count_yuyueprice
							.setText("预约价￥" + base_info.getReser_price());
					first_count_yuanjiaprice
							.setText("￥" + base_info.getMarket_price());
					first_count_yuanjiaprice.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);

				} else {
					// With no deposit, only the reservation price is shown, against the
					// struck-through original price.
					first_count.setVisibility(View.GONE);
					two_count.setVisibility(View.VISIBLE);
					three_count.setVisibility(View.GONE);
					two_count_yuyueprice.setText(StringUtil
							.subZeroPrice(base_info.getReser_price()));
					two_count_yuanjiaprice
							.setText("原价￥" + base_info.getMarket_price());
					two_count_yuanjiaprice.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);
				}

			} else if ("express".equals(base_info.getDelivery())) {
				first_count.setVisibility(View.GONE);
				two_count.setVisibility(View.GONE);
				three_count.setVisibility(View.VISIBLE);
				three_count_youhuijiaprice.setText(StringUtil
						.subZeroPrice(base_info.getTeam_price()));
				three_count_yuanjiaprice.setText("原价￥"
						+ base_info.getMarket_price());
				three_count_yuanjiaprice.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
			}

		}

	}

	@Override
	protected void setListener() {
		hui_detail_goto_pay.setOnClickListener(this);
		hui_detail_goto_qinjia.setOnClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {
	}

	@Override
	public void onClick(View v) {
		// The consult area opens a phone dialog and the pay button opens the order screen; other
		// ids fall through with no action.
		switch (v.getId()) {
		case R.id.hui_detail_goto_qinjia:
			UIHelper.getCustomEffectPhoneDialog(context, "400-000-0000");
			break;
		case R.id.hui_detail_goto_pay:

			// A null hui_id is stored as a null value, since HashMap accepts null values.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("id",hui_id);
			IntentHelper.ActivityGoToRightWheathNeedLogin(context,
					HuiSubmitOrderActivity.class,map);
			break;
		}
	}

}
