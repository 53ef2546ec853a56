/*
 * Linear layout placed inside a ListView that reports single taps through ItemClick and decides,
 * on each move, whether the list may take the gesture. A GestureDetector sees every event to
 * detect taps. On each move the direction from the down point is compared: mostly vertical
 * movement lets the list intercept, otherwise this view keeps the gesture. setParentScrollView
 * must be called before move events arrive.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.work.beauty.other.GestureListenerStub;

public class GalleryClickView extends LinearLayout{
	
	public interface ItemClick{
		public void OnClick(View view);
	}
	
	private ItemClick click;

	private ListView parent;
	private float x;
	private float y;
	
	private GestureListenerStub listener=new GestureListenerStub(){
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			if(click!=null){
				click.OnClick(GalleryClickView.this);
			}
			return true;
		}
	};
	/**
	 * Fed every event before the action switch, so taps are found whatever branch follows.
	 */
	private GestureDetector gd=new GestureDetector(listener);
	
	public GalleryClickView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GalleryClickView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GalleryClickView(Context context) {
		super(context);
	}
	
	public void setParentScrollView(ListView parent){
		this.parent=parent;
	}
	
	public void setItemClick(ItemClick click){
		this.click=click;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		gd.onTouchEvent(ev);
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			x=ev.getX();
			y=ev.getY();
		}else if(ev.getAction()==MotionEvent.ACTION_MOVE){
			// Down at (10,10) and a move to (14,40) gives dx 4 < dy 30, so the list may scroll.
			// Equal distances keep the gesture here.
			if(Math.abs(x-ev.getX())<Math.abs(y-ev.getY())){
				parent.requestDisallowInterceptTouchEvent(false);
			}else{
				parent.requestDisallowInterceptTouchEvent(true);
			}
		}else{
			// ACTION_UP, ACTION_CANCEL and other actions go to LinearLayout's own handling.
			return super.onTouchEvent(ev);
		}
		return true;
	}
}
