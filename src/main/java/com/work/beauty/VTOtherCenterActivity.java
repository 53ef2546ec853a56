/*
 * Shows another user's profile header above three swipeable tab pages and lets the signed-in user
 * follow or unfollow that user. onCreate reads the target uid from the intent, binds the views and
 * restores the header offset. It then requests the profile, records a visit and attaches the
 * pager. A successful profile request fills the header and tab labels. Follow and unfollow posts
 * swap the two buttons and post an OtherCenterEvent when they succeed. The signed-in user is read
 * from the static CenterFragment.info, which gates both the visit record and the follow action.
 */
package com.work.beauty;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.net.http.BeautyHttp;
import com.work.beauty.base.lib.net.http.definition.ResponerFailCode;
import com.work.beauty.base.lib.net.http.inter.RequestCallBack;
import com.work.beauty.bean.CenterMyBeautyDiaryUserInfo;
import com.work.beauty.bean.event.OtherCenterEvent;
import com.work.beauty.fragment.v2.center.BaseOtherCenterFragment;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.RoundImageView;
import com.work.beauty.widget.dialog.ActionSheet;
import com.work.beauty.widget.myviewpager.parallaxheader.ParallaxFragmentPagerAdapter;
import com.work.beauty.widget.myviewpager.parallaxheader.ParallaxViewPagerBaseActivity;
import com.work.beauty.widget.myviewpager.parallaxheader.SlidingTabLayout;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 他人中心的主界面
 * 
 */
