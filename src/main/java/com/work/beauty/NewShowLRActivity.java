/*
 * Shows a horizontal three-page intro built from ParallaxFragment pages with a parallax page
 * transformer. On later runs, which FirstHelper detects with the "first" key, it opens
 * MainHolderActivity without animation. A login or registration result with RESULT_OK from the
 * pages' flows leads to FBegin, which opens the main screen.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.work.beauty.adapter.NewShowLRAdapter;
import com.work.beauty.constant.Constant;
import com.work.beauty.other.FirstHelper;
import com.work.beauty.widget.myviewpager.linked.ParallaxFragment;
import com.work.beauty.widget.myviewpager.linked.ParallaxPagerTransformer;

/**
 * 启动动画(横向滑动)
 */
public class NewShowLRActivity extends FragmentActivity {
	private NewShowLRAdapter mAdapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_show_lr);
		init_first();
		init_view();
	}

	private void init_first() {
		//是否第一次运行
		boolean bFirst = new FirstHelper(this).doMyBusiness(null, "first");
		if(!bFirst){
			//不是第一次就直接跳转
			Intent intent = new Intent(NewShowLRActivity.this,MainHolderActivity.class);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		}
	}

	private void init_view() {
		// A black pager background shows behind the pages while they shift under the transformer.
		ViewPager mPager = (ViewPager) this.findViewById(R.id.lr_viewpager);
		mPager.setBackgroundColor(0xFF000000);
		//动画设置
		ParallaxPagerTransformer pt = new ParallaxPagerTransformer(R.id.image);
		pt.setBorder(0);
		pt.setSpeed(1.0f);
		// Passing false keeps the pages in normal drawing order.
		mPager.setPageTransformer(false, pt);
		mAdapter = new NewShowLRAdapter(this, getSupportFragmentManager());
		mAdapter.setPager(mPager);

		// Each page gets an image resource and a one-based position, so the three pages are
		// numbered 1 to 3 in the order they are added.
		Bundle bNina = new Bundle();
		bNina.putInt("image", R.drawable.icon_m_f1);
		bNina.putInt("position", 1);
		ParallaxFragment pfNina = new ParallaxFragment();
		pfNina.setArguments(bNina);

		Bundle bNiju = new Bundle();
		bNiju.putInt("image", R.drawable.icon_m_f2);
		bNiju.putInt("position", 2);
		ParallaxFragment pfNiju = new ParallaxFragment();
		pfNiju.setArguments(bNiju);

		Bundle bYuki = new Bundle();
		bYuki.putInt("image", R.drawable.icon_m_f3);
		bYuki.putInt("position", 3);
		ParallaxFragment pfYuki = new ParallaxFragment();
		pfYuki.setArguments(bYuki);

		mAdapter.add(pfNina);
		mAdapter.add(pfNiju);
		mAdapter.add(pfYuki);

		// The adapter is set only after all three fragments are added, so the pager sees the full
		// page count from the start.
		mPager.setOffscreenPageLimit(0);
		mPager.setAdapter(mAdapter);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The login and registration request codes are handled the same way; any other code or
		// result is ignored.
		if (requestCode == Constant.Code_LRFor_login_requestCode
				&& resultCode == RESULT_OK) {
			FBegin();
		}
		if (requestCode == Constant.Code_LRFor_regist_requestCode
				&& resultCode == RESULT_OK) {
			FBegin();
		}
	}

	/**
	 * The activity finishes after starting the main screen, so back navigation does not return to
	 * the intro.
	 */
	public void FBegin() {
		Intent intent = new Intent(this, MainHolderActivity.class);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
	}

}
