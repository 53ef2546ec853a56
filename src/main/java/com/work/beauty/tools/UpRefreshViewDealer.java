/*
 * Drives the label and progress bar in an up-refresh view through three phases. Before and during
 * loading, the bar is visible with the matching prompt. Afterwards the prompt resets and the bar
 * turns invisible but keeps its layout space.
 */
package com.work.beauty.tools;

import android.view.View;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.widget.inter.UpRefreshViewAnim;

public class UpRefreshViewDealer implements UpRefreshViewAnim {

	@Override
	public void beforeUpRefreshAnim(View view) {
		((TextView)view.findViewById(R.id.tvUpRefresh)).setText("下拉即可加载");
		view.findViewById(R.id.pbUpRefresh).setVisibility(View.VISIBLE);
	}

	@Override
	public void onUpRefreshAnim(View view) {
		((TextView)view.findViewById(R.id.tvUpRefresh)).setText("正在加载");
		view.findViewById(R.id.pbUpRefresh).setVisibility(View.VISIBLE);
	}

	@Override
	public void afterUpRefreshAnim(View view) {//已经隐藏了
		((TextView)view.findViewById(R.id.tvUpRefresh)).setText("下拉即可加载");
		view.findViewById(R.id.pbUpRefresh).setVisibility(View.INVISIBLE);
	}

}
