/*
 * Fires the listener once when scrolling comes to rest with the last item on screen, then stays
 * silent until onLoadingComplete is called. The view registers itself as its own scroll listener
 * while it is being built. The bLoad flag is the only state shared between the scroll callback and
 * onLoadingComplete.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

public class DownToRefreshListView extends ListView implements OnScrollListener {

	public interface OnDownToRefreshListener {
		public void onDownToRefresh();
	}

	private OnDownToRefreshListener listener;

	/**
	 * True from the moment a load is triggered until onLoadingComplete clears it, which stops
	 * repeated callbacks while a load is running.
	 */
	private boolean bLoad;

	public DownToRefreshListView(Context context) {
		super(context);
		init();
	}

	public DownToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DownToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
		setOnScrollListener(this);
	}

	public void setOnDownToRefreshListener(OnDownToRefreshListener listener) {
		this.listener=listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && !bLoad){
			if(listener!=null){
				// The last item index is getCount() - 1, so with 20 items the callback fires once
				// position 19 is visible.
				if (getLastVisiblePosition() >= getCount() - 1) {
					bLoad=true;
					listener.onDownToRefresh();
				}
			}
		}
	}

	/**
	 * The owner must call this after every load, or onScrollStateChanged will never notify the
	 * listener again.
	 */
	public void onLoadingComplete(){
		bLoad=false;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

}
