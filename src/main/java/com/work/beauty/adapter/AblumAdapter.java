/*
 * Pages through a list of image paths in a ViewPager. Each position gets a page that loads its
 * image and opens a preview of that image on tap. Pages are added to the container when
 * instantiated and removed when destroyed. The page view itself is the key object, matched by
 * identity in isViewFromObject.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.other.PreviewHelper;

import java.util.ArrayList;
import java.util.List;

public class AblumAdapter extends PagerAdapter {

	private List<String> ablums;
	private Activity activity;
	private View view;
	
	private List<View> viewList=new ArrayList<View>();
	
	public AblumAdapter(Activity activity,List<String> ablums)
	{
		this.activity=activity;
		this.ablums=ablums;
	}
	
	
	@Override
	public int getCount() {
		
		return ablums.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0==arg1;
	}
	

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		// Remove the destroyed page from the container.
		container.removeView((View) object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		
		// viewList is checked first for a page at this position. Otherwise a new page is inflated
		// and bound.
		if(position<viewList.size())
			view=viewList.get(position);
		else
		{
			view=activity.getLayoutInflater().inflate(R.layout.activity_ablum_list, null);
			
			MyUIHelper.initImageView(activity, view, R.id.iv, ablums.get(position));
			
			// position is captured as final so each page previews its own image.
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					PreviewHelper.show(activity, ablums.get(position));
				}
			});
		}
		container.addView(view);
		
		return view;
	}

}
