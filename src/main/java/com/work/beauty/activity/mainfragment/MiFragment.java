package com.work.beauty.activity.mainfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.work.beauty.fragment.mi.MiMainViewMaker;

/**
 * 旧版微整形主界面: the first page (推荐/排行榜/话题 from MiMainViewMaker) of the two-page Mi
 * tab whose second page is MiSecondNewFragment.
 */
public class MiFragment extends Fragment {
	/**
	 * Page of MiSecondNewFragment's pager: 0 项目, 1 专家, 2 机构.
	 */
	public static int MI_STATE = 1;

	public View contentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A new view is made on each call; nothing is kept between calls.
		contentView = new MiMainViewMaker(getActivity()).onCreateView();
		return contentView;
	}
}
