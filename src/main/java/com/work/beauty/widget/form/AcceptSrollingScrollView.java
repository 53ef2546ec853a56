/*
 * Scroll view that reports its vertical scroll offset to registered listeners while touched and
 * while it keeps moving after the finger lifts. Every touch event notifies listeners with
 * getScrollY(). On ACTION_UP the offset is stored in lasty and a message is posted to MyHandler
 * after DELAY_HIT ms. Each message calls doHandler, which notifies again and re-posts while the
 * offset differs from lasty. A new ACTION_DOWN removes pending messages and ends that polling.
 */
package com.work.beauty.widget.form;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.work.beauty.other.StaticHandler;

import java.util.ArrayList;
import java.util.List;

public class AcceptSrollingScrollView extends ScrollView {
	/**
	 * Delay in milliseconds between polls of the scroll offset after a touch ends.
	 */
	private static final int DELAY_HIT = 5;
	private List<OnScrollListener> scrollListeners = new ArrayList<AcceptSrollingScrollView.OnScrollListener>();
	private MyHandler handler = new MyHandler(this);
	private int lasty = -1;
	public AcceptSrollingScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public AcceptSrollingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AcceptSrollingScrollView(Context context) {
		super(context);
	}
	
	public void addScrollListener(OnScrollListener listener){
		scrollListeners.add(listener);
	}
	
	private void handleScrollListeners() {
		for(int i=0;i<scrollListeners.size();i++){
			scrollListeners.get(i).onScroll(getScrollY());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			handler.removeMessages(0);
		}
		// Runs before the superclass handles the event, so listeners see the offset from before
		// this event's scroll is applied.
		handleScrollListeners();
		if(ev.getAction()==MotionEvent.ACTION_UP){
			lasty = getScrollY();
			handler.sendEmptyMessageDelayed(0, DELAY_HIT);
		}
		return super.onTouchEvent(ev);
	}
	
	
	/**
	 * Posts on the handler passed in, which is the same MyHandler that called it, so the polling
	 * loop stays on one message queue.
	 */
	public void doHandler(Handler handler) {
		if(lasty!=getScrollY()){
			handleScrollListeners();
			handler.sendEmptyMessageDelayed(0, DELAY_HIT);
		}
	}

	

	static class MyHandler extends StaticHandler<AcceptSrollingScrollView>{
		public MyHandler(AcceptSrollingScrollView owner) {
			super(owner);
		}

		@Override
		public void handleMessageOnOwnerExist(Message msg) {
			getOwner().doHandler(this);
		}
		
	}
	
	
	public interface OnScrollListener{
		public void onScroll(int y);
	}
}
