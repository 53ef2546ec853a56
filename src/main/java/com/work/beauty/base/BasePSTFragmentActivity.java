package com.work.beauty.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.work.beauty.bean.HuiTagNameInfo;

import java.util.ArrayList;

/**
 * Activity version of BasePSTFragment: the same tab strip and pager (activity_hui_base_psts),
 * filled with the tabs the subclass names.
 */
public abstract class BasePSTFragmentActivity extends FragmentActivity {

	/**
	 * Nothing is added on a restore. The fragment manager recreates TabsFragment, so a second
	 * commit would stack a second copy.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a restore the fragment manager brings the tabs fragment back by itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, new TabsFragment()).commit();
		}
	}

	/**
	 * Reached only through TabsFragment, which casts its host to this class, so the tabs fragment
	 * works only inside a BasePSTFragmentActivity.
	 */
	public abstract ArrayList<HuiTagNameInfo> setYourTabName();

	/**
	 * BasePSTFragment that takes its tabs from the hosting activity.
	 */
	public static class TabsFragment extends BasePSTFragment {
		@Override
		public ArrayList<HuiTagNameInfo> setYourTabName() {
			// getActivity() is null while the fragment is detached, so this works only while
			// attached.
			return ((BasePSTFragmentActivity) getActivity()).setYourTabName();
		}
	}
}
