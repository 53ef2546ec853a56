/*
 * A base PagerAdapter that adds one padding page at each end of the list so a pager can loop: page
 * 0 shows the last item, page count-1 shows the first, and page p shows item p-1. Views are
 * created through instantiateItemUnLimited once per page position and cached, and later
 * instantiations re-add the cached view.
 */
package com.work.beauty.widget.gallery;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 *         实现Gallery的数据加载 <br>
 * @param <T>
 */
public abstract class GalleryAdapter<T> extends PagerAdapter {

    private View v;
    private View createdView;
    private HashMap<Integer, View> caches = new HashMap<Integer, View>();
    private int mCount = 0;

    protected List<T> mList;

    public GalleryAdapter(List<T> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (mList == null || mList.size() == 0) {
            count = 0;
        } else {
            // mCount is refreshed only here, so getRealItemCount reflects the list size as of the
            // last getCount call.
            mCount = mList.size();
            count = mCount + 2;
        }
        return count;
    }

    public int getRealItemCount(){
    	return mCount;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public List<T> getDatas(){
    	return mList;
    }
    
    public abstract View destroyItemUnLimited(ViewGroup container, int position, Object object);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public abstract Object instantiateItemUnLimited(ViewGroup container, View v, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        v = caches.get(position);
        if (position == 0) {
            // getCount() - 3 is the last real index: 4 items give count 6 and index 3.
            return setView(container, position, getCount() - 3);
        } else if (position == getCount() - 1) {
            return setView(container, position, 0);
        } else {
            return setView(container, position, position - 1);
        }
    }

    private View setView(ViewGroup container, int position, int loadPosition) {
        if (v == null) {
            createdView = (View) instantiateItemUnLimited(container, v, loadPosition);
            // The cache is keyed by pager position, not item index, so each padding page gets its
            // own view.
            caches.put(position, createdView);
            return createdView;
        } else {
            container.addView(v);
            return v;
        }
    }
}
