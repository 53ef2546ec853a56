/*
 * Pages a list of daily pictures through a ViewPager, six per page (two rows of COLUMN). Each page
 * view is inflated the first time its position is instantiated and cached in viewList; later calls
 * reuse the cached view. destroyItem only detaches the view from the container, so it stays cached
 * for the next visit.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.work.beauty.R;
import com.work.beauty.bean.MiDailyPicInfo;
import com.work.beauty.widget.CornerViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CornerViewAdapter extends PagerAdapter{
	private List<ViewInfo> viewList=new ArrayList<ViewInfo>();
	private List<MiDailyPicInfo> listPic;
	private View view;
	private Activity activity;
	private static final int COLUMN=3;
 
	
	
	public CornerViewAdapter(Activity activity, List<MiDailyPicInfo> listPic) {
		this.activity=activity;
		this.listPic = listPic;
	}
	
	public ViewInfo getViewInList(int position){
		return viewList.get(position);
	}
	
	/**
	 * Ceiling of size divided by six: 13 pictures give 2 full pages plus 1 partial, so 3; 12 give
	 * exactly 2; an empty list gives 0.
	 */
	public int getCount() {
		return listPic.size()%(2*COLUMN)==0?listPic.size()/(2*COLUMN):listPic.size()/(2*COLUMN)+1;
	}
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position).view);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// New views are appended, so viewList index and page position stay aligned only while
		// pages are first created in ascending order.
		if(position>=viewList.size()){
			view = activity.getLayoutInflater().inflate(R.layout.activity_mi_daily_pic_select_page, null);
			
			// Only position 0 marks its first picture loaded and gets a grid adapter; its slice
			// runs from index 0 to min(6, size).
			if(position==0){
				listPic.get(position).setbLoaded(true);
				CornerViewGroup cvp = (CornerViewGroup) view.findViewById(R.id.cvp);
				// 最后一页可能不满一页
				cvp.setAdapter( new MiDailyPicAdapter(activity,listPic.subList(position*(2*COLUMN), Math.min((position+1)*(2*COLUMN), listPic.size()))));
 			}
			viewList.add(new ViewInfo(view));
		}else{
			view=viewList.get(position).view;
		}
        container.addView(view);
		return view;
	}

	/**
	 * Pairs a cached page view with a loaded flag.
	 */
	public static class ViewInfo{
		public View view;
		public boolean bLoaded;
		
		public ViewInfo(){}
		
		public ViewInfo(View view){
			this.view = view;
		
		}
		
	}
	
}
