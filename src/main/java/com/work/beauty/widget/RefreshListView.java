/*
 * Adds pull-to-refresh at the top and load-more at the bottom of a ListView. Move events near the
 * top switch `states` to the pulling state and stretch the header's top padding. On release the
 * header either collapses or starts a refresh, and without a valid rate UpReturnTask first
 * animates the padding back before calling the up listener. When scrolling stops, the down
 * listener may start a load: the footer is shown, and onDownComplete routes through a handler to
 * doHandler, which hides the footer or, after setNoData, plays the no-data animation. Both paths
 * share bLoading; callers end pulls with onRefreshComplete and loads with onDownComplete.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.work.beauty.other.StaticHandler;
import com.work.beauty.widget.inter.DownRefreshViewAnim;
import com.work.beauty.widget.inter.OnListDownRefreshListener;
import com.work.beauty.widget.inter.OnListUpRefreshListener;
import com.work.beauty.widget.inter.UpRefreshViewAnim;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Value of `states` while the header is being pulled; showHint writes the literal 1, and
	 * release or completion puts it back to 0.
	 */
	private static final int STATE_UP_REFRESH = 1;
	
	
	private View headView = null;
	/**
	 * Measured once in setHeader; a top padding of minus this height collapses the header fully.
	 */
	private int headViewHeight = 0;
	/**
	 * Resting top padding that the spring-back animation returns to and that the release test
	 * compares against.
	 */
	private int headPaddingTop = 0;

	private View footView = null;
	private int footViewHeight = 0;
	/**
	 * Original bottom padding restored by showFooter; hiding uses minus footViewHeight instead.
	 */
	private int footPaddingBottom = 0;
	
	private int states = 0;
	/**
	 * Set by setNoData and cleared by resetData; while true a load-more skips downRefresh and goes
	 * straight to the completion path.
	 */
	private boolean bNoData = false;
	/**
	 * Y where the current pull is measured from; showHint re-bases it when the header appears, so
	 * the drag starts from zero.
	 */
	private float down_y = 0;

	private OnListUpRefreshListener upListener = null;
	private OnListDownRefreshListener downListener = null;
	private UpRefreshViewAnim upAnim;
	private DownRefreshViewAnim downAnim;

	private boolean bLoading = false;
	/**
	 * With a rate set, release compares the exposed header against validRate times its height and
	 * calls upRefresh at once, with no spring-back.
	 */
	private boolean bHasValidRate = false;
	private float validRate = 1;
	private int now_padding = 0;
	/**
	 * True while a finger is down; the animation tasks stop early when it turns true, so a new
	 * touch takes over the header.
	 */
	private boolean bDown = false;

	/**
	 * Also called from onRefreshComplete, so a pull refresh re-enables load-more after the end of
	 * the data was reached.
	 */
	public void resetData() {
		this.bNoData = false;
		hideFooter();
	}

	public RefreshListView(Context context) {
		super(context);
		this.setOnScrollListener(this);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnScrollListener(this);
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setOnScrollListener(this);
	}

	/**
	 * Does nothing when listener is null. measureView is needed because the header has not been
	 * laid out yet, so getMeasuredHeight would otherwise give 0.
	 */
	public void setHeader(View head, UpRefreshViewAnim anim,
			OnListUpRefreshListener listener) {
		if (listener != null) {
			this.addHeaderView(head);
			this.upAnim = anim;
			this.headView = head;
			this.measureView(headView);
			this.headViewHeight = headView.getMeasuredHeight();
			this.headPaddingTop = headView.getPaddingTop();
			this.setOnUpRefreshListener(listener);
		}
	}

	public void setFooter(View foot, DownRefreshViewAnim anim,
			OnListDownRefreshListener listener) {
		if (listener != null) {
			this.addFooterView(foot);
			this.downAnim = anim;
			this.footView = foot;
			this.measureView(footView);
			this.footViewHeight = footView.getMeasuredHeight();
			this.footPaddingBottom = footView.getPaddingBottom();
			this.setOnDownRefreshListener(listener);
		}
	}

	/**
	 * Example: rate 0.5 with a header height of 100 triggers on release once paddingTop + 100 >
	 * 50, i.e. more than half the header is shown.
	 */
	public void setRefreshViewValidRate(float rate) {
		this.bHasValidRate = true;
		this.validRate = rate;
	}

	public void setOnUpRefreshListener(OnListUpRefreshListener listener) {
		this.upListener = listener;
	}

	public void setOnDownRefreshListener(OnListDownRefreshListener listener) {
		this.downListener = listener;
	}

	public void setOnUpRefreshAnim(UpRefreshViewAnim anim) {
		this.upAnim = anim;
	}

	/**
	 * Ignores events while no adapter is set, and always passes the event to super, so normal list
	 * scrolling continues during a pull.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (this.getAdapter() != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A press during loading leaves bDown false, so running header animations are not
				// cut short.
				if (!bLoading) {
					bDown = true;
					down_y = ev.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				bDown = false;
				if (states == STATE_UP_REFRESH&&!bLoading) {
					// Triggers when the header is pulled past its resting padding or, with a rate
					// set, past the rate threshold.
					if (headView.getPaddingTop() > headPaddingTop
							|| (bHasValidRate && headView.getPaddingTop() + headViewHeight > validRate
									* headViewHeight)) {
						this.bLoading = true;
						if (bHasValidRate) {
							if (upListener != null) {
								upListener.upRefresh();
							}
						} else {
							// Springs the header back to its resting padding first; UpReturnTask
							// calls upRefresh only when the animation finishes.
							new UpReturnTask()
									.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					} else {
						// Not pulled far enough: collapse at once and return to idle.
						this.hideHeader();
						this.states = 0;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				
				if (!bLoading){ 
					// May enter the pulling state and reset down_y, which the padding update below
					// depends on.
					showHint(ev.getY(),this.getFirstVisiblePosition(),this.getAdapter().getCount());
				
					if (states == STATE_UP_REFRESH) {
						// pull distance is damped to 30% while dragging the header
						now_padding = (int) ((ev.getY() - down_y) * 0.3 - headViewHeight);
						// Padding starts at minus the header height (hidden) and grows with the
						// drag; height 100 dragged 400px gives 400*0.3-100 = 20.
						headView.setPadding(headView.getPaddingLeft(),
								now_padding, headView.getPaddingRight(),
								headView.getPaddingBottom());
					}
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Ends a pull refresh: slides the header away and clears `states` and bLoading right away,
	 * while HideHeaderTask keeps animating.
	 */
	public void onRefreshComplete() {
		this.resetData();
		new HideHeaderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		states = 0;
		bLoading = false;
	}

	/**
	 * A header or footer added earlier shows at full size, so both are collapsed whenever an
	 * adapter is set.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		if (this.headView != null)
			this.hideHeader();
		if (this.footView != null)
			this.hideFooter();
	}

	public void setNoData() {
		bNoData = true;
	}

	/**
	 * A negative top padding equal to the height moves the content out of view; GONE and the
	 * disabled divider hide the rest.
	 */
	private void hideHeader() {
		headView.setPadding(headView.getPaddingLeft(), headViewHeight * -1,
				headView.getPaddingRight(), headView.getPaddingBottom());
		headView.setVisibility(View.GONE);
		this.setHeaderDividersEnabled(false);
	}

	/**
	 * Changes only visibility; the padding stays collapsed until move events enlarge it.
	 */
	private void showHeader() {
		headView.setVisibility(View.VISIBLE);
		if (upAnim != null) {
			upAnim.beforeUpRefreshAnim(headView);
		}
	}

	/**
	 * Unlike hideHeader, this leaves visibility alone and only collapses the padding.
	 */
	private void hideFooter() {
		if (this.footView != null) {
			footView.setPadding(footView.getPaddingLeft(),
					footView.getPaddingTop(), footView.getPaddingRight(),
					footViewHeight * -1);
			this.setFooterDividersEnabled(false);
		}
	}

	private void showFooter() {
		if (this.footView != null) {
			footView.setPadding(footView.getPaddingLeft(),
					footView.getPaddingTop(), footView.getPaddingRight(),
					footPaddingBottom);
			footView.setVisibility(View.VISIBLE);
		}
		if (downAnim != null) {
			downAnim.onDownRefreshAnim(footView);
		}
	}

	/**
	 * Steps the padding down 20px every 16ms until it is within 20 of rest, then snaps. Example
	 * with rest 0 from 70: 70→50→30→10, then 10-20 is not above 0, so it snaps to 0 and calls
	 * upRefresh.
	 */
	private class UpReturnTask extends AsyncTask<Void, Integer, Void> {
		@Override
		protected void onPreExecute() {
			if (upAnim != null) {
				upAnim.onUpRefreshAnim(headView);
			}
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Runs off the UI thread and only reads padding; every change happens in
			// onProgressUpdate.
			while (headView.getPaddingTop() - 20 > headPaddingTop) {
				// A new touch ends the task without the final step, so upRefresh is not called by
				// this run.
				if(bDown){
					return null;
				}
				publishProgress(1);
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			publishProgress(2);
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			if (values[0] == 1) {
				headView.setPadding(headView.getPaddingLeft(),
						headView.getPaddingTop() - 20,
						headView.getPaddingRight(), headView.getPaddingBottom());
			} else if (values[0] == 2) {
				headView.setPadding(headView.getPaddingLeft(), headPaddingTop,
						headView.getPaddingRight(), headView.getPaddingBottom());
				if (upListener != null) {
					upListener.upRefresh();
				}
			}
		}
	}

	/**
	 * Same loop as UpReturnTask in 10px steps toward minus the header height, then hides the
	 * header.
	 */
	private class HideHeaderTask extends AsyncTask<Void, Integer, Void> {
		@Override
		protected void onPreExecute() {
			if (upAnim != null) {
				upAnim.afterUpRefreshAnim(headView);
			}
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			while (headView.getPaddingTop() - 10 > headViewHeight * -1) {
				if(bDown){
					return null;
				}
				publishProgress(1);
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			publishProgress(2);
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			if (values[0] == 1) {
				headView.setPadding(headView.getPaddingLeft(),
						headView.getPaddingTop() - 10,
						headView.getPaddingRight(), headView.getPaddingBottom());
			} else if (values[0] == 2) {
				headView.setPadding(headView.getPaddingLeft(),
						headViewHeight * -1, headView.getPaddingRight(),
						headView.getPaddingBottom());
				headView.setVisibility(View.GONE);
				RefreshListView.this.setHeaderDividersEnabled(false);
			}
		}
	}

	/**
	 * Width follows the layout width against a zero parent spec; height is exact when the layout
	 * height is positive, otherwise unspecified, so a wrap_content header reports its natural
	 * height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Empty, but required by the OnScrollListener interface implemented here.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		

	}
	
	/**
	 * Enters the pulling state only from idle, and sets down_y to the current y so the damped
	 * distance starts at zero.
	 */
	private void showHint(float y,int firstVisibleItem,int totalItemCount){
		// The whole list fits on screen, so any downward move starts a pull.
		if (firstVisibleItem == 0
				&& this.getLastVisiblePosition() == totalItemCount-1
				&& states == 0) {
			if (headView != null && down_y < y) {
				showHeader();
				down_y = y;
				states = 1;
			}
		}
		
		// The first child's top matches the list's top, meaning the list is scrolled fully up.
		if(firstVisibleItem==0 && headView != null && states == 0){
			int[] child_loc = new int[2];
			int[] loc = new int[2];
			this.getChildAt(0).getLocationInWindow(child_loc);
			this.getLocationInWindow(loc);
			if(loc[1]==child_loc[1]){
				showHeader();
				down_y = y;
				states = 1;
			}
		}
	}

	public boolean hasHeadView() {
		return headView != null;
	}

	public boolean hasFootView() {
		return footView != null;
	}

	/**
	 * Header and footer views make the list wrap the adapter in HeaderViewListAdapter, so the
	 * inner adapter is unwrapped; it must be a BaseAdapter for the cast.
	 */
	public void refresh() {
		ListAdapter adapter = this.getAdapter();
		if (adapter != null) {
			if (adapter instanceof HeaderViewListAdapter) {
				HeaderViewListAdapter hvla = (HeaderViewListAdapter) adapter;
				BaseAdapter b = (BaseAdapter) hvla.getWrappedAdapter();
				b.notifyDataSetChanged();
			} else {
				BaseAdapter b = (BaseAdapter) adapter;
				b.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState==OnScrollListener.SCROLL_STATE_IDLE){
			// Loads only when scrolling settles, nothing is loading and the listener's needUpdate
			// agrees.
			if (downListener != null && !bLoading && downListener.needUpdate(this,this.getFirstVisiblePosition(),this.getLastVisiblePosition(),this.getCount())) {
				bLoading = true;
				showFooter();
				if(!bNoData)
					downListener.downRefresh();
				else{
					// No data left: the footer is still shown, then the completion path plays the
					// no-data animation.
					onDownComplete();
				}
			}
		}

	}

	public void onDownComplete() {
		// Handled by MyHandler, which forwards to doHandler when it processes the message.
		hDownRefresh.sendEmptyMessage(0);
	}

	private MyHandler hDownRefresh = new MyHandler(this);

	static class MyHandler extends StaticHandler<RefreshListView> {
		
		public MyHandler(RefreshListView owner) {
			super(owner);
		}

		@Override
		public void handleMessageOnOwnerExist(Message msg) {
			RefreshListView owner = getOwner();
			owner.doHandler();
		}
	}

	/**
	 * Normal loads clear bLoading here. In the no-data case HideFooterTask clears it only after
	 * its delay and slide, so no new load starts in the meantime.
	 */
	public void doHandler() {
		if (!bNoData) {
			hideFooter();
			if(downAnim!=null){
				downAnim.afterDownRefresh(footView);
			}
			bLoading = false;
		}else{
			if(downAnim!=null){
				downAnim.onNoDataAnim(footView);
			}
			new HideFooterTask().executeOnExecutor(HideFooterTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Waits LAST milliseconds with the no-data footer shown, then shrinks the bottom padding 10px
	 * every 16ms, snaps it to minus the footer height and hides the footer.
	 */
	private class HideFooterTask extends AsyncTask<Void, Integer, Void> {
    	private static final int LAST = 2000;
		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				Thread.sleep(LAST);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			while (footView.getPaddingBottom() - 10 > footViewHeight * -1) {
				publishProgress(1);
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			publishProgress(2);
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			if (values[0] == 1) {
				footView.setPadding(footView.getPaddingLeft(),
						footView.getPaddingTop(),
						footView.getPaddingRight(), footView.getPaddingBottom()-10);
			} else if (values[0] == 2) {
				footView.setPadding(footView.getPaddingLeft(),
						footView.getPaddingTop(), footView.getPaddingRight(),
						footViewHeight * -1);
				footView.setVisibility(View.GONE);
				RefreshListView.this
						.setFooterDividersEnabled(false);
				bLoading = false;
			}
		}
	}
	
}
