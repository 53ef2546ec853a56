/*
 * Hosts a two-page ViewPager under two tab TextViews and leaves the tab labels, the page fragments
 * and the per-tab read calls to subclasses. The base class's hooks build the layout and a
 * BeautyHttp, look up the views and let the subclass label them, then attach the pager adapter and
 * fire the first tab's read call, and finally wire the tab clicks and the page listener. Tapping a
 * tab and swiping both restyle the pair, giving the selected side white text on a red background
 * and the other side the main style color on a transparent background. Only a tap on the second
 * tab triggers the second read call, and only while mFirst is true.
 */
package com.work.beauty.fragment.v2.center;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.BaseSimpleFragmentActivtiy;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.net.http.BeautyHttp;

public abstract  class BaseV2CenterMessageActivity extends BaseSimpleFragmentActivtiy implements
		View.OnClickListener {

	private ViewPager mViewPager;
	private TextView mTvMyPost, mTvMyBeauty;

	/**
	 * Created in infalteView and used by the subclasses' read calls, so those calls depend on
	 * infalteView having run first.
	 */
	protected BeautyHttp beautyHttp;
    /**
     * Stays true until a subclass clears it; while it is true, every tap on the second tab repeats
     * onItmeTwoRead.
     */
    protected boolean mFirst = true;
	@Override
	protected void infalteView() {
		setContentView(R.layout.v2_activity_center_comment);
        beautyHttp = new BeautyHttp();
	}

	@Override
	protected void findViewById() {
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		mTvMyPost = (TextView) findViewById(R.id.tvMyPost);
		mTvMyBeauty = (TextView) findViewById(R.id.tvMyBeauty);
       // The labels are set right after the lookup, so subclasses receive views that have already
       // been found.
       onLoadText(mTvMyPost, mTvMyBeauty);
	}

	@Override
	protected void processLogic() {
		// Needs mViewPager from findViewById; each page's fragment comes from the subclass through
		// onLoadFragment.
		mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		mViewPager.setCurrentItem(0);

        // Only the first tab's read call is made during setup; the second waits for a tap on its
        // tab.
        onItmeOneRead();
	}

	@Override
	protected void setListener() {
		mTvMyPost.setOnClickListener(this);
		mTvMyBeauty.setOnClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Swiping restyles the tabs but never calls onItmeTwoRead; any position other than
				// 0 or 1 leaves the styles as they are.
				if (position == 0) {
					mTvMyPost.setTextColor(Color.parseColor("#FFffffff"));
					mTvMyPost.setBackgroundResource(R.drawable.left_red_btn);
					mTvMyBeauty.setTextColor(QuickUtils.ui.setMainStyleColor());
					mTvMyBeauty
							.setBackgroundResource(R.drawable.right_trans_btn);
				} else if (position == 1) {
					mTvMyPost.setTextColor(QuickUtils.ui.setMainStyleColor());
					mTvMyPost.setBackgroundResource(R.drawable.left_trans_btn);
					mTvMyBeauty.setTextColor(Color.parseColor("#FFffffff"));
					mTvMyBeauty
							.setBackgroundResource(R.drawable.right_red_btn);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}


    public class MyPagerAdapter extends FragmentStatePagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Fixed at two, to match the two tabs and the positions 0 and 1 that the styling and
			// onClick handle.
			return 2;
		}

		@Override
		public Fragment getItem(int position) {
           // The subclass decides the fragment for each position, so it must handle both 0 and 1.
           return onLoadFragment(position);
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvMyPost:
			mViewPager.setCurrentItem(0);
			mTvMyPost.setTextColor(Color.parseColor("#FFffffff"));
			mTvMyPost.setBackgroundResource(R.drawable.left_red_btn);
			mTvMyBeauty.setTextColor(QuickUtils.ui.setMainStyleColor());
			mTvMyBeauty.setBackgroundResource(R.drawable.right_trans_btn);
			break;
		case R.id.tvMyBeauty:
			mViewPager.setCurrentItem(1);
			mTvMyPost.setTextColor(QuickUtils.ui.setMainStyleColor());
			mTvMyPost.setBackgroundResource(R.drawable.left_trans_btn);
			mTvMyBeauty.setTextColor(Color.parseColor("#FFffffff"));
			mTvMyBeauty.setBackgroundResource(R.drawable.right_red_btn);

            // The second read is sent on each tap until the subclass sets mFirst to false; with an
            // empty hook, mFirst never changes.
            if (mFirst){
                onItmeTwoRead();
            }
			break;
		}
	}

    /******************************************************************************abstract****/
	protected abstract Fragment onLoadFragment(int position);

	protected abstract void onLoadText(TextView tvOne,TextView  tvTwo);

    protected abstract void onItmeOneRead();
    protected abstract void onItmeTwoRead();

}
