package com.work.beauty.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container: a header above the refreshable view T and a footer below it. Pulling
 * down when T is at its top and letting go past the header's height calls onPullDownToRefresh;
 * with scroll loading on, reaching the end of T calls onPullUpToRefresh while there is more data.
 * The matching complete call ends each. Subclasses make T and say when it is at its top.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Pull distance is taken at this share of the finger's travel. */
	private static final float FRICTION = 0.5f;
	/**
	 * Milliseconds for the header to slide open or back.
	 */
	private static final int DURATION = 250;

	private T mRefreshableView;
	private TextView mHeader;
	private TextView mFooter;
	private int mHeaderHeight;
	private OnRefreshListener<T> mRefreshListener;
	private boolean mPullRefreshEnabled = true;
	private boolean mScrollLoadEnabled = false;
	private boolean mHasMoreData = true;
	private boolean mPullDownRefreshing = false;
	private boolean mPullUpLoading = false;
	private boolean mBeingDragged = false;
	private String mLastUpdatedLabel = "";
	/**
	 * mDownY is where the finger went down and decides when a pull starts; mLastY is the previous
	 * position, for the distance of each move.
	 */
	private float mLastY = -1;
	private float mDownY;
	private int mTouchSlop;
	private ValueAnimator mAnimator;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		float density = getResources().getDisplayMetrics().density;
		// 60dp, both the header's height and the pull distance past which letting go starts a
		// refresh.
		mHeaderHeight = (int) (60 * density);

		mHeader = makeBar(context);
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
		// Out of sight above the top until pulled.
		headerParams.topMargin = -mHeaderHeight;
		addView(mHeader, headerParams);

		mRefreshableView = createRefreshableView(context, attrs);
		// Height 0 with weight 1: the view takes whatever height the footer leaves.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		mFooter = makeBar(context);
		mFooter.setVisibility(GONE);
		addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * density)));
		// Sets the idle hint so the header has text before the first pull.
		showHeaderText(false);
	}

	private TextView makeBar(Context context) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		tv.setTextColor(Color.parseColor("#ff999999"));
		return tv;
	}

	/** Makes the view that is refreshed; it fills the container under the header. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view shows its very top, so a pull down may start. */
	protected abstract boolean isReadyForPullDown();

	/** Called when the refreshable view reports that its end is in view. */
	protected void onReachEnd() {
		// Loads only when scroll loading is on, there is more data, and no load or pull refresh is
		// already running.
		if (mScrollLoadEnabled && mHasMoreData && !mPullUpLoading && !mPullDownRefreshing) {
			mPullUpLoading = true;
			mFooter.setText("正在加载...");
			mFooter.setVisibility(VISIBLE);
			if (mRefreshListener != null) {
				mRefreshListener.onPullUpToRefresh(this);
			}
		} else if (!mPullUpLoading) {
			// Nothing to load: the end can be asked again.
			onLoadEndDone();
		}
	}

	/** Lets the refreshable view ask for the next load once the last one ended. */
	protected abstract void onLoadEndDone();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.mRefreshListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		this.mPullRefreshEnabled = enabled;
	}

	/** Loading by pulling up past the end is not offered; scroll loading does that. */
	public void setPullLoadEnabled(boolean enabled) {
	}

	/** True loads more when the list is scrolled to its end. */
	public void setScrollLoadEnabled(boolean enabled) {
		this.mScrollLoadEnabled = enabled;
	}

	/** False stops loading at the end of the list. */
	public void setHasMoreData(boolean hasMoreData) {
		this.mHasMoreData = hasMoreData;
	}

	/** Text shown under the header's hint, e.g. the time of the last refresh. */
	public void setLastUpdatedLabel(CharSequence label) {
		// Null clears the label, which drops the second line of the header.
		mLastUpdatedLabel = label == null ? "" : label.toString();
		showHeaderText(mPullDownRefreshing);
	}

	public void onPullDownRefreshComplete() {
		// A call without a running refresh does nothing, so a repeat call does not scroll.
		if (mPullDownRefreshing) {
			mPullDownRefreshing = false;
			showHeaderText(false);
			smoothScrollTo(0);
		}
	}

	public void onPullUpRefreshComplete() {
		if (mPullUpLoading) {
			mPullUpLoading = false;
			mFooter.setVisibility(GONE);
			// Once the footer hides, the refreshable view may report its end again.
			onLoadEndDone();
		}
	}

	/**
	 * Starts a pull-down refresh from code after the delay, as if the user had pulled: the header
	 * shows and onPullDownToRefresh is called.
	 */
	public void doPullRefreshing(final boolean smoothScroll, long delayMillis) {
		// Runs on the UI thread after the delay; if a refresh is running by then, it is ignored.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				startRefreshing(smoothScroll);
			}
		}, delayMillis);
	}

	private void startRefreshing(boolean smooth) {
		// Keeps the listener from being called twice for one refresh.
		if (mPullDownRefreshing) {
			return;
		}
		mPullDownRefreshing = true;
		showHeaderText(true);
		if (smooth) {
			// A negative scroll of the header's height brings the header, which sits that far
			// above the top, fully into view.
			smoothScrollTo(-mHeaderHeight);
		} else {
			scrollTo(0, -mHeaderHeight);
		}
		if (mRefreshListener != null) {
			mRefreshListener.onPullDownToRefresh(this);
		}
	}

	private void showHeaderText(boolean refreshing) {
		String hint;
		if (refreshing) {
			hint = "正在刷新...";
		} else if (-getScrollY() >= mHeaderHeight) {
			hint = "松开后刷新";
		} else {
			hint = "下拉可以刷新";
		}
		mHeader.setText(mLastUpdatedLabel.length() == 0 ? hint : hint + "\n最后更新：" + mLastUpdatedLabel);
	}

	private void smoothScrollTo(int y) {
		// The last animation is cancelled so that two do not fight over the scroll.
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		mAnimator = ValueAnimator.ofInt(getScrollY(), y);
		mAnimator.setDuration(DURATION);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo(0, (Integer) animation.getAnimatedValue());
			}
		});
		mAnimator.start();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While refreshing, or with pull refresh off, every touch goes to the refreshable view.
		if (!mPullRefreshEnabled || mPullDownRefreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = mLastY = ev.getY();
			mBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - mDownY;
			// Only a downward move past the touch slop, with the view at its top, is taken over;
			// upward and short moves stay with the child. mLastY restarts here, so the pull does
			// not jump by the slop.
			if (dy > mTouchSlop && isReadyForPullDown()) {
				mBeingDragged = true;
				mLastY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mBeingDragged = false;
			break;
		}
		return mBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only a drag taken over in onInterceptTouchEvent is handled here.
		if (!mBeingDragged) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Half the finger's travel since the last move: 100px down pulls 50px.
			float dy = (ev.getY() - mLastY) * FRICTION;
			mLastY = ev.getY();
			// Capped at 0, so pushing back up closes the header but never scrolls the content up.
			scrollTo(0, Math.min(0, getScrollY() - (int) dy));
			showHeaderText(false);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mBeingDragged = false;
			// Released past the header's height, the header stays open and refreshes; otherwise it
			// slides shut.
			if (-getScrollY() >= mHeaderHeight) {
				startRefreshing(true);
			} else {
				smoothScrollTo(0);
			}
			return true;
		}
		return true;
	}
}
