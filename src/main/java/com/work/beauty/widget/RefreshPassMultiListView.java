/*
 * Lets a list nested inside a ScrollView share vertical drags with that parent by toggling the
 * parent's requestDisallowInterceptTouchEvent. setScrollView must be called first; without it both
 * touch methods defer to the superclass. In onInterceptTouchEvent a press locks the parent and a
 * release unlocks it. On each move, onTouchEvent picks which view keeps scrolling from the drag
 * direction, the list's first visible row and the parent's remaining scroll room. setTab or
 * setTabHeight supplies the height behind the pull-down threshold.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 此View为特殊使用
 *
 */
public class RefreshPassMultiListView extends RefreshMultiColumnListView {
	
	private ScrollView parentScrollView;	//父亲scrollview
	/**
	 * Y of the last handled touch point. It is seeded on press and advanced after each move the
	 * list keeps, so direction is judged step by step.
	 */
	public int currentY;
	
	private View child;
	/**
	 * Height of the tab views above the list. The parent takes back downward drags once the first
	 * row's window Y reaches 1.5 times this value.
	 */
	private int vHeight = 0;
	private int loc[] = new int[2];
	
	public RefreshPassMultiListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public RefreshPassMultiListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public RefreshPassMultiListView(Context context) {
		super(context);
	}
	
	public void setScrollView(ScrollView parentScrollView){
		this.parentScrollView = parentScrollView;
	}
	
	public void setTab(View ...tab){
		vHeight = 0;
		for(View v : tab){
			// measure(0, 0) passes UNSPECIFIED specs of size zero, so each tab reports its natural
			// height even before layout. The sum replaces any earlier value.
			v.measure(0, 0);
			vHeight += v.getMeasuredHeight();
		}
	}
	
	public void setTabHeight(int height){
		vHeight = height;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(parentScrollView == null){
			return super.onInterceptTouchEvent(ev);
		}else{
			if(ev.getAction() == MotionEvent.ACTION_DOWN){
				currentY = (int) ev.getY();
				setParentScrollAble(false);
				
			}else if(ev.getAction() == MotionEvent.ACTION_UP){
				setParentScrollAble(true);
				
			}else if(ev.getAction() == MotionEvent.ACTION_MOVE){
				
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no rows the list has nothing to scroll, so the parent gets the gesture and the list
		// declines it.
		if(getAdapter() == null || getAdapter().getCount() == 0){
			setParentScrollAble(true);
			return false;
		}
		if(parentScrollView != null && ev.getAction() == MotionEvent.ACTION_MOVE){
			child = (View) parentScrollView.getChildAt(0);
			if (child == null) {
				return super.onTouchEvent(ev);
			}
			int y = (int) ev.getY();
			if (currentY < y) {	// 手指向下滑
				if (getFirstVisiblePosition() > 0) {// 当现实数据不是第一条数据时ScrollView不滑动
					setParentScrollAble(false);
				} else {
					child = (View) getChildAt(0);
					if (child == null) {
						return super.onTouchEvent(ev);
					}
					child.getLocationInWindow(loc);
					// Example: tabs 100px tall give a 150px threshold, so a first row at window Y
					// 160 hands the drag to the parent.
					if(loc[1] >= vHeight * 1.5){
						setParentScrollAble(true);
						return false;
					}else{
						setParentScrollAble(false);
					}
				}
			} else if (currentY > y) {	// 手指想上滑
				// Positive means the parent's content can still scroll further down. An upward
				// drag therefore moves the parent until it bottoms out, then the list.
				if (child.getMeasuredHeight() - parentScrollView.getHeight()
						- parentScrollView.getScrollY() > 0) {
					setParentScrollAble(true);
					return false;
				} else {
					setParentScrollAble(false);
				}
			}
			currentY = y;
		}
		return super.onTouchEvent(ev);
	}
	
	//锁定scrollview和listview的滑动
	private void setParentScrollAble(boolean flag) {
		if(parentScrollView != null)
			parentScrollView.requestDisallowInterceptTouchEvent(!flag);
	}
	
}
