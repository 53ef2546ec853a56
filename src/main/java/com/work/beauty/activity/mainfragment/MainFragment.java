/*
 * Lays out the home tab as a refreshable list whose header holds the shortcut pager, the follows
 * and the specials, then starts the first loads. The data lists, the page counter and the advert
 * are public fields that MainFragmentHelper fills and MainListAdapter reads, so helper, adapter
 * and fragment share one copy. One refresh callback reloads the list, the other asks for the next
 * page, and a login broadcast reloads the feed. showAdvert shows the start advert and clears
 * shouldShowAdvertDialog.
 */
package com.work.beauty.activity.mainfragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.work.beauty.R;
import com.work.beauty.activity.module.BannerModule;
import com.work.beauty.adapter.MainItemsPagerAdapter;
import com.work.beauty.adapter.MainListAdapter;
import com.work.beauty.base.DataHelper;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.AdvertInfo;
import com.work.beauty.bean.MainBannerInfo;
import com.work.beauty.bean.MainListInfo;
import com.work.beauty.bean.MainPiazzaInfo;
import com.work.beauty.bean.MainProInfo;
import com.work.beauty.bean.MainTehuiInfo;
import com.work.beauty.broadcast.LoginBroadcastManager;
import com.work.beauty.other.FocusHelper;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.parts.MainFragmentHelper;
import com.work.beauty.widget.inter.OnListUpRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: banners, shortcuts, followed items, specials and the feed. The loads and the list logic
 * are in MainFragmentHelper; this fragment builds the views and holds the data they show.
 */
public class MainFragment extends Fragment {

	public View contentView;
	public View headView;

	/**
	 * The adapter is given this same list object, so filling it is what changes the feed.
	 */
	public List<MainListInfo> listData = new ArrayList<MainListInfo>();
	public List<MainBannerInfo> listTop = new ArrayList<MainBannerInfo>();
	public List<MainPiazzaInfo> listPiazza = new ArrayList<MainPiazzaInfo>();
	public List<MainListInfo> listOther = new ArrayList<MainListInfo>();
	public List<MainProInfo> listPro = new ArrayList<MainProInfo>();
	public List<MainTehuiInfo> listTehui = new ArrayList<MainTehuiInfo>();
	/** 启动广告, null when the server has none */
	public AdvertInfo advert;
	/** 下一次请求的页码 */
	public int page = 1;
	public boolean bOneDailyShown = false;
	/** the advert waits for the welcome screen to end, see MainHolderActivity */
	public boolean shouldShowAdvertDialog = false;

	private MainFragmentHelper helper = new MainFragmentHelper(this);
	private LoginBroadcastManager loginManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_main, null);
		// The head view is inflated before init so init can add it to the list as its header.
		headView = inflater.inflate(R.layout.fragment_main_head, null);
		init();
		netInit();
		return contentView;
	}

	private void init() {
		MyUIHelper.initRefreshListViewIncludeTopOnlyInMain(getActivity(), contentView, R.id.lv, headView,
				new MainListAdapter(getActivity(), this, listData), null, new OnListUpRefreshListener() {
					@Override
					public void upRefresh() {
						helper.refreshListData();
					}
				}, new ListDownRefreshListener() {
					@Override
					public void downRefresh() {
						helper.nextListData();
					}
				}, new MainFragmentHelper.BackTopToShowOrHide(getActivity(), contentView));

		// 查项目, 问专家, 选机构, 闪购
		MyUIHelper.initViewPager(headView, R.id.vpItems,
				new MainItemsPagerAdapter(getActivity(), (ListView) contentView.findViewById(R.id.lv)));

		// Builds the followed-items part of the header.
		new FocusHelper(getActivity()).initFocusInMainActivity(headView);

		MyUIHelper.initView(contentView, R.id.llSearch, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToMiMainSearchActivity(getActivity());
			}
		});
		MyUIHelper.initView(headView, R.id.tvFocusMore, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToFocusActivity(getActivity());
			}
		});
		MyUIHelper.initView(headView, R.id.tvNewMore, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToSpecialActivity(getActivity());
			}
		});

		// 登录后重新加载, the feed carries the user's likes and follows
		loginManager = new LoginBroadcastManager(getActivity());
		// Registered here and released in onDestroy.
		loginManager.registerBroadcast(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				helper.initialListDataOnReLogin();
			}
		});
	}

	private void netInit() {
		helper.initialBanner();
		helper.initialListData();
		helper.initialProject();
		helper.initialTehui();
		// 用保存的账号自动登录
		if (CenterFragment.info == null) {
			DataHelper.getFastLogin(getActivity(), null);
		}
	}

	/**
	 * 启动广告: the picture of the start advert; a tap opens it like a banner.
	 */
	public void showAdvert() {
		// Cleared first, so the advert is not waited for again even when nothing is shown.
		shouldShowAdvertDialog = false;
		// Returns without showing anything when the server sent no advert or the fragment has no
		// activity.
		if (advert == null || getActivity() == null) {
			return;
		}
		final Dialog dialog = new Dialog(getActivity(), R.style.dialog_untran);
		ImageView iv = new ImageView(getActivity());
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The dialog is four fifths of the screen wide and four thirds as tall as it is wide, so a
		// 1080 px wide screen gives 864 × 1152.
		int width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
		dialog.setContentView(iv, new ViewGroup.LayoutParams(width, width * 4 / 3));
		dialog.setCanceledOnTouchOutside(true);
		// A null picture becomes an empty address.
		MyUIHelper.loadImageByUrl(getActivity(), iv, advert.getPicture() == null ? "" : advert.getPicture());
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the advert's target is opened.
				dialog.dismiss();
				new BannerModule(getActivity()).show(advert.getId(), advert.getTitle(), advert.getSpcid(),
						advert.getTehuiid(), advert.getFlashid(), advert.getSubtype(), advert.getEvent_id());
			}
		});
		dialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, whatever its code, goes to the helper together with its request code.
		helper.handleDataAfterDailyReturn(data, requestCode);
	}

	@Override
	public void onDestroy() {
		loginManager.unregisterBroadcast();
		// The receiver is unregistered and the helper's releaseStatic runs before the fragment is
		// destroyed.
		helper.releaseStatic();
		super.onDestroy();
	}
}
