/*
 * Hosts a four-page ViewPager with a bottom tab bar and a pop-up options panel, and sets up
 * startup work around them. onCreate starts the SDKs, location, update manager and settings
 * service, finds the pager and registers the logout receiver, sizes the banner, then builds tabs,
 * pager and click handlers. The welcome module's finish callback runs the deferred update dialog,
 * the delayed OpenIDInit call and any pending advert. Page index, listHolder order and both image
 * switches use 0 to 3 for the Quan, Mi, Hui and Center tabs. The three panel actions send
 * logged-out users to login with a request code that onActivityResult replays once login succeeds.
 */
package com.work.beauty;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.tendcloud.tenddata.TCAgent;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.activity.mainfragment.MainFragment;
import com.work.beauty.activity.module.StaticAddrInfo;
import com.work.beauty.activity.module.WelcomeModule;
import com.work.beauty.adapter.MainHolderAdapter;
import com.work.beauty.anim.HideAnim;
import com.work.beauty.base.DataHelper;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.broadcast.LogoutBroadcastManager;
import com.work.beauty.constant.Constant;
import com.work.beauty.other.CacheHelper;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.other.openim.MyWindowManager;
import com.work.beauty.other.openim.OpenIDInit;
import com.work.beauty.other.update.AppUpdateUtil;
import com.work.beauty.service.SettingInfoService;
import com.work.beauty.tools.UIUtil;
import com.work.beauty.widget.folderlayout.WeakHandler;
import com.work.beauty.widget.main.CenterLine;
import com.work.beauty.widget.main.LeftLine;
import com.work.beauty.widget.main.RightLine;

import java.util.ArrayList;
import java.util.List;

public class MainHolderActivity extends BaseFragmentActivity implements View.OnClickListener {
	private ViewPager vp;

	private MainHolderAdapter holderAdapter;

	/**
	 * Shared by the delayed OpenIDInit post and the update and popup helpers; it is created in
	 * onCreate before any of them runs.
	 */
	private WeakHandler weakHandler;

	public static final int LOGIN = 9999;
	/**
	 * Request codes for the login screen opened by the three panel actions; onActivityResult maps
	 * each back to its action.
	 */
	private static final int ZIXUN_LOGIN = 9996;
	private static final int FAXINTIE_LOGIN = 9997;
	private static final int MEIRENJI_LOGIN = 9998;

	/**
	 * Label and icon pairs in page order, so index 0 is Quan, 1 Mi, 2 Hui and 3 Center;
	 * setButtonOn and the two image switches depend on that order.
	 */
	private List<ViewHolder> listHolder = new ArrayList<ViewHolder>();

	private LogoutBroadcastManager logoutManager;

