/*
 * Callbacks that pass on scroll events from a ScrollView or AbsListView, each with the header
 * height, and ask for a scroll adjustment from a scroll height and header Y translation.
 */
package com.work.beauty.widget.myviewpager.parallaxheader;

import android.widget.AbsListView;
import android.widget.ScrollView;

public interface ScrollTabHolder {
	
	public void adjustScroll(int scrollHeight, int headerTranslationY) ;
	public void onScrollViewScroll(ScrollView scrollView, int x, int y, int oldX, int oldY, int headerHeight);
	public void onListViewScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int headerHeight);
	
	

}
