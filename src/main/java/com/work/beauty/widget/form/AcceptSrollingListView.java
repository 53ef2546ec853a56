/*
 * Refresh list view that tells registered listeners when it reaches or leaves its top position. It
 * registers itself as its own scroll listener. On each scroll it compares the window position of
 * the first visible child with its own. The list counts as at top only when item 0 is first and
 * that child's top is not above the list's top. Listeners are called only when this state flips,
 * not on every scroll.
 */
package com.work.beauty.widget.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.work.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AcceptSrollingListView extends RefreshListView {
	private List<OnAtTopListener> topListeners = new ArrayList<AcceptSrollingListView.OnAtTopListener>();
	private View vFirstChild;
	/**
	 * Starts true, so no callback fires until the list first scrolls away from the top.
	 */
	private boolean bHasAtTop = true;

	public AcceptSrollingListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// Installs this view as the scroll listener so onScroll below runs; another
		// setOnScrollListener call would replace it and stop the top tracking.
		setOnScrollListener(this);
	}

	public AcceptSrollingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public AcceptSrollingListView(Context context) {
		super(context);
		setOnScrollListener(this);
	}

	public void addAtTopListener(OnAtTopListener listener){
		topListeners.add(listener);
	}

	private void handleOnAtTopListeners(boolean bAtTop) {
		for(int i=0;i<topListeners.size();i++){
			topListeners.get(i).onAtTop(bAtTop);
			
		}
	}
	
	public interface OnAtTopListener{
		public void onAtTop(boolean bAtTop);
	}
	
	private int[] locParent = new int[2];// 在窗口中的坐标
	private int[] locChild = new int[2];
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		vFirstChild = getChildAt(0);
		if(vFirstChild!=null){
			// 获取父容器的窗口坐标
			getLocationInWindow(locParent);
			// 获取child的窗口坐标
			vFirstChild.getLocationInWindow(locChild);
			// Example: with item 0 first but pulled 10 px up, locChild[1] is 10 less than
			// locParent[1], so the list reports that it has left the top.
			if (firstVisibleItem == 0 && locChild[1]>=locParent[1]) {
				if(!bHasAtTop){
					bHasAtTop = true;
					handleOnAtTopListeners(bHasAtTop);
				}
			} else {
				if(bHasAtTop){
					bHasAtTop = false;
					handleOnAtTopListeners(bHasAtTop);
				}
			}
		}
	}
}
