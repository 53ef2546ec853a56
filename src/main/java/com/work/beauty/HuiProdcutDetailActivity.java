/*
 * Shows one discounted offer, identified by an id from the launching intent, and lets the user
 * share it, open the doctor or institution screens, or start an order. processLogic first renders
 * a cached copy when there is no network, then always requests the item by id. A parsed result
 * reaches handlerUIChange, which fills every section and rewrites the cache while online.
 * handlerUIChange also starts a countdown whose expiry sets isOutOfData, and onClick checks that
 * flag before allowing a purchase. Doctor, institution and detail-HTML fields captured during
 * rendering feed the click targets, so those clicks do nothing until data has loaded.
 */
package com.work.beauty;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.beauty.adapter.HuiTagAdapter;
import com.work.beauty.anim.HideAnim;
import com.work.beauty.anim.ShowAnim;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.net.NetHelper;
import com.work.beauty.base.lib.net.http.BeautyHttp;
import com.work.beauty.base.lib.net.http.definition.ResponerFailCode;
import com.work.beauty.base.lib.net.http.inter.RequestCallBack;
import com.work.beauty.base.lib.tool.ProjectUtil;
import com.work.beauty.bean.HuiTagBean;
import com.work.beauty.bean.NewHuiDetailInfo;
import com.work.beauty.constant.Constant;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.other.TimerCalendar;
import com.work.beauty.tools.TimeHelper;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.OneLineViewGroup;
import com.work.beauty.widget.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HuiProdcutDetailActivity extends BaseSimpleActivtiy implements
		View.OnClickListener {

	/**
	 * Intent extra key for the item id; the id is sent as t_id and appended to the cache key.
	 */
	public static final String HUI_DETAIL_INTENT_ID = "hui";
	private BeautyHttp mBeautyHttp;
	private ServiceAPIInter mApiInter;
	private ImageView ivHdetailImage;
	private TextView tvHdetailEndTime;
	private TextView tvHdetailTitle;
	private TextView tvHdetailDeposit;
	private TextView tvHdetailFull;
	private TextView tvHdetailMarket;
	private TextView tvHdetailSoldNum;
	private String mHuiId;
	private OneLineViewGroup ovgHdetailTags;
	private RoundImageView ivDocImage;
	private TextView tvDocName;
	private TextView tvDocPositon;
	private ImageView ivDocStar1;
	private ImageView ivDocStar2;
	private ImageView ivDocStar3;
	private ImageView ivDocStar4;
	private ImageView ivDocStar5;
	private ImageView ivDocStar6;
	private ImageView ivDocStar7;

	private RoundImageView ivOrganizationImage;
	private TextView tvOrganizationName;
	private TextView tvOrganizationAddress;
	private TextView tvOrganizationCount;
	private ImageView ivOrgStar1;
	private ImageView ivOrgStar2;
	private ImageView ivOrgStar3;
	private ImageView ivOrgStar4;
	private ImageView ivOrgStar5;
	private ImageView ivOrgStar6;
	private ImageView ivOrgStar7;

	private WebView webHdetailView;
	/**
	 * Last rendered detail; null until the cache or the network supplies one, so sharing is
	 * ignored before then.
	 */
	private NewHuiDetailInfo base_info;
	/**
	 * Id and name of the first listed doctor, set only when the physician list is non-empty; the
	 * doctor clicks require both.
	 */
	private String mDocId;
	private String mDocName;
	/**
	 * Detail HTML kept for the separate detail screen, while the inline web view shows the notice
	 * instead.
	 */
	private String mWebDetail;
	/**
	 * Id and name of the first listed institution, used by the institution and goods clicks.
	 */
	private String mMecId;
	private String mMecName;
	/**
	 * Countdown started by handlerUIChange; stopped on expiry and in onDestroy.
	 */
	private TimerCalendar timer;
	private TextView tvPayMoney;
	private TextView tvMostMoney;
	private LinearLayout llHdetailTagsShow;
	/**
	 * Passing the extra hide with the value "true" hides the bottom bar.
	 */
	public static final String HUI_HIDE_KEY = "hide";
	public static final String HUI_HIDE_VLAUE = "true";
	/**
	 * Read by findViewById, so it takes effect only if initIntent has already run.
	 */
	private boolean mHideBottom = false;
	/**
	 * Set when the countdown reaches zero or the end time is already past, and it blocks ordering
	 * in onClick. Stays false offline because no countdown runs then.
	 */
	private boolean isOutOfData = false;

	@Override
	protected void infalteView() {
		setContentView(R.layout.v2_activity_huinew_product_detail);
		initIntent();
	}

	/**
	 * Reads the id and the hide flag from the intent, and creates the HTTP client and parser used
	 * by getDataFromService.
	 */
	private void initIntent() {
		context = this;
		Intent intent = getIntent();
		mBeautyHttp = new BeautyHttp();
		mApiInter = new ServiceAPIInter(context);
		mHuiId = intent.getStringExtra(HUI_DETAIL_INTENT_ID);
		// Makes the cache per item: the field initializer runs first, so id 42 gives
		// HuiProdcutDetailActivity42, and a missing id yields a key ending in null.
		yourCacheKey = yourCacheKey + mHuiId;
		String hideString = intent.getStringExtra(HUI_HIDE_KEY);
		if (HUI_HIDE_VLAUE.equals(hideString)) {
			mHideBottom = true;
		}
	}

	/**
	 * Base name of the cache entry; initIntent extends it with the item id.
	 */
	private String yourCacheKey = "HuiProdcutDetailActivity";

	/**
	 * Looks up every view that handlerUIChange and setPrice write to.
	 */
	@Override
	protected void findViewById() {
		this.ivHdetailImage = (ImageView) findViewById(R.id.ivHdetailImage);
		this.tvHdetailEndTime = (TextView) findViewById(R.id.tvHdetailEndTime);
		this.tvHdetailTitle = (TextView) findViewById(R.id.tvHdetailTitle);
		this.tvHdetailDeposit = (TextView) findViewById(R.id.tvHdetailDeposit);
		this.tvHdetailFull = (TextView) findViewById(R.id.tvHdetailFull);
		this.tvHdetailMarket = (TextView) findViewById(R.id.tvHdetailMarket);
		this.tvHdetailSoldNum = (TextView) findViewById(R.id.tvHdetailSoldNum);
		this.ovgHdetailTags = (OneLineViewGroup) findViewById(R.id.ovgHdetailTags);
		this.llHdetailTagsShow = (LinearLayout) findViewById(R.id.llHdetailTagsShow);
		this.ivDocImage = (RoundImageView) findViewById(R.id.ivDocImage);
		this.tvDocName = (TextView) findViewById(R.id.tvDocName);
		this.tvDocPositon = (TextView) findViewById(R.id.tvDocPositon);
		this.ivDocStar1 = (ImageView) findViewById(R.id.ivDocStar1);
		this.ivDocStar2 = (ImageView) findViewById(R.id.ivDocStar2);
		this.ivDocStar3 = (ImageView) findViewById(R.id.ivDocStar3);
		this.ivDocStar4 = (ImageView) findViewById(R.id.ivDocStar4);
		this.ivDocStar5 = (ImageView) findViewById(R.id.ivDocStar5);
		this.ivDocStar6 = (ImageView) findViewById(R.id.ivDocStar6);
		this.ivDocStar7 = (ImageView) findViewById(R.id.ivDocStar7);
		this.ivOrganizationImage = (RoundImageView) findViewById(R.id.ivOrganizationImage);
		this.tvOrganizationName = (TextView) findViewById(R.id.tvOrganizationName);
		this.tvOrganizationAddress = (TextView) findViewById(R.id.tvOrganizationAddress);
		this.tvOrganizationCount = (TextView) findViewById(R.id.tvOrganizationCount);
		this.ivOrgStar1 = (ImageView) findViewById(R.id.ivOrgStar1);
		this.ivOrgStar2 = (ImageView) findViewById(R.id.ivOrgStar2);
		this.ivOrgStar3 = (ImageView) findViewById(R.id.ivOrgStar3);
		this.ivOrgStar4 = (ImageView) findViewById(R.id.ivOrgStar4);
		this.ivOrgStar5 = (ImageView) findViewById(R.id.ivOrgStar5);
		this.ivOrgStar6 = (ImageView) findViewById(R.id.ivOrgStar6);
		this.ivOrgStar7 = (ImageView) findViewById(R.id.ivOrgStar7);
		this.webHdetailView = (WebView) findViewById(R.id.webHdetailView);
		this.tvPayMoney = (TextView) findViewById(R.id.tvPayMoney);
		this.tvMostMoney = (TextView) findViewById(R.id.tvMostMoney);

		// Only hides the bottom bar; its click listeners are still registered in setListener.
		if (mHideBottom) {
			findViewById(R.id.llShowDetailBottom).setVisibility(View.GONE);
		}
	}

	@Override
	protected void processLogic() {

		// Offline, show the cached detail at once if one exists; the request below is made either
		// way.
		if (!NetHelper.hasNetwork(context)) {
			if (UIHelper.isHasCacheBykey(cacheManager, yourCacheKey)) {
				Object obj = UIHelper.getObjectFileCache(cacheManager,
						yourCacheKey);
				handlerUIChange(obj);
			}
		}
		UIHelper.getNetFailToast(context, cacheManager, yourCacheKey);
		getDataFromService();

	}

	/**
	 * Starts from the map returned by QuickUtils.project.getHashMap, adds t_id, and leaves parsing
	 * and UI updates to the callback.
	 */
	private void getDataFromService() {
		HashMap<String, String> hashMap = QuickUtils.project.getHashMap();
		hashMap.put("t_id", mHuiId);
		mBeautyHttp.sendGET("tehui/getNewTehuiDetailById", hashMap,
				new RequestCallBack() {

					@Override
					public void onStrtLoading() {
						super.onStrtLoading();
						// Fades the progress overlay in when the request starts and out when it
						// stops.
						findViewById(R.id.llProgress).startAnimation(
								new ShowAnim().getAnim(findViewById(R.id.llProgress)));
					}

					@Override
					public void onStopLoading() {
						super.onStopLoading();
						findViewById(R.id.llProgress).startAnimation(
								new HideAnim().getAnim(findViewById(R.id.llProgress)));
					}

					@Override
					public Object onParserJson(String str) {
						// Parsing happens here; the type of its result decides the branch in
						// onSuccess.
						return mApiInter.parserNewHuiDetail(str);
					}

					@Override
					public void onSuccess(Object obj) {
						// A parsed detail updates the screen and a plain string is shown as a
						// toast; any other result is ignored.
						if (obj instanceof NewHuiDetailInfo) {
							handlerUIChange(obj);
						} else if (obj instanceof String) {
							String result = (String) obj;
							ToastUtil.showCustomeToast(context, result);
						}
					}

					@Override
					public void onFail(ResponerFailCode code) {
					}

				});
	}

	/**
	 * Receives either a cached or a freshly parsed detail and fills the screen; a null detail
	 * leaves the views unchanged.
	 */
	private void handlerUIChange(Object obj) {
		base_info = (NewHuiDetailInfo) obj;
		// The cache is written only while online, so a copy shown offline is not written back over
		// itself.
		if (NetHelper.hasNetwork(context)) {
			UIHelper.setObjectFileCache(cacheManager, yourCacheKey, obj);
		}
		if (base_info != null) {
			UIHelper.getImageFromServiceByImageLoader(base_info.getImage(),
					ivHdetailImage);
			tvHdetailTitle.setText(base_info.getTitle());
			tvHdetailSoldNum.setText("已售" + base_info.getNow_number());
			// getTime splits the end time into day, hour, minute and second, read here by index 0
			// to 3.
			ArrayList<Integer> time = TimeHelper.getTime(base_info
					.getEnd_time());
			// The countdown runs only online; offline shows zero time but leaves isOutOfData
			// false.
			if (time != null && NetHelper.hasNetwork(context)) {
				int day = time.get(0);
				int hour = time.get(1);
				int minute = time.get(2);
				int second = time.get(3);
				// Any negative part means the end time has passed, e.g. day -1 with hour 5 is
				// treated as expired and the label is hidden.
				if (day >= 0 && hour >= 0 && minute >= 0 && second >= 0) {
					// Assigned before start, so the listener's timer.stop() refers to this
					// instance.
					timer = new TimerCalendar(day, hour, minute, second,
							new TimerCalendar.OnTimerChangedListener() {

								@Override
								public void onTimerChanged(int day, int hour,
										int minute, int second) {
									tvHdetailEndTime.setText("剩余" + day + "天"
											+ hour + "小时" + minute + "分钟"
											+ second + "秒");
									// An all-zero tick marks the offer expired, stops ticking and
									// hides the label.
									if (day == 0 && hour == 0 && minute == 0
											&& second == 0) {
										isOutOfData = true;
										timer.stop();
										tvHdetailEndTime
												.setVisibility(View.GONE);
									}
								}
							});
					timer.start();
				} else {
					isOutOfData = true;
					tvHdetailEndTime.setVisibility(View.GONE);
				}
			} else {
				tvHdetailEndTime.setText("剩余" + 0 + "天" + 0 + "小时" + 0 + "分钟"
						+ 0 + "秒");
			}

			setPrice(base_info);
			// getService_tag() must not be null. With one tag, slots 2 and 3 are hidden. With two,
			// slot 3 is hidden. With none, all slots are hidden. With three or more, the first
			// three tags fill the slots.
			int tagsize = base_info.getService_tag().size();
			if (tagsize > 0) {
				if (tagsize == 1) {
					findViewById(R.id.ivTag2).setVisibility(View.GONE);
					findViewById(R.id.tvTag2).setVisibility(View.GONE);
					findViewById(R.id.ivTag3).setVisibility(View.GONE);
					findViewById(R.id.tvTag3).setVisibility(View.GONE);
					TextView viewById = (TextView) findViewById(R.id.tvTag1);
					viewById.setText(base_info.getService_tag().get(0));
				} else if (tagsize == 2) {
					findViewById(R.id.ivTag3).setVisibility(View.GONE);
					findViewById(R.id.tvTag3).setVisibility(View.GONE);
					TextView viewById = (TextView) findViewById(R.id.tvTag1);
					viewById.setText(base_info.getService_tag().get(0));
					TextView viewById2 = (TextView) findViewById(R.id.tvTag2);
					viewById2.setText(base_info.getService_tag().get(1));
				} else {
					((TextView) findViewById(R.id.tvTag1)).setText(base_info.getService_tag().get(0));
					((TextView) findViewById(R.id.tvTag2)).setText(base_info.getService_tag().get(1));
					((TextView) findViewById(R.id.tvTag3)).setText(base_info.getService_tag().get(2));
				}
			} else {
				findViewById(R.id.ivTag1).setVisibility(View.GONE);
				findViewById(R.id.tvTag1).setVisibility(View.GONE);
				findViewById(R.id.ivTag2).setVisibility(View.GONE);
				findViewById(R.id.tvTag2).setVisibility(View.GONE);
				findViewById(R.id.ivTag3).setVisibility(View.GONE);
				findViewById(R.id.tvTag3).setVisibility(View.GONE);
			}
			// getItems is read inside its own try so a failure there hides the tag group; the
			// outer try also covers the repeated getItems calls and building the adapter.
			List<HuiTagBean> list = null;
			try {
				try {
					list = base_info.getItems();
				} catch (Exception e) {
					e.printStackTrace();
					ovgHdetailTags.setVisibility(View.GONE);
				}
				if (base_info.getItems() == null
						|| base_info.getItems().size() == 0) {
					ovgHdetailTags.setVisibility(View.GONE);
				} else {
					ovgHdetailTags.setVisibility(View.VISIBLE);
					ovgHdetailTags.setAdapter(new HuiTagAdapter(context, list));
				}
			} catch (Exception e) {
				e.printStackTrace();
				ovgHdetailTags.setVisibility(View.GONE);
			}
			// Only the first doctor is shown; an empty or missing list hides the doctor section
			// and leaves mDocId null, which disables its clicks.
			if (base_info.getPhysician() != null) {
				if (base_info.getPhysician().size() < 1)
					findViewById(R.id.llShowDoc).setVisibility(View.GONE);
				else if (base_info.getPhysician().size() > 0) {
					mDocId = base_info.getPhysician().get(0).getUser_id();
					mDocName = base_info.getPhysician().get(0).getUsername();
					UIHelper.getImageFromServiceByImageLoader(base_info
							.getPhysician().get(0).getThumb(), ivDocImage);
					tvDocName.setText(base_info.getPhysician().get(0)
							.getUsername());
					tvDocPositon.setText(base_info.getPhysician().get(0)
							.getPosition());
					// The grade fills the first five star images; star images 6 and 7 are hidden
					// when verify or suggested is "0".
					UIHelper.setStarByGrade(
							false,
							base_info.getPhysician().get(0).getGrade(),
							ivDocStar1, ivDocStar2, ivDocStar3, ivDocStar4,
							ivDocStar5);
					if ("0".equals(base_info.getPhysician().get(0).getVerify()))
						ivDocStar6.setVisibility(View.GONE);
					if ("0".equals(base_info.getPhysician().get(0)
							.getSuggested()))
						ivDocStar7.setVisibility(View.GONE);
				}
			} else {
				findViewById(R.id.llShowDoc).setVisibility(View.GONE);
			}

			// Same pattern for the first institution, which supplies mMecId and mMecName.
			if (base_info.getMechanism() != null) {
				if (base_info.getMechanism().size() < 1)
					findViewById(R.id.llShowOrganization).setVisibility(
							View.GONE);
				else if (base_info.getMechanism().size() > 0) {
					mMecId = base_info.getMechanism().get(0).getUserid();
					mMecName = base_info.getMechanism().get(0).getName();
					UIHelper.getImageFromServiceByImageLoader(base_info
							.getMechanism().get(0).getThumb(),
							ivOrganizationImage);
					tvOrganizationName.setText(base_info.getMechanism().get(0)
							.getName());
					tvOrganizationAddress.setText(base_info.getMechanism()
							.get(0).getAddress());
					// The count label is set only when the institution's physician value is
					// non-null; otherwise it keeps its layout text.
					if (base_info.getMechanism().get(0).getPhysician() != null)
						tvOrganizationCount.setText(base_info.getMechanism()
								.get(0).getPhysician()
								+ "位认证专家");
					UIHelper.setStarByGrade(false, base_info.getMechanism()
							.get(0).getGrade(), ivOrgStar1, ivOrgStar2,
							ivOrgStar3, ivOrgStar4, ivOrgStar5);
					if ("0".equals(base_info.getMechanism().get(0).getVerify()))
						ivOrgStar6.setVisibility(View.GONE);
					if ("0".equals(base_info.getMechanism().get(0)
							.getSuggested()))
						ivOrgStar7.setVisibility(View.GONE);
				}
			} else {
				findViewById(R.id.llShowOrganization).setVisibility(View.GONE);
			}
			// Detail HTML is saved for the detail screen while the notice HTML renders inline;
			// SINGLE_COLUMN lays content out in one column no wider than the view.
			mWebDetail = base_info.getDetail().toString().trim();
			webHdetailView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webHdetailView.loadDataWithBaseURL("about:blank", base_info
					.getNotice().toString().trim(), "text/html", "utf-8", null);
			// Bottom bar: team price as the amount to pay, and market price struck through.
			tvPayMoney.setText("¥" + base_info.getTeam_price());
			tvMostMoney.setText("¥" + base_info.getMarket_price());
			tvMostMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}

	}

	/**
	 * Chooses the deposit layout or the full-price layout by comparing the deposit string with
	 * exactly "0.00"; a value such as "0" takes the deposit branch.
	 */
	private void setPrice(NewHuiDetailInfo base_info) {
		if (!"0.00".equals(base_info.getDeposit())) {
			// With a deposit, labels are filled only for delivery coupon or newcoupon. For
			// example, deposit 50.00 with coupon shows ¥50.00, the pay-at-hospital reservation
			// price and the hospital market price. Any other delivery leaves the labels untouched.
			if ("coupon".equals(base_info.getDelivery())) {
				tvHdetailDeposit.setText("¥" + base_info.getDeposit());
				tvHdetailFull.setText("到院付  ¥" + base_info.getReser_price());
				tvHdetailMarket
						.setText("医院价: ¥" + base_info.getMarket_price());
			} else if ("newcoupon".equals(base_info.getDelivery())) {
				tvHdetailDeposit.setText("¥" + base_info.getDeposit());
				tvHdetailFull.setText("到院付  ¥" + base_info.getReser_price());
				tvHdetailMarket
						.setText("医院价: ¥" + base_info.getMarket_price());
			}
		} else {
			// No deposit: hide the deposit views and show the team price enlarged as the full
			// price, with the market price as the original price.
			tvHdetailDeposit.setVisibility(View.GONE);
			findViewById(R.id.ivHdetailDeposit).setVisibility(View.GONE);
			tvHdetailFull.setTextSize(20f);
			tvHdetailFull.setTextColor(Color.parseColor("#F75A87"));
			tvHdetailFull.setText("¥" + base_info.getTeam_price());
			tvHdetailMarket.setText("原价: ¥" + base_info.getMarket_price());
			((TextView) findViewById(R.id.tvMostMoneyText)).setText("原价");
		}
		// Runs in both branches, so the market price always appears struck through.
		tvHdetailMarket.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}

	@Override
	protected void setListener() {
		// Each listed view routes to onClick below.
		findViewById(R.id.goto_share_huigoods).setOnClickListener(this);
		findViewById(R.id.rlGotoDetail).setOnClickListener(this);
		findViewById(R.id.rlGotoDocDetail).setOnClickListener(this);
		findViewById(R.id.rlGotoDocDetail2).setOnClickListener(this);
		findViewById(R.id.tvGotoZixun).setOnClickListener(this);
		findViewById(R.id.rlGotoOrganizationDetail).setOnClickListener(this);
		findViewById(R.id.rlGotoOrganizationDetail2).setOnClickListener(this);
		findViewById(R.id.rlGotoOrganizationGoods).setOnClickListener(this);
		findViewById(R.id.rlGotoBeauty).setOnClickListener(this);
		findViewById(R.id.rlGotoService).setOnClickListener(this);
		findViewById(R.id.ivCallService).setOnClickListener(this);
		findViewById(R.id.tvPostBuy).setOnClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {
	}

	@Override
	public void onClick(View v) {
		// Sharing needs loaded data and builds the share link from the item id.
		switch (v.getId()) {
		case R.id.goto_share_huigoods:
			if (base_info != null) {
				UIHelper.getMyShareAppDialog(context, base_info.getTitle(),
						base_info.getImage(), base_info.getSummary(),
						"http://m.beautyapp.example/wx/#!/store/tehui/"
								+ mHuiId);
			}
			break;
		// Opens a fixed web page titled for cash back.
		case R.id.rlGotoBeauty:
			IntentHelper.ActivityGoToWebView(context,"返现","http://www.beautyapp.example/banner/mobile/255.html");
			break;
		// Needs mWebDetail, so it does nothing before the first render.
		case R.id.rlGotoDetail:
			if (mWebDetail != null) {
				Intent intent = new Intent(context,
						HuiProductWebViewDetail.class);
				intent.putExtra(Constant.Intent_Hui_DetailMore_Key, mWebDetail);
				startActivity(intent);
			}
			break;
		// Both doctor entries open the same doctor screen with uid and name.
		case R.id.rlGotoDocDetail:
			if (mDocId != null && mDocName != null) {
				Intent docIntent = new Intent(context,
						MiDocDetailNewActivity.class);
				docIntent.putExtra("uid", mDocId);
				docIntent.putExtra("name", mDocName);
				startActivity(docIntent);
			}
			break;
		case R.id.rlGotoDocDetail2:
			if (mDocId != null && mDocName != null) {
				Intent docIntent = new Intent(context,
						MiDocDetailNewActivity.class);
				docIntent.putExtra("uid", mDocId);
				docIntent.putExtra("name", mDocName);
				startActivity(docIntent);
			}
			break;
		// Consultation needs both the doctor id and the name.
		case R.id.tvGotoZixun:
			if (mDocId != null && mDocName != null)
				MyIntentHelper.intentToConsultActivity(context, mDocId,
						mDocName);
			break;
		// Both institution entries open the institution screen with id and name; the guard returns
		// only when both are null.
		case R.id.rlGotoOrganizationDetail:
			if (mMecId == null && mMecName == null)
				return;
			Intent intent0 = new Intent(context, MiInsDetailNewActivity.class);
			intent0.putExtra("id", mMecId);
			intent0.putExtra("name", mMecName);
			startActivity(intent0);
			break;
		case R.id.rlGotoOrganizationDetail2:
			if (mMecId == null && mMecName == null)
				return;
			Intent intent1 = new Intent(context, MiInsDetailNewActivity.class);
			intent1.putExtra("id", mMecId);
			intent1.putExtra("name", mMecName);
			startActivity(intent1);
			break;
		// The goods list needs only the institution id.
		case R.id.rlGotoOrganizationGoods:
			if (mMecId != null) {
				Intent intent = new Intent(context,
						HuiOrgGoodsListActivity.class);
				intent.putExtra("org_id_intent", mMecId);
				startActivity(intent);
			}
			break;
		case R.id.rlGotoService:
			IntentHelper.ActivityGoToRightOther(context,
					HuiProdcutDetailBuyInfoActivity.class);
			break;
		case R.id.ivCallService:
			UIHelper.getCustomEffectPhoneDialog(context, "400-000-0000");
			break;
		// Ordering is refused once expired. Otherwise the phone-binding check runs first, and its
		// callback opens the order screen with the item id, possibly behind login.
		case R.id.tvPostBuy:
			if (!isOutOfData) {
				QuickUtils.project.judgeBindPhone(
						context,
						"账号信息不全,需要绑定手机才能完成下单,购买成功的通知短信将会发送到这个手机号码",
						new ProjectUtil.OnJudgePhoneListener() {

							@Override
							public void afterStartActivity() {
								HashMap<String, String> map = new HashMap<String, String>();
								map.put("id", mHuiId);
								IntentHelper.ActivityGoToRightWheathNeedLogin(
										context, HuiSubmitOrderActivity.class,
										map);
							}
						});
			} else {
				ToastUtil.showCustomeToast("很抱歉，该特惠已过期！");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Stops the countdown so it stops ticking once the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null)
			timer.stop();
	}

}
