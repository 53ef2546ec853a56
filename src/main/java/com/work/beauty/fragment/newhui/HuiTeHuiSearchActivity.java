/*
 * Search screen for special offers, showing hot-word tags first and a result list once a word is
 * searched. Setup runs in order: infalteView creates the HTTP client and context, findViewById
 * finds the views and registers height measurement, and processLogic loads tags from cache or
 * network. A search goes through openSecondView, which requests results and animates the list up
 * over the shrinking hot-word panel. Back reverses that animation before it lets the screen close.
 * Views, the HTTP client, the context and the search state are static so the static openSecondView
 * can reach them.
 */
package com.work.beauty.fragment.newhui;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.work.beauty.R;
import com.work.beauty.adapter.HuiSearchTagAdapter;
import com.work.beauty.adapter.NewHuiAllAdapter;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.net.NetHelper;
import com.work.beauty.base.lib.net.http.BeautyHttp;
import com.work.beauty.base.lib.net.http.definition.ResponerFailCode;
import com.work.beauty.base.lib.net.http.inter.RequestCallBack;
import com.work.beauty.base.lib.net.http.task.BeautyAsyncTask;
import com.work.beauty.bean.HuiSearchTagInfo;
import com.work.beauty.bean.NewHuiListInfo;
import com.work.beauty.widget.AutoLineViewGroup;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 特惠搜索页面
 * 
 */
public class HuiTeHuiSearchActivity extends BaseSimpleActivtiy {

	/**
	 * Cache key under which the hot-word tag list is stored and read back.
	 */
	private String yourCacheKey = "HuiTeHuiSearchActivity";

	private AutoLineViewGroup mTags;
	/**
	 * Static views and context are assigned only in infalteView and findViewById, so
	 * openSecondView works only after those have run.
	 */
	private static EditText mEdSearch;
	private TextView mTxWord;

	private static PullToRefreshListView mPTRListView;
	private static ListView myListView;
	private static LinearLayout mLlHotword;

	private static BeautyHttp beautyHttp;
	private static Context context;
	// 动画高度,用来判断位移
	private static int fHeight = 0;
	private static int sHeight = 500;

	/**
	 * Fixed filter values sent with every search; page stays 1 here.
	 */
	private static String tag_id = "0";// 大分类id
	private static String city_ids = "全部地区";// 地区名称
	private static String endselect = "0";
	protected static int page = 1;

