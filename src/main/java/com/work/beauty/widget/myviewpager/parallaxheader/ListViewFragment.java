package com.work.beauty.widget.myviewpager.parallaxheader;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * Page of a parallax-header pager holding a list. The list's first row must be a placeholder as
 * high as the header. Its scrolling is reported to the activity (a ScrollTabHolder), with the
 * page position as last argument, so the header can follow the list of the page shown.
 */
public abstract class ListViewFragment extends Fragment implements ScrollTabHolder {

	protected ListView mListView;
	protected int mPosition;
	protected ScrollTabHolder mScrollTabHolder;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If the activity is not a ScrollTabHolder, scrolling is never reported.
		if (activity instanceof ScrollTabHolder) {
			mScrollTabHolder = (ScrollTabHolder) activity;
		}
	}

	@Override
	public void onDetach() {
		// Clearing this on detach keeps late scroll callbacks from reaching the activity that is
		// going away.
		mScrollTabHolder = null;
		super.onDetach();
	}

	/** Reports the list's scrolling to the activity; call once mListView is set. */
	protected void setListViewOnScrollListener() {
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (mScrollTabHolder != null) {
					// The page position is passed so the activity can ignore lists of pages not
					// shown.
					mScrollTabHolder.onListViewScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, mPosition);
				}
			}
		});
	}

	/**
	 * Scrolls the list so that its first row under the placeholder sits scrollHeight below the
	 * top, i.e. right under the header where it now is.
	 */
	@Override
	public void adjustScroll(int scrollHeight, int headerTranslationY) {
		if (mListView == null) {
			return;
		}
		// When the header is fully up and the placeholder is already off screen, the list stays
		// where the user left it.
		if (scrollHeight == 0 && mListView.getFirstVisiblePosition() >= 1) {
			return;
		}
		// Row 1 is the first real row. A 300px header moved -100 puts it 200px from the top.
		mListView.setSelectionFromTop(1, scrollHeight);
	}

	@Override
	public void onScrollViewScroll(ScrollView scrollView, int x, int y, int oldX, int oldY, int headerHeight) {
	}

	@Override
	public void onListViewScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int headerHeight) {
	}
}