public class VTOtherCenterActivity extends ParallaxViewPagerBaseActivity
		implements View.OnClickListener {

	private RoundImageView other_center_headview;
	private ImageView other_center_lv;
	private ImageView other_center_guanzhu;
	private LinearLayout other_center_back;
	// 点击取消关注
	private LinearLayout other_center_cancelgaunzhu;
	private TextView other_center_nicename;
	private TextView other_center_sex;
	private TextView other_center_city;
	private TextView other_center_age;
	/** 传进来的uid */
	public String uid = null;
	/** 背景图 */
	private LinearLayout mTopImage;
	/** 标签栏 */
	private SlidingTabLayout mNavigBar;
	/**
	 * Follower count from the last loaded profile; it stays null until getUserData succeeds.
	 */
	public String followerCount = null;
	private BeautyHttp beautyHttp;
	private Context context;
	private ServiceAPIInter apiInter;
	private CenterMyBeautyDiaryUserInfo info;
	/**
	 * Intent extra key under which callers pass the uid whose profile is shown.
	 */
	public static final String INTENTUIDID = "intentuidid";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.v2_other_center);
		context = this;
		beautyHttp = new BeautyHttp();
		apiInter = new ServiceAPIInter(this);
		//传过来的uid
		uid = getIntent().getStringExtra(INTENTUIDID);
		// initValues must run before setupAdapter because it sets mNumFragments, and findViewById
		// must run before the restore below because it assigns mHeader.
		initValues();
		findViewById();
		// On recreation, restores the header offset saved under the same key in
		// onSaveInstanceState, so the header keeps its scrolled position.
		if (null != savedInstanceState) {
			mHeader.setTranslationY(savedInstanceState
					.getFloat("header_translation_y"));
		}
		initListener();
		initData();
		setupAdapter();
	}

	private void initListener() {
		other_center_back.setOnClickListener(this);
		other_center_cancelgaunzhu.setOnClickListener(this);
		other_center_guanzhu.setOnClickListener(this);
	}

	/**
	 * Binds the pager, tab bar, header and profile views to the fields that the listeners and
	 * request callbacks later use.
	 */
	private void findViewById() {

		mTopImage = (LinearLayout) findViewById(R.id.image);
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		mNavigBar = (SlidingTabLayout) findViewById(R.id.navig_tab);
		mHeader = findViewById(R.id.header);

		// 头像
		other_center_headview = (RoundImageView) findViewById(R.id.other_center_headview);
		// 等级
		other_center_lv = (ImageView) findViewById(R.id.other_center_lv);
		// 关注
		other_center_guanzhu = (ImageView) findViewById(R.id.other_center_guanzhu);
		// 返回按钮
		other_center_back = (LinearLayout) findViewById(R.id.other_center_back);
		// 取消关注
		other_center_cancelgaunzhu = (LinearLayout) findViewById(R.id.other_center_cancelgaunzhu);
		// 关注按钮
		other_center_guanzhu = (ImageView) findViewById(R.id.other_center_guanzhu);
		// 昵称
		other_center_nicename = (TextView) findViewById(R.id.other_center_nicename);
		// 性别
		other_center_sex = (TextView) findViewById(R.id.other_center_sex);
		// 城市
		other_center_city = (TextView) findViewById(R.id.other_center_city);
		// 年龄
		other_center_age = (TextView) findViewById(R.id.other_center_age);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initValues() {
		int tabHeight = getResources().getDimensionPixelSize(
				R.dimen.tab_height);
		mMinHeaderHeight = getResources().getDimensionPixelSize(
				R.dimen.min_header_height);
		mHeaderHeight = getResources().getDimensionPixelSize(
				R.dimen.header_height);
		// Lowest header translation: the header may move up by its minimum height less the tab
		// height, so a 200px minimum height with 48px tabs gives -152.
		mMinHeaderTranslation = -mMinHeaderHeight + tabHeight;
		// Three pages, matching the three cases in ViewPagerAdapter.getItem.
		mNumFragments = 3;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putFloat("header_translation_y", mHeader.getTranslationY());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void setupAdapter() {
		// Set up the ViewPager's adapter
		if (null == mAdapter) {
			// The adapter is built only when none exists, so a second call reuses it instead of
			// creating new pages.
			mAdapter = new ViewPagerAdapter(getSupportFragmentManager(),
					mNumFragments);
		}
		mViewPager.setAdapter(mAdapter);
		// Allow for the pages to remain in memory as we scroll
		mViewPager.setOffscreenPageLimit(mNumFragments);
		// Attach ViewPager to SlidingTabLayout
		mNavigBar.setOnPageChangeListener(getViewPagerChangeListener());
		mNavigBar.setViewPager(mViewPager);
	}

	private void initData() {
		getUserData();
		setVistorData();
	}

	/** 进行访客统计 */
	private void setVistorData() {
		// A visit is recorded only when both the viewed uid and the signed-in user are known;
		// fromuid is the signed-in user and touid the viewed one. The response is ignored, because
		// the parser returns null and both callbacks are empty.
		if (uid == null || CenterFragment.info == null) {
			return;
		} else {
			HashMap<String, String> map = QuickUtils.data.getHashMap();
			map.put("fromuid", CenterFragment.info.getUid());
			map.put("touid", uid);
			beautyHttp.sendGET("diary/visitor", map, new RequestCallBack() {

				@Override
				public Object onParserJson(String json) {
					return null;
				}

				@Override
				public void onSuccess(Object t) {
				}

				@Override
				public void onFail(ResponerFailCode code) {
				}
			});
		}
	}

	/** 获取该用户的资料 */
	private void getUserData() {
		// Without a uid no request is made and the header keeps its layout defaults.
		if (uid != null) {
			HashMap<String, String> map = QuickUtils.data.getHashMap();
			map.put("uid", uid);
			beautyHttp.sendGET("diary/getMyNoteCategoryUserInfo", map,
					new RequestCallBack() {
						@SuppressWarnings("unchecked")
						@Override
						public Object onParserJson(String json) {
							// Parses the JSON into a CenterMyBeautyDiaryUserInfo; onSuccess acts
							// only when the result has that type, so any other result leaves the
							// screen unchanged.
							Object object = apiInter.ParserBeanList(json,
									CenterMyBeautyDiaryUserInfo.class);
							return object;
						}

						@Override
						public void onSuccess(Object t) {
							if (t instanceof CenterMyBeautyDiaryUserInfo) {
								info = (CenterMyBeautyDiaryUserInfo) t;
								followerCount = info.getFollowerCount();//中心的粉丝数
								// 头像
								UIHelper.getImageFromServiceByImageLoader(
										info.getThumb(), other_center_headview);
								// 昵称
								QuickUtils.project.setTextViewAdjust(
										info.getUsername(),
										other_center_nicename);
								// 性别
								other_center_sex
										.setText(QuickUtils.project
												.getSex(info.getSex()));
								// 年龄
								String age = info.getAge();
								// When judgeAgeBadValue rejects the age, both the age text and its
								// separator other_center_seq2 are hidden; otherwise the age is
								// shown with a 岁 suffix, so 25 becomes 25岁.
								if (QuickUtils.project.judgeAgeBadValue(age)) {
									findViewById(R.id.other_center_seq2)
											.setVisibility(View.GONE);
									other_center_age.setVisibility(View.GONE);
								} else {
									other_center_age.setText(info.getAge()
											+ "岁");
								}
								// 等级
								QuickUtils.project.setUserLVWhite(context,
										other_center_lv, info.getLevel());
								// 是否关注
								// 是，取消关注
								QuickUtils.project.isFollowed(
										other_center_guanzhu,
										other_center_cancelgaunzhu,
										info.getFollow());
								// 城市
								String city = info.getCity();
								// The city goes through the same bad-value check; a rejected city
								// hides the city text and its separator other_center_seq1.
								if (QuickUtils.project.judgeAgeBadValue(city)) {
									findViewById(R.id.other_center_seq1)
											.setVisibility(View.GONE);
									other_center_city.setVisibility(View.GONE);
								} else {
									other_center_city.setText(info.getCity());
								}

								// 设置tabNavi
								mNavigBar.setTextItem(info.getDiarycount(),
										info.getTopiccount(),
										info.getFunCount(), info.getVisitCount());

							}
						}

						@Override
						public void onFail(ResponerFailCode code) {
						}
					});
		}
	}

	@Override
	protected void scrollHeader(int scrollY) {
		// Keeps the header offset no lower than the minimum translation; with a floor of -152,
		// scrollY 100 gives -100 and scrollY 300 gives -152.
		float translationY = Math.max(-scrollY, mMinHeaderTranslation);
		mHeader.setTranslationY(translationY);
	}

	// 点击控件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.other_center_back:
			finish();
			break;
		// 取消关注
		case R.id.other_center_cancelgaunzhu:
			handlerCancelGuanzhu();
			break;
		// 关注
		case R.id.other_center_guanzhu:
			// 判断用户是否已经登录
			if (CenterFragment.info == null || "".equals(CenterFragment.info)) {
				// When no signed-in user is present, the login screen opens instead of the follow
				// request.
				IntentHelper.ActivityGoToRightOther(this, LoginActivity.class);
			} else {
				setGuanzhuData();
			}
			break;
		}
	}

	// 弹出取消关注选项
	private void handlerCancelGuanzhu() {
		// Applies the action sheet style to the activity theme before the sheet is created.
		setTheme(R.style.ActionSheetStyleIOS7);
		ActionSheet.createBuilder(this, getSupportFragmentManager())
				.setCancelButtonTitle("取消")
				.setOtherButtonTitles("取消关注")
				.setCancelableOnTouchOutside(true)
				.setListener(new ActionSheet.ActionSheetListener() {
					@Override
					public void onDismiss(ActionSheet actionSheet,
							boolean isCancel) {
					}

					@Override
					public void onOtherButtonClick(ActionSheet actionSheet,
							int index) {
						// Index 0 is the only other button, 取消关注, and only it triggers the
						// unfollow request.
						switch (index) {
						//取消关注
						case 0:
							setCancelGuanzhuData();
							break;
						}
					}
				}).show();
	}
	//取消关注
	protected void setCancelGuanzhuData() {
		// Sends followuser, type 8 and the signed-in session id; CenterFragment.info must be
		// non-null here because its session id is read directly.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("followuser", uid);// 取消关注用户id
		map.put("type", 8 + "");// 必须,类型，8为关注用户
		map.put("sessionid", CenterFragment.info.getSessionid());// 必须
		beautyHttp.sendPOST("sns/plus", map, new RequestCallBack() {
			String state = null;
			String updateState = null;

			@Override
			public Object onParserJson(String data) {
				// Returns updateState, or null when the JSON fails to parse or has no updateState;
				// state is read but not returned.
				try {
					JSONObject json = new JSONObject(data);
					if (json.has("state")) {
						state = json.getString("state");
					}

					if (json.has("updateState")) {
						updateState = json.getString("updateState");
					}
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
				return updateState;
			}

			@Override
			public void onSuccess(Object t) {
				if (t instanceof String) {
					String updateState_new = (String) t;
					// Only updateState 000 counts as success. Any other string changes nothing,
					// and a null result shows the failure toast.
					if ("000".equals(updateState_new)) {
						// 隐藏取消关注按钮
						other_center_guanzhu.setVisibility(View.VISIBLE);
						other_center_cancelgaunzhu.setVisibility(View.GONE);
						// 设置关注数
						mNavigBar.setText3Item(false);
						//通知主中心更新粉丝数
						EventBus.getDefault().post(new OtherCenterEvent());
					}

				} else if (t == null) {
					ToastUtil.showCustomeToast(context,"关注取消失败");
				}
			}

			@Override
			public void onFail(ResponerFailCode code) {
			}
		});
	}

	/** 加关注 */
	private void setGuanzhuData() {
		// Builds the same request fields as unfollow but sends them to sns/add.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("followuser", uid);// 必须,被关注用户id
		map.put("type", 8 + "");// 必须,类型，8为关注用户
		map.put("sessionid", CenterFragment.info.getSessionid());// 必须
		beautyHttp.sendPOST("sns/add", map, new RequestCallBack() {
			String state = null;
			String updateState = null;

			@Override
			public Object onParserJson(String data) {
				try {
					JSONObject json = new JSONObject(data);
					if (json.has("state")) {
						state = json.getString("state");
					}

					if (json.has("updateState")) {
						updateState = json.getString("updateState");
					}
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
				return updateState;
			}

			@Override
			public void onSuccess(Object t) {
				if (t instanceof String) {
					String updateState_new = (String) t;
					// On 000 the follow button is hidden, the unfollow control is shown, the third
					// tab item is updated with true and an OtherCenterEvent is posted; a null
					// result shows the failure toast.
					if ("000".equals(updateState_new)) {
						other_center_guanzhu.setVisibility(View.GONE);
						other_center_cancelgaunzhu.setVisibility(View.VISIBLE);
						mNavigBar.setText3Item(true);
						EventBus.getDefault().post(new OtherCenterEvent());
					}
				
				} else if (t == null) {
					ToastUtil.showCustomeToast(context,"关注失败");
				}
			}

			@Override
			public void onFail(ResponerFailCode code) {
				
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Calls the tab bar's SlidingTabNull release after the base activity's onDestroy has run.
		SlidingTabNull();
	}

	/** 释放SlidingTabLayout */
	private void SlidingTabNull() {
		mNavigBar.SlidingTabNull();
	}

	/**
	 * ViewPagerAdapter
	 */
	private static class ViewPagerAdapter extends ParallaxFragmentPagerAdapter {
		/**
		 * Creates the pager's fragments; as a static class it holds no reference to the activity.
		 */
		public ViewPagerAdapter(FragmentManager fm, int numFragments) {
			super(fm, numFragments);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			// Positions 0 to 2 each map to BaseOtherCenterFragment.newInstance with the same
			// index; any other position throws, so mNumFragments must stay at 3.
			switch (position) {
			
			case 0:
				fragment = BaseOtherCenterFragment.newInstance(0);
				break;
			case 1:
				fragment = BaseOtherCenterFragment.newInstance(1);
				break;
			case 2:
				fragment = BaseOtherCenterFragment.newInstance(2);
				break;
			default:
				throw new IllegalArgumentException("Wrong page given "
						+ position);
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles are empty strings; the tab text comes from setTextItem after the profile
			// loads.
			switch (position) {
			case 0:
				return "";
			case 1:
				return "";
			case 2:
				return "";
			default:
				throw new IllegalArgumentException(
						"wrong position for the fragment in vehicle page");
			}
		}
	}
}
