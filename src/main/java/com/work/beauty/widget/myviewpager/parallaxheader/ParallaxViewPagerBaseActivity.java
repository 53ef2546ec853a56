package com.work.beauty.widget.myviewpager.parallaxheader;

import android.support.v4.app.FragmentActivity;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Screen with a header over a pager of lists: the header moves up as the shown page's list
 * scrolls (scrollHeader decides how far), and a page coming into view is scrolled to match the
 * header. Subclasses set the views and sizes below, and the adapter.
 */
public abstract class ParallaxViewPagerBaseActivity extends FragmentActivity implements ScrollTabHolder {

	protected View mHeader;
	protected ViewPager mViewPager;
	protected ParallaxFragmentPagerAdapter mAdapter;
	protected int mNumFragments;
	protected int mMinHeaderHeight;
	protected int mHeaderHeight;
	protected int mMinHeaderTranslation;

	/** Sets the sizes and the number of pages. */
	protected abstract void initValues();

	/** Moves the header for the given scroll of the shown list. */
	protected abstract void scrollHeader(int scrollY);

	/** Gives mViewPager its adapter. */
	protected abstract void setupAdapter();

	/** Page listener that lines up each page's list with the header as it comes into view. */
	protected ViewPager.OnPageChangeListener getViewPagerChangeListener() {
		return new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// The offset is 0 when the pager is settled, and nothing is done then.
				if (positionOffsetPixels > 0) {
					int currentItem = mViewPager.getCurrentItem();
					// This finds the page coming into view. With page 2 shown, a drag toward page
					// 1 gives position 1, so page 1 is lined up; a drag toward page 3 gives
					// position 2, so page 3.
					adjust(position < currentItem ? position : position + 1);
				}
			}

			@Override
			public void onPageSelected(int position) {
				adjust(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		};
	}

	private void adjust(int position) {
		if (mAdapter == null) {
			return;
		}
		SparseArrayCompat<ScrollTabHolder> holders = mAdapter.getScrollTabHolders();
		ScrollTabHolder holder = holders.get(position);
		if (holder != null) {
			// The header's visible bottom is its height plus its translation, which is negative
			// when moved up. For example, 300 + (-120) = 180.
			holder.adjustScroll((int) (mHeader.getHeight() + mHeader.getTranslationY()), (int) mHeader.getTranslationY());
		}
	}

	@Override
	public void adjustScroll(int scrollHeight, int headerTranslationY) {
	}

	@Override
	public void onScrollViewScroll(ScrollView scrollView, int x, int y, int oldX, int oldY, int pagePosition) {
		// Only the shown page moves the header; scrolls of other pages are ignored.
		if (mViewPager.getCurrentItem() == pagePosition) {
			scrollHeader(scrollView.getScrollY());
		}
	}

	/** The last argument is the page position of the list that scrolled. */
	@Override
	public void onListViewScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
		// Only the shown page moves the header; scrolls of other pages are ignored.
		if (mViewPager.getCurrentItem() == pagePosition) {
			scrollHeader(getScrollY(view));
		}
	}

	/** How far the list has scrolled; past the placeholder row it counts the header as scrolled. */
	protected int getScrollY(AbsListView view) {
		View child = view.getChildAt(0);
		if (child == null) {
			// An empty list counts as not scrolled.
			return 0;
		}
		int firstVisiblePosition = view.getFirstVisiblePosition();
		int headerHeight = firstVisiblePosition >= 1 ? mHeaderHeight : 0;
		// This assumes every row is as high as the first visible one. Position 3 with top -20,
		// height 100 and a 400px header gives 20 + 300 + 400 = 720.
		return -child.getTop() + firstVisiblePosition * child.getHeight() + headerHeight;
	}
}
