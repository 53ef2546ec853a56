/*
 * Adds only the load-more half of refresh to a multi-column list. A footer collapsed by negative
 * bottom padding is revealed and the down listener is called when scrolling stops and needUpdate
 * agrees. bLoading blocks repeat loads until onDownComplete sends a message whose handler
 * collapses the footer and clears the flag. There is no header pull, and hasHeadView reports
 * false.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.huewu.pla.lib.internal.PLA_HeaderViewListAdapter;
import com.work.beauty.other.StaticHandler;
import com.work.beauty.widget.inter.OnListDownRefreshListener;

public class RefreshMultiColumnListView extends MultiColumnListView{
	private View footView;
	private int footViewHeight;
	private int footViewPaddingBottom;
	private OnListDownRefreshListener dlistener;
	private boolean bLoading = false;
	public RefreshMultiColumnListView(Context context) {
		super(context);
		init();
	}

	public RefreshMultiColumnListView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RefreshMultiColumnListView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		// Every constructor installs the listener, so load-more works without any other setup.
		this.setOnScrollListener(slistener);
	}
	
	public void setFootView(View foot) {
		this.footView=foot;
		addFooterView(foot);
		// measure(0,0) passes unspecified specs, so the footer reports its natural height, which
		// is then used to start it collapsed.
		foot.measure(0,0);
		footViewHeight = foot.getMeasuredHeight();
		footViewPaddingBottom = foot.getPaddingBottom();
		foot.setPadding(foot.getPaddingLeft(),
				foot.getPaddingTop(), foot.getPaddingRight(),
				footViewHeight * -1);
	}
	
	public boolean hasHeadView(){
		return false;
	}
	
	public void setOnListDownRefreshListener(OnListDownRefreshListener listener) {
		this.dlistener = listener;
	}
	
	public void onDownComplete() {
		hHide.sendEmptyMessage(0);
	}
	
	private MyHandler hHide = new MyHandler(this);

	public void doHandler() {
		if(footView!=null){
			footView.setPadding(footView.getPaddingLeft(),
					footView.getPaddingTop(), footView.getPaddingRight(),
					footViewHeight * -1);
		}
		bLoading = false;
	}
	
	/**
	 * While bLoading is true, further idle events do nothing until doHandler clears it.
	 */
	private PLA_AbsListView.OnScrollListener slistener=new PLA_AbsListView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
			if(scrollState==PLA_AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
				if (dlistener != null && !bLoading && dlistener.needUpdate(RefreshMultiColumnListView.this,RefreshMultiColumnListView.this.getFirstVisiblePosition(),RefreshMultiColumnListView.this.getLastVisiblePosition(),RefreshMultiColumnListView.this.getCount())) {
					bLoading = true;
					if(footView!=null){
						footView.setPadding(footView.getPaddingLeft(),
								footView.getPaddingTop(),
								footView.getPaddingRight(), footViewPaddingBottom);
					}
					dlistener.downRefresh();
				}
			}
		}
		
		@Override
		public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};
	
	static class MyHandler extends StaticHandler<RefreshMultiColumnListView> {
		public MyHandler(RefreshMultiColumnListView owner) {
			super(owner);
		}

		@Override
		public void handleMessageOnOwnerExist(Message msg) {
			RefreshMultiColumnListView owner = getOwner();
			owner.doHandler();
		}
	}
	
	/**
	 * Checks BaseAdapter first; any other adapter is taken to be a PLA_HeaderViewListAdapter
	 * wrapping a BaseAdapter.
	 */
	public void refresh(){
		ListAdapter adapter = this.getAdapter();
		if (adapter != null) {
			if (adapter instanceof BaseAdapter) {
				BaseAdapter b = (BaseAdapter) adapter;
				b.notifyDataSetChanged();
			} else {
				PLA_HeaderViewListAdapter hvla = (PLA_HeaderViewListAdapter) adapter;
				BaseAdapter b = (BaseAdapter) hvla.getWrappedAdapter();
				b.notifyDataSetChanged();
			}
		}
	}

}
