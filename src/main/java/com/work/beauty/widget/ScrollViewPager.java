/*
 * Lets a horizontally paging pager sit inside a ListView by telling the parent list when it may
 * take the touch stream. setParentScrollView enables this; with no parent both touch methods defer
 * to the superclass. A press locks the parent out and a release frees it. During moves the drag's
 * dominant axis decides: mostly vertical hands the list back its scroll, mostly horizontal keeps
 * the pager.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.work.beauty.widget.myviewpager.LazyViewPager;

public class ScrollViewPager extends LazyViewPager {
	private ListView parent;
	private float x, y;
	/**
	 * True when the start point must come from the next move. This happens when a press reached
	 * onInterceptTouchEvent but not onTouchEvent.
	 */
	private boolean bFirst=true;
	

	public ScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ScrollViewPager(Context context) {
		super(context);
	}

	public void setParentScrollView(ListView parent){
		this.parent = parent;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(parent == null){
			return super.onInterceptTouchEvent(ev);
		}else{
			if(ev.getAction() == MotionEvent.ACTION_DOWN){
				parent.requestDisallowInterceptTouchEvent(true);
				bFirst = true;
			}else if(ev.getAction() == MotionEvent.ACTION_UP){
				parent.requestDisallowInterceptTouchEvent(false);
				bFirst = true;
			}
			return super.onInterceptTouchEvent(ev);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(parent == null){
			return super.onTouchEvent(ev);
		}else{
			if(ev.getAction() == MotionEvent.ACTION_DOWN){
				x = ev.getX();
				y = ev.getY();
				bFirst = false;
			}else if(ev.getAction() == MotionEvent.ACTION_MOVE){
				if(bFirst){
					x = ev.getX();
					y = ev.getY();
					bFirst = false;
				}
				// Compares the total offset from the start point: dx 5 with dy 20 counts as
				// vertical, so the list may intercept.
				if(Math.abs(x-ev.getX()) < Math.abs(y - ev.getY())){
					parent.requestDisallowInterceptTouchEvent(false);
				}else{
					parent.requestDisallowInterceptTouchEvent(true);
				}
			}
			return super.onTouchEvent(ev);
		}
	}

}