	// 是否显示了二级页面
	private static boolean isShowSecond = false;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_tehui_search);
		beautyHttp = new BeautyHttp();
		context = this;
	}

	@Override
	protected void findViewById() {
		mTags = (AutoLineViewGroup) this.findViewById(R.id.tags);
		mEdSearch = (EditText) this.findViewById(R.id.edSearch);
		mTxWord = (TextView) this.findViewById(R.id.txWord);
		mPTRListView = (PullToRefreshListView) this
				.findViewById(R.id.base_listview);
		myListView = mPTRListView.getRefreshableView();
		mLlHotword = (LinearLayout) this.findViewById(R.id.base_hotword);

		// 获取高度
		getOnlayoutHeight();
	}

	/**
	 * 获取控件高度
	 */
	private void getOnlayoutHeight() {
		// Heights read before layout are 0, so each listener reads once after the first layout and
		// then removes itself so later layouts leave the value alone.
		mLlHotword.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						fHeight = mLlHotword.getHeight();
						mLlHotword.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});

		mPTRListView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						sHeight = mPTRListView.getHeight();
						mPTRListView.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});
	}

	@Override
	protected void processLogic() {
		// On 2G/3G/4G or when offline, with a cached copy, tags come from the cache and no request
		// is made. Without a cache it still goes to the network.
		if ((NetHelper.is2G3G4GNetWork(context) || !NetHelper.hasNetwork(context))
				&& UIHelper.isHasCacheBykey(cacheManager, yourCacheKey)) {
			Object object = UIHelper.getObjectFileCache(cacheManager,
					yourCacheKey);
			// Only an ArrayList is accepted from the cache; anything else shows no tags and makes
			// no request.
			if (object instanceof ArrayList<?>) {
				ArrayList<HuiSearchTagInfo> data = (ArrayList<HuiSearchTagInfo>) object;
				setTagUI(data);
			}
		} else {
			getTags();
		}
	}

	/**
	 * 获取搜索热字
	 */
	private void getTags() {
		// Raw JSON goes through onParserJson, and onSuccess acts only when the result is an
		// ArrayList, so a null or error result changes nothing.
		beautyHttp.sendGET("tehui/getTehuiSearchItem",
				new RequestCallBack() {

					@Override
					public void onSuccess(Object result) {
						if (result instanceof ArrayList) {
							ArrayList<HuiSearchTagInfo> data = (ArrayList<HuiSearchTagInfo>) result;
							// The cache is written only while a network is present.
							if (NetHelper.hasNetwork(context)) {
								UIHelper.setObjectFileCache(cacheManager,
										yourCacheKey, data);
							}
							setTagUI(data);
						}
					}

					@Override
					public Object onParserJson(String data) {
						Object object = null;
						try {
							JSONObject object_all = new JSONObject(data);
							String st = object_all.getString("state");
							// State "000" means success, and the tags are parsed from data.item;
							// any other state turns the notice text into an error bean, and a
							// parse exception yields null.
							if ("000".equals(st)) {
								JSONObject json = object_all
										.getJSONObject("data");
								// 分类信息
								String item = json.getString("item");

								List<?> base_info = JSON.parseArray(item,
										HuiSearchTagInfo.class);
								object = base_info;

							} else {

								String message = object_all
										.getString("notice");
								object = BeautyAsyncTask
										.setMessageErrorbean(message);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						return object;
					}

					@Override
					public void onFail(ResponerFailCode failCode) {

					}
				});
	}

	@Override
	protected void setListener() {
		mEdSearch.addTextChangedListener(watcher);
		// 确定 searches the typed word as a hot word does; 取消 closes the screen
		mTxWord.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimmed, so input made only of spaces counts as empty.
				String word = mEdSearch.getText().toString().trim();
				if (word.length() > 0) {
					openSecondView(word);
				} else {
					finish();
				}
			}
		});
	}

	@Override
	protected void someYourOwnMethod() {

	}

	/**
	 * 设置标签显示
	 * 
	 * @param data
	 */
	private void setTagUI(final ArrayList<HuiSearchTagInfo> data) {
		// Null or empty data hides the tag area entirely.
		if (data == null || data.size() == 0) {
			mTags.setVisibility(View.GONE);
		} else {
			mTags.setVisibility(View.VISIBLE);
			mTags.setAdapter(new HuiSearchTagAdapter(this, data));
		}
	}

	/**
	 * 监听输入框
	 */
	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void afterTextChanged(Editable arg0) {
			// Uses the same trimmed-length rule as the button's click handler, so the label always
			// matches what a click will do.
			int length = mEdSearch.getText().toString().trim().length();
			if (length > 0) {
				mTxWord.setText("确定");
			} else {
				mTxWord.setText("取消");
			}
		}
	};

	/**
	 * 显示二级页面
	 * 
	 * @param string
	 */
	public static void openSecondView(String string) {
		// Setting the text fires the watcher, so a non-empty word switches the button label to 确定.
		mEdSearch.setText(string);
		// 联网获取数据
		initListViewData(string);
		initShowAnim();
	}

	/**
	 * 联网获取数据并且设置listview
	 * 
	 * @param s_word
	 */
	private static void initListViewData(String s_word) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("tag_id", tag_id);
		params.put("czone", city_ids);
		// The page number is sent as a string, e.g. "1".
		params.put("page", page + "");
		params.put("endselect", endselect);
		params.put("s_word", s_word);
		beautyHttp.sendGET("tehui/getNewTehuiList", params,
				new RequestCallBack() {

					@Override
					public void onSuccess(Object result) {
						if (result instanceof ArrayList<?>) {
							final ArrayList<NewHuiListInfo> obj = (ArrayList<NewHuiListInfo>) result;
							// Each search builds a new adapter that replaces the previous results.
							NewHuiAllAdapter adapter = new NewHuiAllAdapter(
									context, obj, myListView);
							myListView.setAdapter(adapter);
							myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									// List positions include header views, so the header count is
									// subtracted; e.g. with one header, tapping position 3 opens
									// item 2.
									MyIntentHelper.intentToHuiProdcutDetailActivity((Activity) context,
											obj.get(position - myListView.getHeaderViewsCount()).getId());
								}
							});

						}

					}

					@Override
					public Object onParserJson(String result) {
						Object object = null;
						try {
							JSONObject jsonAll = new JSONObject(result);
							String st = jsonAll.getString("state");
							if ("000".equals(st)) {
								// On success data is itself the array; otherwise the notice string
								// is returned, which onSuccess ignores.
								String base_info_string = jsonAll
										.getString("data");
								List<?> base_info = JSON.parseArray(
										base_info_string, NewHuiListInfo.class);
								object = base_info;
							} else {
								String message = jsonAll.getString("notice");
								object = message;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						return object;
					}

					@Override
					public void onFail(ResponerFailCode failCode) {

					}
				});
	}

	/**
	 * 显示动画
	 */
	private static void initShowAnim() {
		// The panel shrinks to 80% and fades to half opacity over 550 ms, while the rotationX tilt
		// goes 0→10 in 300 ms and then 10→0 from 300 to 550 ms, so every part ends together.
		ObjectAnimator fViewScaleXAnim = ObjectAnimator.ofFloat(mLlHotword,
				"scaleX", 1f, 0.8f).setDuration(550);
		ObjectAnimator fViewScaleYAnim = ObjectAnimator.ofFloat(mLlHotword,
				"scaleY", 1f, 0.8f).setDuration(550);
		ObjectAnimator fViewAlphaAnim = ObjectAnimator.ofFloat(mLlHotword,
				"alpha", 1f, 0.5f).setDuration(550);
		ObjectAnimator fViewRotationXAnim = ObjectAnimator.ofFloat(
				mLlHotword, "rotationX", 0, 10).setDuration(300);
		ObjectAnimator fViewResumeAnim = ObjectAnimator.ofFloat(mLlHotword,
				"rotationX", 10f, 0).setDuration(250);
		fViewResumeAnim.setStartDelay(300);
		ObjectAnimator fViewTransYAnim = ObjectAnimator.ofFloat(mLlHotword,
				"translationY", 0, -0.1f * fHeight).setDuration(550);


		// The list slides up from sHeight pixels below its place to 0; making it visible at the
		// start keeps it on screen while it moves.
		ObjectAnimator sViewTransYAnim = ObjectAnimator.ofFloat(
				mPTRListView, "translationY", sHeight, 0)
				.setDuration(550);
		sViewTransYAnim.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				mPTRListView.setVisibility(View.VISIBLE);
				isShowSecond = true;
			}

		});

		AnimatorSet showAnim = new AnimatorSet();
		showAnim.playTogether(fViewScaleXAnim, fViewRotationXAnim,
				fViewResumeAnim, fViewTransYAnim, fViewAlphaAnim,
				fViewScaleYAnim, sViewTransYAnim);
		showAnim.start();
	}

	@Override
	public void onBackPressed() {
		// 二级页面显示时先收起,否则正常返回
		if (isShowSecond) {
			initHiddenAnim();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 隐藏动画
	 */
	private void initHiddenAnim() {
		// Mirror of the show animation: the panel grows back, brightens and drops to its resting
		// place, while the tilt runs the same out-and-back.
		ObjectAnimator fViewScaleXAnim = ObjectAnimator.ofFloat(mLlHotword,
				"scaleX", 0.8f, 1f).setDuration(550);
		ObjectAnimator fViewScaleYAnim = ObjectAnimator.ofFloat(mLlHotword,
				"scaleY", 0.8f, 1f).setDuration(550);
		ObjectAnimator fViewAlphaAnim = ObjectAnimator.ofFloat(mLlHotword,
				"alpha", 0.5f, 1f).setDuration(550);
		ObjectAnimator fViewRotationXAnim = ObjectAnimator.ofFloat(
				mLlHotword, "rotationX", 0, 10).setDuration(300);
		ObjectAnimator fViewResumeAnim = ObjectAnimator.ofFloat(mLlHotword,
				"rotationX", 10f, 0).setDuration(250);
		fViewResumeAnim.setStartDelay(300);
		ObjectAnimator fViewTransYAnim = ObjectAnimator.ofFloat(mLlHotword,
				"translationY", -0.1f * fHeight, 0).setDuration(550);
		// The list slides down by sHeight and is hidden only when the slide ends, so it stays
		// visible while moving.
		ObjectAnimator sViewTransYAnim = ObjectAnimator.ofFloat(
				mPTRListView, "translationY", 0, sHeight)
				.setDuration(550);
		sViewTransYAnim.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				mPTRListView.setVisibility(View.INVISIBLE);
				isShowSecond = false;
			}

		});

		AnimatorSet showAnim = new AnimatorSet();
		showAnim.playTogether(fViewScaleXAnim, fViewRotationXAnim,
				fViewResumeAnim, fViewTransYAnim, fViewAlphaAnim,
				fViewScaleYAnim, sViewTransYAnim);
		showAnim.start();
	}
}
