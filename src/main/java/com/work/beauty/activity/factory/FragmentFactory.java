/*
 * Hands out the fragments for the tab pages of the deal, order, comment and praise screens by tab
 * position. The order, comment and praise pages are cached in static maps, so every call returns
 * the same fragment objects until that map is cleared. The deal pages are never cached. A position
 * with no case yields null, which is returned and not stored.
 */
package com.work.beauty.activity.factory;

import android.support.v4.app.Fragment;

import com.work.beauty.fragment.newhui.HuiShanGouFragment;
import com.work.beauty.fragment.newhui.HuiTeHuiFragment;
import com.work.beauty.fragment.v2.center.V2CommentBeautyFragment;
import com.work.beauty.fragment.v2.center.V2CommentPostFragment;
import com.work.beauty.fragment.v2.center.V2MePraiseFragment;
import com.work.beauty.fragment.v2.center.V2PraiseMeFragment;
import com.work.beauty.fragment.v2.center.order.V2OrderAlreadyDoneFragment;
import com.work.beauty.fragment.v2.center.order.V2OrderNeedDeliveryFragment;
import com.work.beauty.fragment.v2.center.order.V2OrderNeedPayFragment;
import com.work.beauty.fragment.v2.center.order.V2OrderNotUseFragment;

import java.util.HashMap;

/**
 * 各个分页界面的Fragment工厂: the pages of the order, comment and praise screens are kept by
 * position until their screen clears them (setXxxNULL in its onDestroy); the deal tab pages are
 * made new on every call.
 */
public class FragmentFactory {

	/**
	 * These maps are static, so cached fragments outlive the screen that showed them until
	 * setOrderNULL, setCommentNULL or setPraiseNULL is called.
	 */
	private static HashMap<Integer, Fragment> mOrderFragments = new HashMap<Integer, Fragment>();
	private static HashMap<Integer, Fragment> mCommentFragments = new HashMap<Integer, Fragment>();
	private static HashMap<Integer, Fragment> mPraiseFragments = new HashMap<Integer, Fragment>();

	/**
	 * 特惠首页: 0 闪购, 1 特惠
	 */
	public static Fragment createHuiMainFragments(int position) {
		// Positions other than 0 and 1 return null.
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = HuiShanGouFragment.newInstance();
			break;
		case 1:
			fragment = HuiTeHuiFragment.newInstance();
			break;
		}
		return fragment;
	}

	/**
	 * 订单: 0 待付款, 1 未使用, 2 待收货, 3 已完成
	 */
	public static Fragment createOrderFragments(int position) {
		// A cache hit returns the same instance: asking twice for position 2 gives one
		// V2OrderNeedDeliveryFragment.
		Fragment fragment = mOrderFragments.get(position);
		if (fragment == null) {
			switch (position) {
			case 0:
				fragment = V2OrderNeedPayFragment.newInstance();
				break;
			case 1:
				fragment = V2OrderNotUseFragment.newInstance();
				break;
			case 2:
				fragment = V2OrderNeedDeliveryFragment.newInstance();
				break;
			case 3:
				fragment = V2OrderAlreadyDoneFragment.newInstance();
				break;
			}
			// Only a built fragment is stored; an unknown position leaves the map unchanged.
			if (fragment != null) {
				mOrderFragments.put(position, fragment);
			}
		}
		return fragment;
	}

	/**
	 * 评论: 0 美帖, 1 美人记
	 */
	public static Fragment createCommentFragments(int position) {
		Fragment fragment = mCommentFragments.get(position);
		if (fragment == null) {
			switch (position) {
			case 0:
				fragment = V2CommentPostFragment.newInstance();
				break;
			case 1:
				fragment = V2CommentBeautyFragment.newInstance();
				break;
			}
			if (fragment != null) {
				mCommentFragments.put(position, fragment);
			}
		}
		return fragment;
	}

	/**
	 * 赞: 0 赞我的, 1 我赞的
	 */
	public static Fragment createPraiseFragments(int position) {
		Fragment fragment = mPraiseFragments.get(position);
		if (fragment == null) {
			switch (position) {
			case 0:
				fragment = V2PraiseMeFragment.newInstance();
				break;
			case 1:
				fragment = V2MePraiseFragment.newInstance();
				break;
			}
			if (fragment != null) {
				mPraiseFragments.put(position, fragment);
			}
		}
		return fragment;
	}

	/**
	 * Empties the order cache so the next call builds new fragments. The fragments themselves are
	 * only dropped from the map.
	 */
	public static void setOrderNULL() {
		mOrderFragments.clear();
	}

	public static void setCommentNULL() {
		mCommentFragments.clear();
	}

	public static void setPraiseNULL() {
		mPraiseFragments.clear();
	}
}
