/*
 * Hosts a second feed screen: a search box above a tabbed LazyViewPager whose pages come from
 * MiViewPagerAdapter. The pager's height is fixed from the screen size. It opens on page 1 and
 * records that page in MiFragment.MI_STATE, which resetViewPagerPosition later reads to return to
 * the stored page. Touching the search box opens the search activity instead of editing text.
 */
package com.work.beauty.activity.mainfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.work.beauty.MiMainSearchActivity;
import com.work.beauty.R;
import com.work.beauty.adapter.MiViewPagerAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.tools.MyTools;
import com.work.beauty.widget.form.PassiveScrollView;
import com.work.beauty.widget.myviewpager.LazyViewPager;

public class MiSecondNewFragment extends Fragment{
	private View contentView;
	private MiViewPagerAdapter vpAdapter;
	/**
	 * Heights in dp of the search bar and bottom area, subtracted when sizing the pager.
	 */
	public static final int TOP_SEARCH_HEIGHT = 45;
	public static final int TAB = 45;
	public static final int BOTTOM = 51;
	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them.
	 */
	public MiSecondNewFragment(){
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.activity_mi_second_new, null);
		init();
		return contentView;
	}
	
	public void resetViewPagerPosition(){
		LazyViewPager vp = (LazyViewPager) contentView.findViewById(R.id.vp);
		vp.setCurrentItem(MiFragment.MI_STATE,true);
	}

	private void init(){
		init_id_vp();
		((EditText)contentView.findViewById(R.id.edSearch)).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming ACTION_DOWN keeps the EditText from taking focus and opening the
				// keyboard; the touch only launches search.
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					IntentHelper.ActivityGoToRightOther(getActivity(), MiMainSearchActivity.class);
					return true;
				}
				return false;
			}
		});
	}
	
	private void init_id_vp(){
		LazyViewPager vp = (LazyViewPager) contentView.findViewById(R.id.vp);
		vpAdapter = new MiViewPagerAdapter(getActivity(), contentView);
		vp.setAdapter(vpAdapter);
		vp.setOffscreenPageLimit(3);
		MyUIHelper.initLazyPagerSlidingTabStripInDocAndIns(getActivity(), contentView, R.id.tabs, vp ,new LazyViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				((PassiveScrollView)contentView.findViewById(R.id.sv)).smoothScrollTo(0, 0);
			}
			@Override
			public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		ViewGroup.LayoutParams lp = vp.getLayoutParams();
		// For example, a 1920px screen at density 3 minus 96dp (288px) and a 75px status bar
		// leaves 1557px, and 144px more is taken off when a smart bar is present.
		int height=getActivity().getWindowManager().getDefaultDisplay().getHeight()
				-DipPxUtils.dip2px(getActivity(), TOP_SEARCH_HEIGHT+BOTTOM);
		height -= MyUIHelper.getStatusHeight(getActivity());
		if (MyTools.hasSmartBar()) {
			height -= DipPxUtils.dip2px(getActivity(), 48);
		}
		lp.height = height;
		vp.setLayoutParams(lp);
		// Page 1 is the starting page; MI_STATE is kept in step so resetViewPagerPosition returns
		// to it.
		vp.setCurrentItem(1);
		MiFragment.MI_STATE=1;
	}
}
