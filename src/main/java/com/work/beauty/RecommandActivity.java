/*
 * Shows a recommendation list that loads page by page. onCreate sets up the back button and a
 * refreshable list whose adapter wraps the public listData, then starts the first load through
 * RecommandActivityHelper, which fills listData and advances page.
 */
package com.work.beauty;

import android.os.Bundle;

import com.work.beauty.adapter.MiMainSecAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiMainSecInfo;
import com.work.beauty.other.ListDownRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表
 */
public class RecommandActivity extends BaseActivity{
	private RecommandActivityHelper helper = new RecommandActivityHelper(this);
	
	public int page = 1;
	public List<MiMainSecInfo> listData = new ArrayList<MiMainSecInfo>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommand);
		init();
		
		netInit();
	}
	
	private void init(){
		MyUIHelper.initBackButton(activity);
		MyUIHelper.initRefreshListViewIncludeTop
			(activity,R.id.lv, -1, new MiMainSecAdapter(activity, listData), null, null, new ListDownRefreshListener(){
			// A pull on the list loads the next page through the helper.
			public void downRefresh() {
				helper.nextData();
			}
		},null);
	}
	
	private void netInit(){
		helper.initialData();
	}
	

}
