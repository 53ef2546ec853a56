package com.work.beauty.widget.myviewpager.parallaxheader;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

/**
 * Pager adapter for the pages under a parallax header. It keeps each page's fragment, which must
 * be a ScrollTabHolder, so the header can line up the page's list when the page is shown.
 */
public abstract class ParallaxFragmentPagerAdapter extends FragmentPagerAdapter {

	private SparseArrayCompat<ScrollTabHolder> mScrollTabHolders = new SparseArrayCompat<ScrollTabHolder>();
	private int mNumFragments;

	public ParallaxFragmentPagerAdapter(FragmentManager fm, int numFragments) {
		super(fm);
		this.mNumFragments = numFragments;
	}

	@Override
	public int getCount() {
		return mNumFragments;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// super hands back the fragment the FragmentManager already holds for this position, if
		// any.
		Object object = super.instantiateItem(container, position);
		// The cast fails if a page's fragment is not a ScrollTabHolder. Entries are keyed by
		// position, and a page made again replaces its entry.
		mScrollTabHolders.put(position, (ScrollTabHolder) object);
		return object;
	}

	public SparseArrayCompat<ScrollTabHolder> getScrollTabHolders() {
		// The live map is returned.
		return mScrollTabHolders;
	}
}
