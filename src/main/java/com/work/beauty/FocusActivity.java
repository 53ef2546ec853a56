package com.work.beauty;

import android.content.Intent;
import android.os.Bundle;

import com.work.beauty.parts.FocusActivityHelper;

/**
 * 我的关注: the three followed items on top and the rest in a grid (FocusAdapter); a grid item
 * dragged onto a top item swaps the two, the first cell adds follows.
 */
public class FocusActivity extends BaseActivity {

	/** FocusAdapter opens FocusAddActivity with this request code */
	private static final int FOCUS_ADD = 2;

	/**
	 * Built when the activity is constructed, before onCreate; showFocus runs only after
	 * setContentView, so the layout exists by then.
	 */
	private FocusActivityHelper helper = new FocusActivityHelper(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_focus);
		init_id_llBack();
		init_id_llProgress();
		helper.showFocus();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 添加关注回来后重新显示
		if (requestCode == FOCUS_ADD) {
			// The result code is not checked, so the list is rebuilt even when the add screen is
			// left with back.
			helper.resetFocus();
		}
	}
}
