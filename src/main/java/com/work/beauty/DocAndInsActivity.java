/*
 * Hosts a LazyViewPager of DocAndInsPagerAdapter pages with a tab strip, beneath a search field
 * that opens MiMainSearchActivity when touched. init_id_vp sets the adapter and links the tabs. It
 * then sizes the pager to the display height minus the search bar and the status bar, minus
 * another 48dp when hasSmartBar is true. It starts on the second page.
 */
package com.work.beauty;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.work.beauty.adapter.DocAndInsPagerAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.tools.MyTools;
import com.work.beauty.widget.form.PassiveScrollView;
import com.work.beauty.widget.myviewpager.LazyViewPager;

public class DocAndInsActivity extends BaseActivity {

	private DocAndInsPagerAdapter vpAdapter;
	//include edSearch,ll, etc in xml
	public final static int TOP_SEARCH_HEIGHT = 45;
	
	public final static int TAB = 45;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doc_and_ins);
		init();
	}

	private void init() {
		init_id_vp();
		MyUIHelper.initBackButton(activity);
		((EditText)findViewById(R.id.edSearch)).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming the press means the touch opens the search screen instead of editing
				// the field.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					IntentHelper.ActivityGoToRightOther(activity, MiMainSearchActivity.class);
					return true;
				}
				return false;
			}
		});
	}
	
	private void init_id_vp() {
		LazyViewPager vp = (LazyViewPager) findViewById(R.id.vp);
		vpAdapter = new DocAndInsPagerAdapter(activity);
		vp.setAdapter(vpAdapter);
		vp.setOffscreenPageLimit(2);
		MyUIHelper.initLazyPagerSlidingTabStripInDocAndIns(activity, R.id.tabs, vp,
				new LazyViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int arg0) {
						((PassiveScrollView)findViewById(R.id.sv)).smoothScrollTo(0, 0);
					}
					
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
						
					}
					
					@Override
					public void onPageScrollStateChanged(int arg0) {
						
					}
				});
		//set the height of vp
		ViewGroup.LayoutParams lp = vp.getLayoutParams();
		// For example, on a 1920px-high display at density 3: 1920 minus about 135 (45dp) minus a
		// 75px status bar gives about 1710, and about 144 more is removed when hasSmartBar is
		// true.
		int atHeight = getWindowManager().getDefaultDisplay().getHeight() - DipPxUtils.dip2px(activity, TOP_SEARCH_HEIGHT);
		atHeight = atHeight - MyUIHelper.getStatusHeight(activity);
		if(MyTools.hasSmartBar()){
			atHeight = atHeight - DipPxUtils.dip2px(activity, 48);
		}
		lp.height = atHeight;
		vp.setLayoutParams(lp);
		//start on the second page
		vp.setCurrentItem(1, false);
	}

}
