/*
 * Supplies a fixed set of three pages, each built fresh by its own view maker, which is handed the
 * enclosing ScrollView. instantiateItem adds each page to the container and destroyItem removes
 * it. The page view itself serves as the key object.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.work.beauty.fragment.mi_new.MiNewDailyViewMaker;
import com.work.beauty.fragment.mi_new.MiNewDarenViewMaker;
import com.work.beauty.fragment.mi_new.MiNewTopicViewMaker;
import com.work.beauty.tools.DipPxUtils;

/** 美帖、美人记、美神榜 Adapter */
public class MiNewPagerAdapter extends PagerAdapter {

	private Activity activity;
	private View view;
	private ScrollView parentSv;
	public MiNewPagerAdapter(Activity activity, ScrollView parentSv) {
		this.activity = activity;
		this.parentSv = parentSv;
	}
	
	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Pages are matched by identity, because instantiateItem returns the same view it adds to
		// the container.
		return arg0 == arg1;
	}
	
    @Override  
    public void destroyItem(ViewGroup container, int position, Object object) {  
        container.removeView((View) object);  
    }  
    
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 2 fall through to an empty title.
        String title = ""; 
        switch (position) {  
        case 0:  
            title = "美帖";  
            break;  
        case 1:
        	title = "美人记";  
        	break;
        case 2:
        	title = "美神榜"; 
        }  
        return title;  
    }  	

    /**
     * Thumbnail size in dp for the first page, converted to pixels for the current screen density
     * before use.
     */
    private final static int THUMB_SIZE = 35;
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
        switch (position) {  
        case 0:  // 美帖
        	view = new MiNewTopicViewMaker().
        			onCreateView(activity, parentSv, DipPxUtils.dip2px(activity, THUMB_SIZE));
            break;  
        case 1:
        	view = new MiNewDailyViewMaker().onCreateView(activity, parentSv);
        	break;
        case 2:
        	view = new MiNewDarenViewMaker().onCreateView(activity, parentSv);
        }  
        container.addView(view);
		return view;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes ViewPager treat every page as changed on a data-set
		// refresh, so each page is destroyed and rebuilt through instantiateItem.
		return POSITION_NONE;  
	}
	

}
