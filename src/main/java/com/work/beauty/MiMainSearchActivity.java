/*
 * A search screen with a lazy view pager and a tab strip. The pager first gets a
 * MiMainSearchPagerAdapter built with true. When the keyboard's search action fires,
 * resetViewPager installs a new adapter built with false, the tab strip is told to rebuild, and
 * the keyboard is hidden.
 */
package com.work.beauty;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.work.beauty.adapter.MiMainSearchPagerAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.other.InputMethodHelper;
import com.work.beauty.widget.quickreturn.LazyViewPagerPagerSlidingTabStrip;

public class MiMainSearchActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_search);

		init();
	}

	private void init() {
		MyUIHelper.initBackButton(this);
		MyUIHelper.initLazyViewPagerAndPagerTab(activity, R.id.vp, R.id.tabs, new MiMainSearchPagerAdapter(this, true));
		MyUIHelper.initEditText(activity, R.id.edSearch, new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning true consumes the search action; every other action returns false, so
				// default editor handling continues.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					resetViewPager();
					InputMethodHelper.hideMethod(MiMainSearchActivity.this);

					return true;
				}
				return false;
			}
		});
	}
	
	private void resetViewPager() {
		// A new adapter replaces the old one rather than reloading it, so the tabs must be
		// notified to match the new pages.
		MyUIHelper.initLazyViewPager(activity, R.id.vp, new MiMainSearchPagerAdapter(this, false));
		((LazyViewPagerPagerSlidingTabStrip) findViewById(R.id.tabs)).notifyDataSetChanged();
	}
}