	/** 引导界面加载完毕 */
	public boolean welcomeIsOver = false;
	/**
	 * Not assigned in this class, so every use checks for null; it receives forwarded activity
	 * results and may be asked to show its advert.
	 */
	public MainFragment mainFragment;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// 添加talkingdata
		TCAgent.init(this);
		setContentView(R.layout.activity_main_holder);
		// 配置个推
		PushManager.getInstance().initialize(this);
		// 定位
		StaticAddrInfo.getInstance().init(this, null);
		weakHandler = new WeakHandler();
		AppUpdateUtil.getUpdateManager().isNeedAppUpdate(this);
		// init_register assigns vp, so it must run before init, whose pager setup calls
		// vp.setAdapter.
		init_register();
		SettingInfoService.startService(this);
		calculateBannerWidth();
		init();
		new WelcomeModule(this).init(new WelcomeModule.OnWelcomeFinishListener() {

			@Override
			public void onFinish() {
				init_popup(false);
				// 后台监察更新
				init_update();
				init_startOpenIMMessage();
				// 引导界面已经结束
				welcomeIsOver = true;
				// An advert the fragment marked as pending is only shown here, after the welcome
				// screen has finished.
				if (mainFragment != null && mainFragment.shouldShowAdvertDialog) {
					mainFragment.showAdvert();
				}
			}
		});
	}

	/** 得到上方banner的宽度 */
	public static float sBannerWidth;

	/**
	 * Worked example: on a 1080-pixel-wide screen where 10dp converts to 30 pixels, 1080 - 60 =
	 * 1020, and a third of that gives 340.
	 */
	private void calculateBannerWidth() {
		// 屏幕宽度减去两边各10dp的边距, 再取三分之一
		sBannerWidth = getWindowManager().getDefaultDisplay().getWidth() - UIUtil.DipPxUtil_useDip2px(this, 10.0F) * 2;
		sBannerWidth /= 3;
	}

	protected void init_startOpenIMMessage() {
		// The OpenIDInit call runs one second after the welcome screen ends.
		weakHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				OpenIDInit.showXiaoMeiFirst(MainHolderActivity.this);
			}
		}, 1000);
	}

	private void init_update() {
		UIHelper.getShouldUpdateDialog(this, this, weakHandler);
	}

	protected void init_popup(boolean isOpen) {
		// onCreate's callback passes false, so in that path no window is opened.
		if (isOpen) {
			DataHelper.handlerOpenwindow(this, weakHandler);
		}
	}

	/**
	 * Cleared by firstLoad after the panel's side paddings have been set once.
	 */
	private boolean bFirstLoadOptions = true;

	private void init_register() {
		vp = (ViewPager) findViewById(R.id.vp);
		logoutManager = new LogoutBroadcastManager(this);
		logoutManager.registerBroadcast(new BroadcastReceiver() {

			@Override
			public void onReceive(Context arg0, Intent arg1) {
				// On logout the pager returns to page 0 without animation, the first tab is
				// highlighted and the badge is hidden.
				if (arg1.getAction().equals(Constant.BroadCastLoginOut)) {
					vp.setCurrentItem(0, false);
					setButtonOn(0);
					MyUIHelper.hideViewGONE(MainHolderActivity.this, R.id.badge);
				}
			}
		});

	}

	public void firstLoad() {
		if (bFirstLoadOptions) {
			// 手动让左右的ll根据按钮的宽度计算,重设padding值
			int width = getWindowManager().getDefaultDisplay().getWidth();
			LinearLayout ll = (LinearLayout) findViewById(R.id.llLeft);
			ll.measure(0, 0);
			// Each side is padded to fill half the screen, pushing its buttons toward the middle;
			// with width 1080 and a measured width of 300, the padding is 540 - 300 = 240.
			int padding = width / 2 - ll.getMeasuredWidth();
			// A side wider than half the screen keeps its original padding instead of getting a
			// negative value.
			if (padding >= 0) {
				ll.setPadding(padding, 0, 0, 0);
			}
			ll = (LinearLayout) findViewById(R.id.llRight);
			ll.measure(0, 0);
			padding = width / 2 - ll.getMeasuredWidth();
			if (padding >= 0) {
				ll.setPadding(0, 0, padding, 0);
			}
			// Without this flag a second call would measure the already padded layout at half the
			// screen width, compute 0 and strip the padding.
			bFirstLoadOptions = false;
		}
	}

	private void init() {
		// The tab holders are built first so that later setButtonOn calls find all four entries.
		init_button_lists();
		init_id_vp();
		init_id_llMi();
		init_id_llQuan();
		init_id_llhui();
		init_id_llCenter();
		init_id_llUp();
		MyUIHelper.initView(this, R.id.ivCenter2, this);
		MyUIHelper.initView(this, R.id.ivLeft, this);
		MyUIHelper.initView(this, R.id.ivRight, this);
		MyUIHelper.initView(this, R.id.ivClose, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideOptions();
			}
		});
		MyUIHelper.initView(this, R.id.llShort, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opening the panel hides the floating window, fades in main_up over 300ms and
				// starts the three line animations.
				firstLoad();
				MyWindowManager.hideWindowTemp();
				MyUIHelper.showViewByAnimation(MainHolderActivity.this, R.id.main_up, 300);
				LeftLine left = (LeftLine) findViewById(R.id.left);
				// Each line's end callback reveals its matching icon over 200ms, so an icon shows
				// only after its line has been drawn.
				left.startAnimation(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator arg0) {

					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationEnd(Animator arg0) {
						MyUIHelper.showViewByAnimation(MainHolderActivity.this, R.id.ivLeft, 200);
					}

					@Override
					public void onAnimationCancel(Animator arg0) {

					}
				});
				RightLine right = (RightLine) findViewById(R.id.right);
				right.startAnimation(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator arg0) {

					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationEnd(Animator arg0) {
						MyUIHelper.showViewByAnimation(MainHolderActivity.this, R.id.ivRight, 200);
					}

					@Override
					public void onAnimationCancel(Animator arg0) {

					}
				});
				CenterLine center = (CenterLine) findViewById(R.id.center);
				center.startAnimation(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator arg0) {

					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationEnd(Animator arg0) {
						MyUIHelper.showViewByAnimation(MainHolderActivity.this, R.id.ivCenter2, 200);
					}

					@Override
					public void onAnimationCancel(Animator arg0) {

					}
				});
			}
		});
	}

	public void hideOptions() {
		// 隐藏浮出的选项框
		MyWindowManager.showWindowTemp(this);
		View view = findViewById(R.id.main_up);
		HideAnim ha = new HideAnim(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// 重置三条线
				((CenterLine) findViewById(R.id.center)).reset();
				((LeftLine) findViewById(R.id.left)).reset();
				((RightLine) findViewById(R.id.right)).reset();
				// 隐藏三个图标按钮
				MyUIHelper.hideView(MainHolderActivity.this, R.id.ivCenter2);
				MyUIHelper.hideView(MainHolderActivity.this, R.id.ivLeft);
				MyUIHelper.hideView(MainHolderActivity.this, R.id.ivRight);
			}
		}, 300);
		view.startAnimation(ha.getAnim(view));
	}

	private void init_id_llMi() {
		findViewById(R.id.llMi).setOnClickListener(this);
	}

	private void init_id_llQuan() {
		findViewById(R.id.llQuan).setOnClickListener(this);
	}

	private void init_id_llhui() {
		findViewById(R.id.llhui).setOnClickListener(this);
	}

	private void init_id_llCenter() {
		findViewById(R.id.llCenter).setOnClickListener(this);
	}

	private void init_button_lists() {
		listHolder.add(new ViewHolder((TextView) findViewById(R.id.tvQuan), (ImageView) findViewById(R.id.ivQuan)));
		listHolder.add(new ViewHolder((TextView) findViewById(R.id.tvMi), (ImageView) findViewById(R.id.ivMi)));
		listHolder.add(new ViewHolder((TextView) findViewById(R.id.tvHui), (ImageView) findViewById(R.id.ivHui)));
		listHolder.add(new ViewHolder((TextView) findViewById(R.id.tvCenter), (ImageView) findViewById(R.id.ivCenter)));
	}

	private void init_id_llUp() {
		// 拦截触摸事件, 不向下方传递
		findViewById(R.id.llUp).setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return true;
			}
		});
	}

	public void init_bottom(boolean hide) {
		// With hide false the bottom bar swallows all touches, disabling its tabs; with hide true
		// the listener is removed and taps work again.
		if (!hide) {
			findViewById(R.id.llBottom).setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					return true;
				}
			});
		} else {
			findViewById(R.id.llBottom).setOnTouchListener(null);
		}
	}

	private void init_id_vp() {
		holderAdapter = new MainHolderAdapter(this, getSupportFragmentManager());
		vp.setAdapter(holderAdapter);
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// 根据选中的页面通知对应的模块
			@Override
			public void onPageSelected(int arg0) {
				// Cases 1 and 2 post their calls so they run after the pager's pending work; the
				// null checks cover pages whose fragment the adapter has not created yet.
				switch (arg0) {
				case 0:
					MyWindowManager.showWindowTemp(MainHolderActivity.this);
					break;
				case 1:
					vp.post(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (holderAdapter != null && holderAdapter.miNew != null) {
										holderAdapter.miNew.shouldShowThisPage();
									}
								}
							});
						}
					});
					break;
				case 2:
					vp.post(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (holderAdapter != null && holderAdapter.huiNew != null) {
										holderAdapter.huiNew.shouldShowThisPage();
									}
								}
							});
						}
					});
					break;
				case 3:
					// Page 3 sends a user broadcast through QuickUtils each time it is selected.
					QuickUtils.project.sendUserBocast(MainHolderActivity.this);
					break;

				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	public void turnToCenter() {
		vp.setCurrentItem(3, false);
		// Passing -1 matches no tab, so every tab is drawn in its off state.
		setButtonOn(-1);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.llMi) {
			vp.setCurrentItem(1, false);
			setButtonOn(1);
		} else if (v.getId() == R.id.llQuan) {
			vp.setCurrentItem(0, false);
			setButtonOn(0);
		} else if (v.getId() == R.id.llhui) {
			vp.setCurrentItem(2, false);
			setButtonOn(2);
		} else if (v.getId() == R.id.llCenter) {
			// A false return is treated as logged in, and only then does the pager move to page 3.
			if (!MyIntentHelper.intentToLoginActivity(this)) {
				// 当登录后执行
				vp.setCurrentItem(3, false);
				setButtonOn(3);
			}
		} else if (v.getId() == R.id.ivLeft) {
			hideOptions();
			// A null CenterFragment.info counts as logged out; login is then opened with this
			// action's request code so the action can resume afterwards.
			if (CenterFragment.info == null) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, FAXINTIE_LOGIN);
				overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fade_out);
			} else {
				IntentHelper.ActivityGoToRightOther(this, NewTopicActivity.class);
			}
		} else if (v.getId() == R.id.ivRight) {
			hideOptions();
			if (CenterFragment.info == null) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, MEIRENJI_LOGIN);
				overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fade_out);
			} else {
				MyIntentHelper.intentToNDailyActivity(this);
			}
		} else if (v.getId() == R.id.ivCenter2) {
			hideOptions();
			if (CenterFragment.info == null) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, ZIXUN_LOGIN);
				overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fade_out);
			} else {
				IntentHelper.ActivityGoToRightOther(this, ConsultActivity.class);
			}
		}
	}

	public void setButtonOn(int index) {
		// For index 2, tabs 0, 1 and 3 get gray text and off icons while tab 2 gets the main style
		// color and its on icon.
		for (int i = 0; i < listHolder.size(); i++) {
			if (i != index) {
				listHolder.get(i).tv.setTextColor(getResources().getColor(R.color.text_gray2));
				listHolder.get(i).iv.setImageResource(getButtonOffImage(i));
			} else {
				listHolder.get(i).tv.setTextColor(QuickUtils.ui.setMainStyleColor());
				listHolder.get(i).iv.setImageResource(getButtonOnImage(i));
			}
		}
	}

	private int getButtonOffImage(int i) {
		// -1 is left for indices outside 0 to 3; the loop over four holders only passes 0 to 3.
		int rst = -1;
		switch (i) {
		case 0:
			rst = R.drawable.foot_q_icon1;
			break;
		case 1:
			rst = R.drawable.foot_m_icon1;
			break;
		case 2:
			rst = R.drawable.foot_h_icon1;
			break;
		case 3:
			rst = R.drawable.foot_w_icon1;
			break;
		}
		return rst;
	}

	private int getButtonOnImage(int i) {
		int rst = -1;
		switch (i) {
		case 0:
			rst = R.drawable.foot_q_icon2;
			break;
		case 1:
			rst = R.drawable.foot_m_icon2;
			break;
		case 2:
			rst = R.drawable.foot_h_icon2;
			break;
		case 3:
			rst = R.drawable.foot_w_icon2;
			break;
		}
		return rst;
	}

	/**
	 * Label and icon of one bottom tab.
	 */
	private static class ViewHolder {
		public TextView tv;
		public ImageView iv;

		public ViewHolder(TextView tv, ImageView iv) {
			this.tv = tv;
			this.iv = iv;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mainFragment != null) {
			// The fragment sees every result before the request codes below are checked.
			mainFragment.onActivityResult(requestCode, resultCode, data);
		}
		// resultCode is not checked; whether CenterFragment.info is now set decides if the chosen
		// action proceeds.
		if (requestCode == MEIRENJI_LOGIN && CenterFragment.info != null) {
			MyIntentHelper.intentToNDailyActivity(this);
		} else if (requestCode == FAXINTIE_LOGIN && CenterFragment.info != null) {
			IntentHelper.ActivityGoToRightOther(this, NewTopicActivity.class);
		} else if (requestCode == ZIXUN_LOGIN && CenterFragment.info != null) {
			IntentHelper.ActivityGoToRightOther(this, ConsultActivity.class);
		}
	}

	@Override
	public void onBackPressed() {
		View view = findViewById(R.id.main_up);
		// Back first closes an open panel, then returns from any other page to page 0, and only on
		// page 0 leaves.
		if (view.getVisibility() == View.VISIBLE) {
			hideOptions();
		} else {
			if (vp.getCurrentItem() != 0) {
				vp.setCurrentItem(0, false);
				setButtonOn(0);
			} else {
				// The small window is removed before the activity finishes.
				MyWindowManager.removeSmallWindow(this);
				super.onBackPressed();
			}
		}
	}

	public void turnToMyCenter() {
		// Unlike turnToCenter, this also highlights tab 3.
		vp.setCurrentItem(3, false);
		setButtonOn(3);
	}

	public static String GETUI_CLIENTID;

	@Override
	protected void onDestroy() {
		// Clears the cache and stops the service started in onCreate before the finishing check.
		CacheHelper.clearCache();
		SettingInfoService.stopService(this);
		// Leaving the app ends the process here, so super.onDestroy is reached only when the
		// screen is recreated (a rotation, say).
		if (isFinishing())
			System.exit(0);
		super.onDestroy();
	}

}
