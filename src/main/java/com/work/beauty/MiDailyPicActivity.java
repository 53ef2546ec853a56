/*
 * Lets the user pick a background from a paged grid loaded by MiDailyPicActivityHelper. The helper
 * loads the first page at startup, pulling the grid down asks for the next page, and tapping an
 * item hands its position to the helper to post and finish. listPic and page are the state shared
 * with the helper.
 */
package com.work.beauty;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.work.beauty.adapter.MiDailyPicAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDailyPicInfo;
import com.work.beauty.parts.MiDailyPicActivityHelper;
import com.work.beauty.widget.DownToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择美丽日记背景界面
 * 
 */
public class MiDailyPicActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	public String ncid;

	private MiDailyPicActivityHelper helper = new MiDailyPicActivityHelper(this);

	public List<MiDailyPicInfo> listPic = new ArrayList<MiDailyPicInfo>();
	/**
	 * Page counter starts at 1; it is public so the helper can access it.
	 */
	public int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_daily_pic_select);

		ncid = getIntent().getStringExtra("ncid");

		init();
		netInit();
	}

	private void init() {
		// The progress view is set up before the grid.
		init_id_llProgress();
		MyUIHelper.initBackButton(this);
		MyUIHelper.initDownToRefreshGridView(activity, R.id.gv, new MiDailyPicAdapter(this, listPic), this,
				new DownToRefreshGridView.OnDownToRefreshListener() {
					@Override
					public void onDownToRefresh() {
						helper.nextBackground();
					}
				});
	}

	private void netInit() {
		helper.initialBackground();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped grid position goes straight to the helper, which posts that background and
		// finishes.
		helper.postBackgroundAndFinish(position);
	}

}
