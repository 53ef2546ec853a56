/*
 * Praise message screen: it labels the two tabs and takes its two pages from FragmentFactory's
 * praise set. Both read hooks are empty, so mFirst stays true and a tap on the second tab sends
 * nothing.
 */
package com.work.beauty.fragment.v2.center;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.work.beauty.activity.factory.FragmentFactory;

public class V2CenterPraiseActivity extends BaseV2CenterMessageActivity {

	@Override
	protected void onLoadText( TextView tvOne, TextView tvTwo) {
		tvOne.setText("赞我的");
		tvTwo.setText("我赞的");
	}
	
	@Override
	protected Fragment onLoadFragment(int position) {
		return FragmentFactory.createPraiseFragments(position);
	}
    @Override
    protected void onItmeOneRead() {

    }

    @Override
    protected void onItmeTwoRead() {

    }


    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after the base teardown and pairs with the createPraiseFragments calls made for the
		// pages.
		FragmentFactory.setPraiseNULL();
	}


}
