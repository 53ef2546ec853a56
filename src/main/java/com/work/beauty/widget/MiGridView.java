/*
 * A GridView placed inside a ScrollView that decides on each drag which of the two scrolls.
 * Without setScrollView it acts as a plain GridView. A down touch records currentY and blocks the
 * ScrollView from intercepting, and an up touch releases it. onTouchEvent then compares each move
 * with currentY: it gives the drag back to the ScrollView when the grid is already at its first
 * row with room above, or when the outer content can still scroll. vHeight, set by setTabView or
 * setTabHeight, is the window-y threshold for the top of the grid's first child.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

public class MiGridView extends GridView {
	private ScrollView parentScrollView;
	private View child;
	private int vHeight;
	/**
	 * Last touch y in grid coordinates, set on down and updated by moves that reach the end of
	 * onTouchEvent.
	 */
	int currentY;
	/**
	 * Reused buffer for getLocationInWindow, so no array is allocated on each move.
	 */
	private int[] loc = new int[2];

	public MiGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MiGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MiGridView(Context context) {
		super(context);
	}

	public void setScrollView(ScrollView parent){
		this.parentScrollView = parent;
	}
	
	public void setTabView(View... views){
		vHeight = 0;
		for(View v:views){
			// Uses measured heights, so the views must already be measured; an unmeasured view
			// adds 0.
			vHeight += v.getMeasuredHeight();
		}
	}
	
	public void setTabHeight(float height){
		vHeight = (int)height;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		//如果没有设置父scrollview，则走父方法
		if(parentScrollView==null){
			return super.onInterceptTouchEvent(ev);
		}
		//否则处理事件
		else{		
			if(ev.getAction() == MotionEvent.ACTION_DOWN){
				//保存按下的位置，不拦截
		    	currentY = (int) ev.getY();
		    	// The grid gets the first chance at the gesture; the ScrollView can take it back
		    	// only when onTouchEvent releases it.
		    	this.setParentScrollAble(false);
		    	return super.onInterceptTouchEvent(ev);
		    } else if(ev.getAction() == MotionEvent.ACTION_UP){
		    	this.setParentScrollAble(true);
	    	}
			else if(ev.getAction() == MotionEvent.ACTION_MOVE){
			}
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no adapter, the event is refused and the ScrollView may scroll.
		if(getAdapter() == null){
			this.setParentScrollAble(true);
			return false;
		}
        if(parentScrollView!=null && ev.getAction() == MotionEvent.ACTION_MOVE){
        	child = parentScrollView.getChildAt(0);
        	//没有子视图则直接传入
        	if(child==null){
        		return super.onTouchEvent(ev);
        	}
        	else{
	        	//移动的位置
	        	int y = (int) ev.getY();
	        	//手向上滑动到顶部
	        	if(currentY < y){
	        		//如果gridview已滑到第0个
	        		if(this.getFirstVisiblePosition()==0){
	        			child = this.getChildAt(0);
	        			if(child==null){
	                		return super.onTouchEvent(ev);
	                	}
	        			//向上滑动时，内部item顶部距离gridview有大于vHeight时，不拦截触摸事件
	                	child.getLocationInWindow(loc);
	                	// The finger is moving down with the first row showing. If the first
	                	// child's top in the window is at or below vHeight, the grid has nothing
	                	// above to reveal, so the ScrollView takes over; with vHeight 200, a top
	                	// at 250 releases it.
	                	if(loc[1]>=vHeight){
	                		this.setParentScrollAble(true);
	                		return false;
	                	}
	                	else{
	                		this.setParentScrollAble(false);
	                		return super.onTouchEvent(ev);
	                	}
	        		}
	        		else{
	        			this.setParentScrollAble(false);
	        		}
	        	} 
	    		//手指向下滑动到底部
	    		else if(currentY > y) {
	    			//内部没有滑动到最底部时，开启父scrollview
	    			if(child.getMeasuredHeight()-parentScrollView.getHeight()-parentScrollView.getScrollY()>0){
	    				// Here child is the ScrollView's content. A positive value means it can
	    				// still scroll down; for example 2000 minus 800 minus scrollY 900 leaves
	    				// 300, so the outer view scrolls first.
	    				this.setParentScrollAble(true);
	    				return false;
	    			}
	    			else{
	    				this.setParentScrollAble(false);
	    			}
	    		}
	        	//保存当前位置
	        	currentY = y;
        	}
        }
        // Moves not given away above fall through to the grid's own scrolling.
        return super.onTouchEvent(ev);
   }

   private void setParentScrollAble(boolean flag){
       	if(parentScrollView != null){
       		// The flag is inverted because true asks the ScrollView to be allowed to intercept
       		// again.
       		parentScrollView.requestDisallowInterceptTouchEvent(!flag);
       	}
   }
}
