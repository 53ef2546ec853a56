/*
 * Expandable list with a pull-down header and a load-more footer, both kept out of sight by
 * negative padding. Touch events drive the header: a move while row 0 is first sets states to 1
 * and grows the header's top padding; on release it either slides back to its resting padding and
 * calls the up listener, or is hidden. onRefreshComplete then slides it away. When scrolling
 * stops, the down listener decides whether to load more; the footer is shown and downRefresh
 * called, and onDownComplete later posts to a handler that hides the footer. bLoading blocks new
 * gestures and loads while either runs.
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
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.work.beauty.other.StaticHandler;
import com.work.beauty.widget.inter.DownRefreshViewAnim;
import com.work.beauty.widget.inter.OnListDownRefreshListener;
import com.work.beauty.widget.inter.OnListUpRefreshListener;
import com.work.beauty.widget.inter.UpRefreshViewAnim;

public class RefreshExpListView extends ExpandableListView implements
		AbsListView.OnScrollListener {

	private View headView = null;
	/**
	 * Measured header height; its negative is the top padding that hides the header.
	 */
	private int headViewHeight = 0;
	/**
	 * Header top padding at setup: the header rests here while a refresh runs, and a release must
	 * have pulled past it to start one.
	 */
	private int headPaddingTop = 0;

	private View footView = null;
	private int footViewHeight = 0;
	/**
	 * Footer bottom padding at setup, restored by showFooter.
	 */
	private int footPaddingBottom = 0;

	/**
	 * 0 while idle, STATE_UP_REFRESH while the header is pulled or refreshing; set back to 0 by a
	 * release without refresh and by onRefreshComplete.
	 */
	private int states = 0;// 控制下拉刷新

	private static final int STATE_UP_REFRESH = 1;// 上拉刷新

	// 判断下拉到底部是否还有数据
	private boolean bNoData = false;

	private float down_y = 0;// touch down时的Y值

	private OnListUpRefreshListener upListener = null;
	private OnListDownRefreshListener downListener = null;
	private UpRefreshViewAnim upAnim;
	private DownRefreshViewAnim downAnim;

	/**
	 * True from the start of a header refresh or footer load until it ends; while true, touch down
	 * and move are ignored and no new footer load starts.
	 */
	private boolean bLoading = false;

	private int now_padding = 0;

	/**
	 * True from a touch down to its release; the header slide tasks stop early when it is true, so
	 * a new touch takes over the header.
	 */
	private boolean bDown = false;

	public RefreshExpListView(Context context) {
		super(context);
		setOnScrollListener(this);
	}

	public RefreshExpListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public RefreshExpListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnScrollListener(this);
	}

	/**
	 * Clears the no-data flag and collapses the footer so later scrolls can load more again.
	 */
	public void resetData() {
		bNoData = false;
		hideFooter();
	}

	/**
	 * 设置上拉刷新头
	 */
	public void setHeader(View HeadView, UpRefreshViewAnim anim) {
		// The header is measured right away so its height and resting padding are known; set it
		// before setAdapter so the adapter call hides it, and before onRefreshComplete, whose task
		// reads headView with no null check.
		addHeaderView(HeadView);
		upAnim = anim;
		headView = HeadView;
		measureView(HeadView);
		headViewHeight = HeadView.getMeasuredHeight();
		headPaddingTop = HeadView.getPaddingTop();
	}

	/**
	 * 设置下拉刷新尾
	 */
	public void setFooter(View footView, DownRefreshViewAnim anim) {
		// Same as setHeader for the footer; its height is kept so the footer can be collapsed by
		// bottom padding.
		addFooterView(footView);
		this.downAnim = anim;
		this.footView = footView;
		this.measureView(footView);
		this.footViewHeight = footView.getMeasuredHeight();
		this.footPaddingBottom = footView.getPaddingBottom();
	}

	/**
	 * 设置上拉刷新监听
	 */
	public void setOnUpRefreshListener(OnListUpRefreshListener upListener) {
		this.upListener = upListener;
	}

	/**
	 * 设置下拉刷新监听
	 */
	public void setOnDownRefreshListener(OnListDownRefreshListener downListener) {
		this.downListener = downListener;
	}

	/**
	 * 设置上拉刷新动画
	 */
	public void setOnUpRefreshAnim(UpRefreshViewAnim upAnim) {
		this.upAnim = upAnim;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no adapter set, none of the refresh handling runs; in every case the event still
		// goes on to the list's own handling so normal scrolling keeps working.
		if (getAdapter() != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!bLoading) {
					bDown = true;
					down_y = ev.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				bDown = false;
				// A release while pulling refreshes only if the header was pulled past its resting
				// padding; otherwise it is hidden again.
				if (states == 1) {
					if (headView.getPaddingTop() > headPaddingTop && !bLoading) {
						bLoading = true;
						new UpReturnTask().executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
					} else {
						hideHeader();
						// Position 1 skips the header row at position 0, so the list rests just
						// below it.
						setSelection(1);
						states = 0;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!bLoading) {
					showHint(ev.getY(), getFirstVisiblePosition(), getAdapter()
							.getCount());
					if (states == 1) {
						// The finger distance is damped to 30% and offset by the header height:
						// with height 100, a 400 px drag gives 120 - 100 = 20, so the header has
						// just appeared with 20 px to spare.
						now_padding = (int) (((ev.getY() - down_y) * 0.3 - headViewHeight));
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
	 * 在上拉加载中，有新数据来  调用该方法更新
	 */
	public void onRefreshComplete() {
		// Collapses the footer, starts the header slide-out, and frees the list for new gestures
		// and loads.
		resetData();
		new HideHeaderTask().executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		states = 0;
		bLoading = false;
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		// Hides the header and footer for the new adapter and scrolls past the header row.
		super.setAdapter(adapter);
		if (headView != null) {
			hideHeader();
			setSelection(1);
		}
		if (footView != null) {
			hideFooter();
		}
	}

	public void setNoData() {
		bNoData = true;
	}

	private void hideHeader() {
		// Setting the top padding to minus the header height and making it GONE both take it out
		// of view.
		headView.setPadding(headView.getPaddingLeft(), -1 * headViewHeight,
				headView.getPaddingRight(), headView.getPaddingBottom());
		headView.setVisibility(View.GONE);
		this.setHeaderDividersEnabled(false);
	}

	private void showHeader() {
		headView.setVisibility(View.VISIBLE);
		if (upAnim != null) {
			upAnim.beforeUpRefreshAnim(headView);
		}
	}

	private void hideFooter() {
		if (footView != null) {
			// The footer stays visible but a bottom padding of minus its height squeezes it to
			// nothing; only HideFooterTask makes it GONE.
			footView.setPadding(footView.getPaddingLeft(),
					footView.getPaddingTop(), footView.getPaddingRight(),
					-1 * footViewHeight);
			this.setFooterDividersEnabled(false);
		}
	}

	private void showFooter() {
		if (footView != null) {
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
	 * Measures a view before it is laid out so its height can be read at setup: the width spec
	 * comes from an unspecified parent size, and the height is exact when the layout params give a
	 * positive height, else unspecified so the view reports its natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = getChildMeasureSpec(0, 0, p.width);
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

	private void showHint(float y, int firstVisibleItem, int totalItemCount) {
		// Both checks need the first row at position 0, states 0 and a header; the first also
		// needs the whole list to fit on screen and the finger to have moved down, while the
		// second then accepts any move, so the pull starts on the first move at the top.
		if (firstVisibleItem == 0
				&& this.getLastVisiblePosition() == (totalItemCount - 1)) {
			if (states == 0 && headView != null && down_y < y) {
				showHeader();
				// Resetting down_y makes the pull distance start at zero here, so the first
				// padding computed in onTouchEvent is minus the header height, still hidden.
				down_y = y;
				states = STATE_UP_REFRESH;
			}
		}
		if (firstVisibleItem == 0 && headView != null && states == 0) {
			showHeader();
			down_y = y;
			states = STATE_UP_REFRESH;
		}
	}

	/**
	 * 判断是否有headView
	 */
	public boolean hasHeadView() {
		return (headView != null);
	}

	/**
	 * 判断是否有footView
	 */
	public boolean hasFootView() {
		return (footView != null);
	}

	/**
	 * Needs the adapter to be a BaseExpandableListAdapter; any other adapter makes the cast throw
	 * ClassCastException.
	 */
	public void refresh() {
		((BaseExpandableListAdapter) getExpandableListAdapter()).notifyDataSetChanged();
	}

	/**
	 * Left empty so subclasses can add scroll handling; RefreshExpTitleListView calls it from its
	 * own onScroll.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a scroll that has come to rest can start a footer load, and only when the listener
		// says the visible range needs more data.
		if (scrollState == SCROLL_STATE_IDLE) {
			if (downListener != null && !bLoading
					&& downListener.needUpdate(this,getFirstVisiblePosition(),
							getLastVisiblePosition(), getCount())) {
				bLoading = true;
				showFooter();
				if (!bNoData) {
					downListener.downRefresh();
				} else {
					// With no more data nothing is requested, and the footer goes straight to the
					// completion path.
					onDownComplete();
				}
			}
		}
	}

	public void onDownComplete() {
		// Completion is posted to the handler, and the footer work is done in doHandler when the
		// message is handled.
		hDownRefresh.sendEmptyMessage(0);
	}

	/**
	 * With more data, the footer is collapsed and loading ends at once; with no data, the no-data
	 * animation plays and HideFooterTask ends loading once the footer is gone.
	 */
	public void doHandler() {
		if (!bNoData) {
			hideFooter();
			bLoading = false;
		} else {
			if (downAnim != null) {
				downAnim.onNoDataAnim((View) footView);
			}
			new HideFooterTask()
					.executeOnExecutor(HideFooterTask.THREAD_POOL_EXECUTOR,
							new Void[0]);
		}
	}

	/**
	 * Delivers the message posted by onDownComplete to doHandler of the owning list.
	 */
	private MyHandler hDownRefresh = new MyHandler(this);

	static class MyHandler extends StaticHandler<RefreshExpListView> {

		public MyHandler(RefreshExpListView owner) {
			super(owner);
		}

		@Override
		public void handleMessageOnOwnerExist(Message msg) {
			getOwner().doHandler();
		}

	}

	private class HideHeaderTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected void onPreExecute() {
			if (upAnim != null) {
				upAnim.afterUpRefreshAnim(headView);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Raises the header 10 px every 16 ms: with height 100 and padding 20, eleven steps
			// reach -90, then step 2 snaps to -100 and hides it. A touch ends the loop early and
			// skips step 2, leaving the header where it is.
			while (headView.getPaddingTop() - 10 > -1 * headViewHeight) {
				if (bDown) {
					return null;
				}
				publishProgress(new Integer[] { 1 });
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			publishProgress(new Integer[] { 2 });
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			if (values[0] == 1) {
				headView.setPadding(headView.getPaddingLeft(),
						headView.getPaddingTop() - 10,
						headView.getPaddingRight(),
						headView.getPaddingBottom());
			} else if (values[0] == 2) {
				headView.setPadding(headView.getPaddingLeft(),
						-1 * headViewHeight, headView.getPaddingRight(),
						headView.getPaddingBottom());
				headView.setVisibility(View.GONE);
				setHeaderDividersEnabled(false);
			}
		}

	}

	private class UpReturnTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected void onPreExecute() {
			if (upAnim != null) {
				upAnim.onUpRefreshAnim(headView);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Lowers the header 20 px every 16 ms toward headPaddingTop: with a resting padding of
			// 0 and a padding of 70, three steps reach 10, then step 2 snaps to 0.
			while (headView.getPaddingTop() - 20 > headPaddingTop) {
				if (bDown) {
					return null;
				}
				publishProgress(new Integer[] { 1 });
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			publishProgress(new Integer[] { 2 });
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			if (values[0] == 1) {
				headView.setPadding(headView.getPaddingLeft(),
						headView.getPaddingTop() - 20,
						headView.getPaddingRight(),
						headView.getPaddingBottom());
			} else if (values[0] == 2) {
				headView.setPadding(headView.getPaddingLeft(), headPaddingTop,
						headView.getPaddingRight(),
						headView.getPaddingBottom());
				// upRefresh runs only after the header has snapped to its resting padding; if the
				// loop stopped early on a touch, step 2 is never published and it is not called.
				if (upListener != null) {
					upListener.upRefresh();
				}
			}
		}

	}

	private class HideFooterTask extends AsyncTask<Void, Integer, Void> {
		private final static int LAST = 2000;

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Waits 2000 ms so the no-data animation stays visible before the footer slides
				// away.
				Thread.sleep(LAST);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// Shrinks the bottom padding 10 px every 16 ms until within 10 px of minus the footer
			// height, then step 2 snaps it there.
			while (footView.getPaddingBottom() - 10 > -1 * footViewHeight) {
				publishProgress(new Integer[] { 1 });
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			publishProgress(new Integer[] { 2 });
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			if (values[0] == 1) {
				footView.setPadding(footView.getPaddingLeft(),
						footView.getPaddingTop(), footView.getPaddingRight(),
						footView.getPaddingBottom() - 10);

			} else if (values[0] == 2) {
				footView.setPadding(footView.getPaddingLeft(),
						footView.getPaddingTop(), footView.getPaddingRight(),
						-1 * footViewHeight);
				footView.setVisibility(View.GONE);
				setFooterDividersEnabled(false);
				// On the no-data path, loading ends only here, so no new footer load can start
				// during the pause and slide.
				bLoading = false;
			}
		}

	}

}
