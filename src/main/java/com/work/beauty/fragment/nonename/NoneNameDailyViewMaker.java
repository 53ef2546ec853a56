/*
 * Builds a daily-list view for a given name. The constructor creates the DailyForOtherModule.
 * onCreateView inflates the layout, hands the module the activity, view, grid and list, then has
 * it show that name.
 */
package com.work.beauty.fragment.nonename;

import android.app.Activity;
import android.view.View;

import com.work.beauty.R;
import com.work.beauty.activity.module.DailyForOtherModule;
import com.work.beauty.bean.MiDailyListForOtherInfo;
import com.work.beauty.widget.gridview.instant.RefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class NoneNameDailyViewMaker {
	private Activity activity;
	private View contentView;
	private String name;
	
	private DailyForOtherModule daily; 
	private List<MiDailyListForOtherInfo> listDaily=new ArrayList<MiDailyListForOtherInfo>();

	public NoneNameDailyViewMaker(Activity activity, String name) {
		super();
		this.activity = activity;
		this.name = name;
		
		daily=new DailyForOtherModule();
	}

	/**
	 * Each call inflates a new layout and re-initialises the same module and list with it.
	 */
	public View onCreateView() {
		contentView = activity.getLayoutInflater().inflate(
				R.layout.daily_for_other, null);
		
		daily.init(activity,  contentView, (RefreshGridView) contentView.findViewById(R.id.mlv), listDaily);
		daily.show(name, 0);

		return contentView;
	}
}
